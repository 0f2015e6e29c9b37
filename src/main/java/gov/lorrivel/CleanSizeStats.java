/*
 * A thin front for the size enums. The add calls go straight to the global counters, complete
 * marks the scan done and turns media scanning off, and publish posts a MediaScanEvent followed by
 * each metric.
 */
package gov.lorrivel;

/**
 * Holds the scan's totals in the size enums and tells the storage page about them.
 */
class CleanSizeStats {
	final CleanManager manager;
	volatile boolean completed;

	CleanSizeStats(CleanManager parent) {
		manager = parent;

	}

	void addTypeSize(CleanSizeType type, long size) {
		type.add(size);
	}

	void addMetricSize(CleanSizeMetric metric, long size) {
		metric.add(size);
	}

	void complete() {
		completed = true;
		MediaScanEvent.setScanning(false);
	}

	void publish() {
		manager.bus.post(new MediaScanEvent());
		for (CleanSizeMetric metric : CleanSizeMetric.values()) {
			manager.bus.post(metric);
		}
	}
}
