/*
 * A non-generic subclass of TypeToken with its type argument fixed to PriceRange.
 */
package ru.syneren.eshop.catalog.categories

import app.base.screen.presenter.TypeToken
import ru.syneren.eshop.catalog2.PriceRange

class CategoryListTypeToken : TypeToken<PriceRange>()
