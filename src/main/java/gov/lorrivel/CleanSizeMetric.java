/*
 * Five process-wide byte counters, one per scan category, backed by AtomicLong so concurrent adds
 * are not lost. forCategory maps each CacheCategory to its counter and sends every other category
 * to BigFileSize.
 */
package gov.lorrivel;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Bytes the scan found, per category; each constant is posted on the bus when a scan ends.
 */
public enum CleanSizeMetric {
	CacheSize, ResidueFileSize, AdSize, MemoryFileSize, BigFileSize;

	private final AtomicLong size = new AtomicLong();

	void add(long bytes) {
		size.addAndGet(bytes);
	}

	public long getSize() {
		return size.get();
	}

	public static void resetAll() {
		for (CleanSizeMetric metric : values()) {
			metric.size.set(0);
		}
	}

	public static CleanSizeMetric forCategory(CacheCategory category) {
		switch (category) {
			case APP_CACHE:
				return CacheSize;
			case AD:
				return AdSize;
			case MEMORY:
				return MemoryFileSize;
			case RESIDUE:
				return ResidueFileSize;
			default:
				return BigFileSize;
		}
	}
}
