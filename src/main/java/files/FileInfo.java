/*
 * A plain record of a file: the second constructor fills it from a File, and the first leaves the
 * fields to be set directly.
 */
package files;

import java.io.File;

import gov.lorrivel.FileTypes;

/**
 * One row of the storage index: name, absolute path, modification time and FileTypes code.
 */
public class FileInfo {

	public String name;
	public String path;
	public long modifyTime;
	public int type;

	public FileInfo() {
	}

	public FileInfo(File f) {
		name = f.getName();
		path = f.getAbsolutePath();
		modifyTime = f.lastModified();
		type = FileTypes.typeOf(f);
	}
}
