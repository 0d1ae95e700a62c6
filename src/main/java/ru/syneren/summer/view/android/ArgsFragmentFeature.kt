package ru.syneren.summer.view.android

/**
 * A fragment that takes its screen's arguments; [applyArgs] saves them.
 */
interface ArgsFragmentFeature<TArgs> {
    fun applyArgs(args: TArgs)
}
