package ru.syneren.eshop.di.cart

typealias AppConfig = ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase
