package ru.syneren.eshop.ui.main

import ru.syneren.eshop.contract.SettingsMarker

/**
 * Has no members; it only satisfies the SettingsMarker type.
 */
class EmptyContractImpl : SettingsMarker
