/*
 * Wraps one MainModel, obtained from the argument by a call keyed by MainModel's class, in a new
 * ViewModel.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.model.MainModel
import ru.syneren.eshop.di.model.ViewModel

@Suppress("UNCHECKED_CAST")
internal object ViewProvider : Function1<q<out Any?>, ViewModel> {
  override fun invoke(it: q<out Any?>): ViewModel  =
      ViewModel(
          it.a().a(e_2(MainModel::class.java), null)
      )
}
