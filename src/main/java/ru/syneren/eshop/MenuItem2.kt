package ru.syneren.eshop

typealias MenuItem2 = MenuItem
