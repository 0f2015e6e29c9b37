/*
 * Clean categories, each with a mutable enabled flag that starts false and is shared process-wide
 * because enum constants are single instances.
 */
package gov.lorrivel;

public enum CleanCategory
{
	RESIDUE, APP_CACHE, AD;

	/**
	 * Returns true only if every category has been enabled.
	 */
	public static boolean isAllEnabled()
	{
		boolean ret = true;
		for (CleanCategory category : CleanCategory.values())
		{
			ret = ret && category.isEnabled();
		}

		return ret;
	}

	private boolean enabled = false;

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isResidue()
	{
		return equals(RESIDUE);
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
