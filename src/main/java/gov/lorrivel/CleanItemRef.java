/*
 * Keeps one CleanItem in a private field that has no accessor.
 */
package gov.lorrivel;

public class CleanItemRef
{
	private CleanItem item;

	public CleanItemRef(CleanItem item)
	{
		this.item = item;
	}
}
