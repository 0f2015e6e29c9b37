/*
 * Keeps one CleanItem in a private field that has no accessor.
 */
package gov.lorrivel;

public class CleanItemHolder
{
	private CleanItem item;

	public CleanItemHolder(CleanItem item)
	{
		this.item = item;
	}
}
