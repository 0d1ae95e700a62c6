package ru.syneren.eshop.di.feedback.data

typealias CartRepository = ru.syneren.eshop.domain.feedback.dao.FeedbackDao
