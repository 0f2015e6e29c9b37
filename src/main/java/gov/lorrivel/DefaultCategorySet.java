/*
 * HashSet prefilled with seven CleanSizeType values at construction; further values can still be
 * added or removed.
 */
package gov.lorrivel;

import java.util.HashSet;

final class DefaultCategorySet extends HashSet<CleanSizeType>
{
	DefaultCategorySet()
	{
		add(CleanSizeType.CacheSize);
		add(CleanSizeType.ResidueFileSize);
		add(CleanSizeType.TempFileSize);
		add(CleanSizeType.APKFileSize);
		add(CleanSizeType.BigFileSize);
		add(CleanSizeType.AdSize);
		add(CleanSizeType.MemoryFileSize);
	}
}
