/*
 * Plain record of one junk file. It is selectable unless ignored, and its file type is derived
 * from its path.
 */
package gov.lorrivel;

import filetype.FileType;

public class JunkFileInfo
{
	public String path;
	public String packageName;
	public String label;
	public String appName;
	public long size;
	public boolean ignored;

	public boolean isSelectable()
	{
		return !ignored;
	}

	public FileType getFileType()
	{
		return FileTypeUtils.getTypeByPath(path);
	}
}
