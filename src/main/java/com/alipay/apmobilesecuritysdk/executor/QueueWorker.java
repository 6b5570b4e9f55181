package com.alipay.apmobilesecuritysdk.executor;

final class QueueWorker implements Runnable {
	final TaskQueue queue;
	QueueWorker(TaskQueue queue){
		this.queue = queue;
	}

	@Override
	public final void run() {
		// An exception from any task ends the loop; remaining tasks wait for the next enqueue.
		try {
			android.os.Process.setThreadPriority(0);
			for (;;) {
				Runnable poll;
				// The empty check and the worker's release share enqueue's lock, so no task is left behind.
				synchronized (queue) {
					if (queue.pending.isEmpty()) {
						queue.worker=null;
						return;
					}
					poll = queue.pending.remove(0);
				}
				if (poll!=null) {
					poll.run();
				}
			}
		} catch (Exception e) {
		} finally {
			synchronized (queue) {
				if (queue.worker==Thread.currentThread()) {
					queue.worker=null;
				}
			}
		}
		
	}
	
}
