/*
 * Decides from a file's extension whether it is a zip or rar archive and, for those two kinds
 * only, opens it with ZipArchive or RarArchive to ask whether its entries need a password.
 * isEncryptedArchive reads the extension once and hands off to the matching zip or rar check.
 */
package gov.lorrivel;

import java.io.File;
import java.io.FileNotFoundException;

public final class ArchiveUtils {
	/**
	 * Whether the zip file's entries need a password.
	 * 
	 * @throws ZipException
	 */
	public static boolean isEncryptedZip(File zipFile) throws ZipException {
		ZipArchive archive = new ZipArchive(zipFile);
		return archive.isEncrypted();

	}

	/**
	 * 判断是否是rar文件
	 * 
	 * @return 是否是rar文件
	 */
	public static boolean isRarFile(File rarFile) {
		// Only the extension is compared, case-insensitively, so "a.RAR" counts and a rar renamed
		// to "a.bin" does not; the file content is never read.
		if ("rar".equalsIgnoreCase(PathUtils.getFileExtension(rarFile))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Whether a zip or rar file needs a password; false for any other file.
	 * 
	 * @throws ZipException
	 * @throws FileNotFoundException
	 */
	public static boolean isEncryptedArchive(File file) throws ZipException,
			FileNotFoundException {
		boolean encrypted = false;
		String extension = PathUtils.getFileExtension(file);
		if ("zip".equalsIgnoreCase(extension)) {
			encrypted = ArchiveUtils.isEncryptedZip(file);
		} else if ("rar".equalsIgnoreCase(extension)) {
			encrypted = ArchiveUtils.isEncryptedRar(file);
		}
		return encrypted;
	}

	/**
	 * Whether the rar file needs a password.
	 * 
	 * @throws FileNotFoundException
	 */
	public static boolean isEncryptedRar(File rarFile) throws FileNotFoundException {
		RarArchive archive = new RarArchive(rarFile);
		boolean encrypted = archive.isEncrypted();
		if (null != archive) {
			archive.close();
		}
		return encrypted;
	}


	public static boolean isZipFile(File file) {
		return "zip".equalsIgnoreCase(PathUtils.getFileExtension(file));
	}
}
