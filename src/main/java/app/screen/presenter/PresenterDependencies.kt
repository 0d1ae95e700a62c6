package app.screen.presenter

import kotlinx.coroutines.CoroutineDispatcher

/**
 * What every presenter gets from the container: the dispatcher its work reports back on.
 */
class PresenterDependencies(val dispatcher: CoroutineDispatcher)
