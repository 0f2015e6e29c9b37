/*
 * Maps each CacheCategory ordinal to a case number from 1 to 4, and leaves every other slot at 0.
 */
package gov.lorrivel;

class CleanItemTypeSwitchMap
{
	/**
	 * Maps CacheCategory ordinals to switch case numbers; unlisted types stay 0.
	 */
	static final int[] SWITCH_MAP = new int[CacheCategory.values().length];

	static
	{
		// Separate try blocks stop one constant's NoSuchFieldError from skipping the entries after
		// it.
		try
		{
			SWITCH_MAP[CacheCategory.APP_CACHE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			SWITCH_MAP[CacheCategory.RESIDUE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			SWITCH_MAP[CacheCategory.MEMORY.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			SWITCH_MAP[CacheCategory.AD.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
