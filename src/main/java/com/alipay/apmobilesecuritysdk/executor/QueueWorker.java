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
				if (queue.pending.isEmpty()) {
					return;
				}

				Runnable poll = queue.pending.get(0);
				queue.pending.remove(0);
				if (poll!=null) {
					poll.run();
				}
			}
		} catch (Exception e) {
		} finally {
			queue.worker=null;
		}
		
	}
	
}
