/*
 * Maps FileUtils' numeric file types onto the FileType enum, folding txt, document and pdf into
 * DOCUMENT.
 */
package gov.lorrivel;

import filetype.FileType;

/**
 * A file's FileType from its extension (FileUtils.getFileType's table).
 */
public class FileTypeUtils {

	public static FileType getTypeByName(String name) {
		// Types 0, 4 (apk) and 8 (archive) all fall through to OTHER.
		switch (FileUtils.getFileType(name)) {
			case 1:
				return FileType.IMAGE;
			case 2:
				return FileType.VIDEO;
			case 3:
				return FileType.MUSIC;
			case 5:
			case 6:
			case 7:
				return FileType.DOCUMENT;
			default:
				return FileType.OTHER;
		}
	}

	/**
	 * Works for full paths because getFileType reads only the name part.
	 */
	public static FileType getTypeByPath(String path) {
		return getTypeByName(path);
	}
}
