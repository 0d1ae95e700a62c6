package ru.syneren.eshop.ui.main

import ru.syneren.eshop.contract.MainView

/**
 * Has no members; it only satisfies the MainView type.
 */
class EmptyContractImpl : MainView
