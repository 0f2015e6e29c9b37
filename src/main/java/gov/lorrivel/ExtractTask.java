/*
 * Extracts a zip or rar archive on a background thread into a new folder beside it, named after
 * the archive. execute takes the archive path and a password that may be empty, doInBackground
 * picks the zip or rar route by extension, and progress fractions and the final folder path reach
 * the ZipProgressListener on the UI thread. A null result, from an error, too little space or
 * another extension, reaches the listener as onCancel; a non-empty folder path reaches it as
 * onMessage.
 */
package gov.lorrivel;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ExtractTask extends AsyncTask<String, Float, String> {
	private ZipProgressListener listener;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (null != listener) {
			listener.onStart();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		String zipFilePath = params[0];
		String password = params[1];

		String defaultPath = new File(zipFilePath).getParent()
				+ File.separator
				+ PathUtils.getBaseName(zipFilePath);
		File outputFolder = new File(defaultPath);
		int i = 1;
		// Picks the first free name: for "/sdcard/x.zip" it tries "/sdcard/x", then
		// "/sdcard/x(1)", "/sdcard/x(2)" and so on.
		while (outputFolder.exists() && outputFolder.isDirectory()) {
			outputFolder = new File(defaultPath + "(" + i + ")");
			i++;
		}

		// The folder is made before the space check, so it stays on disk even when extraction
		// stops early.
		if (!outputFolder.mkdir()) {
			return null;
		}
		// Check if have enough space
		long freeSpace = StorageUtils.getFreeSpace(outputFolder.getPath());
		// Keep 100MB free space
		long minFreeSpace = 100 * 1024 * 1024;// 100MB
		// Get the file extension
		String extension = PathUtils.getExtension(zipFilePath);

		if ("zip".equalsIgnoreCase(extension)) {
			try {
				ZipArchive archive = new ZipArchive(zipFilePath);
				if (!TextUtils.isEmpty(password)) {
					archive.setPassword(password);
				}
				List<ZipEntryInfo> entries = archive.getEntries();

				long zipFileSize = 0l;
				for (ZipEntryInfo entry: entries) {
					zipFileSize += entry.getUncompressedSize();
				}

				// The total uncompressed size must leave at least 100 MB (104857600 bytes) free:
				// with 500 MB free and 450 MB to unpack only 50 MB would remain, so null is
				// returned.
				if (freeSpace - zipFileSize < minFreeSpace) {
					return null;// Not enough space
				}

				float total = entries.size();
				for (i = 0; i < entries.size(); i++) {

					if (isCancelled()) {
						break;
					}
					ZipEntryInfo entry = entries.get(i);
					// Progress is published before each entry as i/total, so with 10 entries it
					// runs from 0.0 to 0.9 and 1.0 is never reported.
					publishProgress(i / total);

					archive.extractEntry(entry, outputFolder.getPath());
				}

				return outputFolder.getPath();
			} catch (ZipException e) {
				e.printStackTrace();
			}
		} else if ("rar".equalsIgnoreCase(extension)) {
			// Rar
			RarArchive archive = null;
			try {
				archive = new RarArchive(new File(zipFilePath));
				List<RarEntry> list = archive.getEntries();

				long zipFileSize = 0l;
				for (RarEntry item: list) {
					zipFileSize += item.getUnpackedSize();
				}

				if (freeSpace - zipFileSize < minFreeSpace) {
					return null;// Not enough space
				}

				float total = list.size();
				for (i = 0; i < list.size(); i++) {

					if (isCancelled()) {
						break;
					}
					RarEntry item = list.get(i);
					String name = PathUtils.getEntryName(item);
					File destination = new File(outputFolder.getPath()
							+ File.separator + name);
					publishProgress(i / total);

					// Canonical paths resolve ".." and links, so an entry whose name leads outside
					// outputFolder is skipped instead of written.
					if (!isInsideFolder(outputFolder, destination)) {
						continue;
					}

					if (!item.isDirectory()) {
						File parent = destination.getParentFile();
						if (null != zipFilePath && !parent.exists()) {
							parent.mkdirs();
						}
						FileOutputStream fos = new FileOutputStream(destination);
						try {
							archive.extractEntry(item, fos);
						} catch (RarException e) {
							return null;
						} catch (RuntimeException e) {
							e.printStackTrace();
							return null;
						} finally {
							fos.close();
						}

					} else {
						destination.mkdirs();
					}
				}
				return outputFolder.getPath();
			} catch (RarException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				ArchiveIo.closeQuietly(archive);
			}
		}
		return null;
	}

	private static boolean isInsideFolder(File folder, File target)
			throws IOException {
		String folderPath = folder.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Appending the separator keeps a sibling such as "/sdcard/x(1)" from counting as inside
		// "/sdcard/x".
		return targetPath.equals(folderPath)
				|| targetPath.startsWith(folderPath + File.separator);
	}

	/**
	 * After cancel AsyncTask calls this instead of onPostExecute, so the listener gets onFinish
	 * rather than onCancel or onMessage.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		listener.onFinish();
	}

	public void setListener(ZipProgressListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onProgressUpdate(Float... values) {
		notifyProgress(values);
	}

	@Override
	protected void onPostExecute(String result) {
		notifyResult(result);
	}

	protected void notifyResult(String result) {
		super.onPostExecute(result);
		if (null != listener) {
			if (!TextUtils.isEmpty(result)) {
				listener.onMessage(result);
			} else {
				listener.onCancel();
			}
		}
	}

	protected void notifyProgress(final Float... values) {
		super.onProgressUpdate(values);

		if (null != listener) {
			listener.onProgress(values[0]);
		}
	}
}
