/*
 * Mutable record of a scan result's name, parent path and depth with plain getters and setters. It
 * also holds the CleanManager passed in at construction.
 */
package gov.lorrivel;

/**
 * 扫描结果条目
 */
class ScanResultItem
{
	private int depth;
	final CleanManager manager;
	private String parentPath;
	private String name;

	ScanResultItem(CleanManager manager)
	{
		this.manager = manager;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	public String getName()
	{
		return name;
	}

	public void setParentPath(String parentPath)
	{
		this.parentPath = parentPath;
	}
}
