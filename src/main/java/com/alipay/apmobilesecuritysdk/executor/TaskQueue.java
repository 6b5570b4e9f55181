package com.alipay.apmobilesecuritysdk.executor;

import java.util.LinkedList;

public final class TaskQueue {
	private static TaskQueue instance = new TaskQueue();
	public static TaskQueue getInstance() {
		return instance;
	}

	Thread worker = null;
	LinkedList<Runnable> pending = new LinkedList<Runnable>();

	/**
	 * Tasks run in enqueue order on the worker thread; null entries are accepted and skipped.
	 */
	public final synchronized void enqueue(Runnable runnable) {
		pending.add(runnable);
		// start a worker thread only when none is draining the queue
		if (worker==null) {
			worker = new Thread(new QueueWorker(this));
			worker.start();
		}

	}

}
