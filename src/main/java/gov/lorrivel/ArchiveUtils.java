package gov.lorrivel;

import java.io.File;
import java.io.FileNotFoundException;

public final class ArchiveUtils {
	/**
	 * 判断是否是zip文件
	 * 
	 * @return 是否是zip文件
	 * @throws ZipException
	 */
	public static boolean isValidZip(File zipFile) throws ZipException {
		ZipArchive archive = new ZipArchive(zipFile);
		return archive.isValid();

	}

	/**
	 * 判断是否是rar文件
	 * 
	 * @return 是否是rar文件
	 */
	public static boolean isRarFile(File rarFile) {
		if ("rar".equalsIgnoreCase(PathUtils.getFileExtension(rarFile))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否是压缩包是否有效(包括zip和rar)
	 * 
	 * @return 是否是acceptable archive
	 * @throws ZipException
	 * @throws FileNotFoundException
	 */
	public static boolean isValidArchive(File file) throws ZipException,
			FileNotFoundException {
		boolean b = false;
		String extension = PathUtils.getFileExtension(file);
		if ("zip".equalsIgnoreCase(extension)) {
			b = ArchiveUtils.isValidZip(file);
		} else if ("rar".equalsIgnoreCase(extension)) {
			b = ArchiveUtils.isValidRar(file);
		}
		return b;
	}

	/**
	 * 判断是否是rar文件
	 * 
	 * @return 是否是rar文件
	 * @throws FileNotFoundException
	 */
	public static boolean isValidRar(File rarFile) throws FileNotFoundException {
		RarArchive archive = new RarArchive(rarFile);
		boolean b = archive.isValid();
		if (null != archive) {
			archive.close();
		}
		return b;
	}


	public static boolean isZipFile(File file) {
		return "zip".equalsIgnoreCase(PathUtils.getFileExtension(file));
	}
}
