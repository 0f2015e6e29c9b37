/*
 * Starts every task of the current clean, in list order, on whatever thread runs it.
 */
package gov.lorrivel;

class CleanTasksStartRunnable
		implements Runnable {
	final CleanManager manager;

	CleanTasksStartRunnable(CleanManager parent) {
		manager = parent;

	}

	@Override
	public void run() {
		for (CleanTask task : manager.cleanTasks) {
			task.start();
		}
	}
}
