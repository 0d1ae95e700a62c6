package ru.syneren.eshop

import org.kodein.di.a.q
import ru.syneren.eshop.data.repository.StorageRepository

private class StorageRepositoryBinding(private val owner: AppComponent) : (q<*>) -> StorageRepository {
    /**
     * Each call makes a new StorageRepository; nothing is cached here.
     */
    override fun invoke(receiver: q<*>) = StorageRepository(owner.storageSource)
}
