/*
 * When the memory scan finishes, copies the memory size into the manager. It adds running memory
 * to the metric total, but only selected memory to the type total.
 */
package gov.lorrivel;

class MemoryScanCallback implements CleanScanCallback
{
	final CleanManager manager;

	MemoryScanCallback(CleanManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onScanFinished()
	{
		manager.memorySize = manager.memoryStats.getMemorySize();
		CleanLogger.debug("CleanManager_Scan", "运行内存:" + manager.memoryStats.getRunningSize() + " -  选中内存: " + manager.memoryStats.getSelectedSize());
		manager.sizeStats.addMetricSize(CleanSizeMetric.MemoryFileSize, manager.memoryStats.getRunningSize());
		// If memory is not selected, the type total gets 0, so the metric and type totals can
		// differ.
		manager.sizeStats.addTypeSize(CleanSizeType.MemoryFileSize, manager.memoryStats.isSelected() ? manager.memoryStats.getSelectedSize() : 0);
	}
}
