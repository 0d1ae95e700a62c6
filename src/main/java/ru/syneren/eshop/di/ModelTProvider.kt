/*
 * Builds a ProfileModel around one ModelService, the type ModelProvider builds, obtained from the
 * argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.model.ModelService
import ru.syneren.eshop.di.model.ProfileModel

@Suppress("UNCHECKED_CAST")
internal object ModelTProvider : Function1<q<out Any?>, ProfileModel> {
  override fun invoke(it: q<out Any?>): ProfileModel  =
      ProfileModel(
          it.a().a(e_2(ModelService::class.java), null)
      )
}
