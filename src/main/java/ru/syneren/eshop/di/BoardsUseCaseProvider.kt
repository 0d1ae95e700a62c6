/*
 * Builds a BoardsUseCase for the Kodein container, resolving both constructor arguments by their
 * inferred types.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.syneren.eshop.board.BoardsUseCase

/**
 * Silences unchecked-cast warnings from the generic instance lookups.
 */
@Suppress("UNCHECKED_CAST")
internal object BoardsUseCaseProvider : Function1<NoArgSimpleBindingKodein<*>, BoardsUseCase> {
  /**
   * Both info system requests come from the container.
   */
  override fun invoke(it: NoArgSimpleBindingKodein<*>): BoardsUseCase  =
      BoardsUseCase(
          it.instance(),
          it.instance()
      )
}
