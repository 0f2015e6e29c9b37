/*
 * String helpers for paths inside archives and on disk: file name, extension, base name and
 * parent, using File.separator as the separator. getEntryName turns a rar entry's name into the
 * slash form the other helpers expect.
 */
package gov.lorrivel;

import android.text.TextUtils;

import java.io.File;

public final class PathUtils {
	private static final String LINE_SEPARATOR = System
			.getProperty("line.separator");
	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',};

	/**
	 * 得到 rarEntry名字
	 */
	public static String getEntryName(RarEntry rarEntry) {
		String entryName;
		if (rarEntry.isUnicode()) {// Unicode Encoding
			entryName = rarEntry.getUnicodeFileName().trim();
		} else {
			entryName = rarEntry.getFileName().trim();
		}

		// Use / as the separator
		return entryName.replace("\\", "/");
	}

	public static String getFileExtension(File file) {
		if (null == file)
			return null;
		return getExtension(file.getPath());
	}

	/**
	 * 获取文件名
	 */
	public static String getFileName(String path) {
		if (!isBlank(path)) {
			path = trimSlashes(path);

			int slash = path.lastIndexOf(File.separator);// 寻找最后一个 / 的位置
			if (slash != -1) {
				path = path.substring(slash + 1);// 得到最后一个 / 开始后面的所有字符
			}
		}

		return path;
	}

	public static String trimSlashes(String path) {
		if (!TextUtils.isEmpty(path)) {
			// Only one slash is removed at each end, so "//a//" becomes "/a/".
			if (path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}

			if (path.startsWith("/")) {
				path = path.substring(1);
			}
		}
		return path;
	}

	/**
	 * Null, empty and all-whitespace strings count as blank, so the helpers below return them
	 * unchanged.
	 */
	private static boolean isBlank(String str) {
		if (str != null) {
			int length = str.length();
			for (int i = 0; i < length; ++i) {

				// charAt() 返回 i位置的char字符
				if (!Character.isWhitespace(str.charAt(i))) {
					return false;
				}

			}
			return true;
		}
		return true;
	}

	/**
	 * 获取后缀
	 */
     public static String getExtension(String path) {
		if (!isBlank(path)) {
			int dot = path.lastIndexOf('.');// 获取最后一个点所在的位置
			int slash = path.lastIndexOf(File.separator);// 获取最后一个 / 的位置
			// The dot must come after the last separator: "/a/b.tar.gz" gives "gz", while
			// "/a.d/file" gives "" because its only dot belongs to a folder.
			if (dot != -1 && slash < dot) {// 如果 dot不是-1,且slash小于dot
				path = path.substring(dot + 1);// 获取.之后的所有字符
			} else {
				path = "";
			}
		}

		return path;
	}

	/**
	 * 获取文件名
	 */
	public static String getBaseName(String path) {
		if (!isBlank(path)) {
			int dot = path.lastIndexOf('.');
			int slash = path.lastIndexOf(File.separator);
			if (slash == -1) {
				if (dot != -1) {
					path = path.substring(0, dot);// 返回0到dot之间的字符
				}

			} else {
				// "/a/b.txt" gives "b", "/a/b" gives "b", and "a.txt" with no separator gives "a".
				if (dot != -1 && slash <= dot) {
					path = path.substring(slash + 1, dot);// 返回slash+1到dot之间的字符
				} else {
					path = path.substring(slash + 1);
				}
			}
		}

		return path;
	}

	/**
	 * 得到父路径
	 */
	public static String getParentPath(String path) {
		if (TextUtils.isEmpty(path))
			return null;
		// Trim folder path's slashes
		path = trimSlashes(path);
		int slash = path.lastIndexOf(File.separator);// 得到最后一个 / 的位置
		// The trailing slash is trimmed first, so "a/b/c" and "a/b/c/" both give "a/b", "c" gives
		// "", and an empty path gives null.
		return slash == -1 ? "" : path.substring(0, slash);
	}
}
