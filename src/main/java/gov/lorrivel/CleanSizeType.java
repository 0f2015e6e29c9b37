/*
 * Seven process-wide AtomicLong byte counters that CleanManager.refreshStatus rebuilds from the
 * current selection; getSize(boolean) sums a subset of them or all seven.
 */
package gov.lorrivel;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Bytes the cleaner would free, per kind: what is selected for cleaning.
 */
public enum CleanSizeType {
	CacheSize, ResidueFileSize, TempFileSize, APKFileSize, BigFileSize, AdSize, MemoryFileSize;

	private final AtomicLong size = new AtomicLong();

	void add(long bytes) {
		size.addAndGet(bytes);
	}

	public long getSize() {
		return size.get();
	}

	public static void resetAll() {
		for (CleanSizeType type : values()) {
			type.size.set(0);
		}
	}

	/**
	 * The junk total: with defaults the kinds counted by default, otherwise every kind.
	 */
	public static long getSize(boolean defaults) {
		long total = 0;
		// Example: with CacheSize 100 and AdSize 50, false gives 150; true counts only the kinds
		// in DefaultCategorySet.
		for (CleanSizeType type : defaults ? new DefaultCategorySet() : EnumSet.allOf(CleanSizeType.class)) {
			total += type.getSize();
		}
		return total;
	}
}
