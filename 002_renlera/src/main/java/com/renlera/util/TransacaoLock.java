package com.renlera.util;

import java.util.concurrent.locks.ReentrantLock;

import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Trava liberada somente ao fim da transacao corrente (depois do commit ou do rollback),
 * para que outra transacao nao leia uma numeracao ainda nao gravada.
 */
public class TransacaoLock {

	private final ReentrantLock lock = new ReentrantLock();

	public void lock() {
		lock.lock();
		try {
			// With no active transaction synchronization this throws, and the lock is released
			// before the exception is rethrown. A thread that locks twice registers two callbacks,
			// and each one unlocks once.
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				@Override
				public void afterCompletion(int status) {
					lock.unlock();
				}
			});
		} catch (RuntimeException e) {
			lock.unlock();
			throw e;
		}
	}
}
