/*
 * Lists, on a background thread, the direct children of one folder inside a zip or rar archive as
 * ZipPreviewBean items for the ZipListListener. execute takes the archive path, the folder inside
 * the archive ("" for the root, no leading or trailing slash) and a password. An entry is kept
 * when its PathUtils.getParentPath value equals that folder; null comes back for a missing file,
 * another extension or a read error.
 */
package gov.lorrivel;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ListEntriesTask extends
		AsyncTask<String, Integer, List<ZipPreviewBean>> {
	private ZipListListener listener = null;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (null != listener) {
			listener.onStart();
		}
	}

	@Override
	protected List<ZipPreviewBean> doInBackground(String... params) {

		File zipFile = new File(params[0]);
		String folder = params[1];

		String password = params[2];

		final List<ZipPreviewBean> sons = new ArrayList<ZipPreviewBean>();
		if (null == zipFile || !zipFile.exists() || !zipFile.isFile()
				|| zipFile.isDirectory()) {
			return null;
		}

		String extension = PathUtils.getFileExtension(zipFile);
		if ("zip".equalsIgnoreCase(extension)) {// 判断后缀是否zip
			// Without a password the zip is read with java.util.zip.ZipFile; with one it goes
			// through ZipArchive, which takes the password.
			boolean useJavaDecompress = TextUtils.isEmpty(password);
			if(!useJavaDecompress){

				try {
					ZipArchive archive = new ZipArchive(zipFile);
					archive.setPassword(password);// 设置解压密码

					final List<ZipEntryInfo> entries = archive.getEntries();// 列出所有实体
					for (ZipEntryInfo entry: entries) {
						if (isCancelled()) {
							break;
						}
						String entryName = entry.getFileName();// 实体的名字
						String parent = PathUtils.getParentPath(entryName);// 获取实体的父路径
						// For folder "docs", entry "docs/a.txt" (parent "docs") is kept, while
						// "docs/sub/b.txt" (parent "docs/sub") and "docs/" itself (parent "") are
						// not.
						if (folder.equals(parent)) {// 判断路径是否相等
							sons.add(new ZipPreviewBean(entry));
						}
					}
					return sons;

				} catch (ZipException e) {
					e.printStackTrace();
				}
			} else {
				ZipFile file = null;
				try {
					file = new ZipFile(zipFile);// 根据文件构造一个ZipFIle

					final Enumeration<? extends ZipEntry> entries = file.entries();// 列出文件中的实体

					while (entries.hasMoreElements()) {
						if(isCancelled())
							break;
						ZipEntry nextElement = entries.nextElement();// 枚举文件的下一项

						String parentPath = PathUtils.getParentPath(nextElement
								.getName());// 获取父路径
						if (folder.equals(parentPath)) {
							sons.add(new ZipPreviewBean(nextElement));
						}
					}
					return sons;

				} catch (IOException e) {
					e.printStackTrace();
					return null;
				} finally {
					ArchiveIo.closeQuietly(file);
				}
			}
		} else {
			if ("rar".equalsIgnoreCase(extension)) {
				// Rar
				RarArchive archive = null;
				try {
					archive = new RarArchive(zipFile);
					final List<RarEntry> entries = archive.getEntries();

					for (RarEntry entry: entries) {
						if(isCancelled())
							break;
						String entryName = PathUtils.getEntryName(entry);// 路径名字

						String parent = PathUtils.getParentPath(entryName);// 父路径
						if (folder.equals(parent)) {
							sons.add(new ZipPreviewBean(entry));
						}
					}
					return sons;
				} catch (RarException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					ArchiveIo.closeQuietly(archive);
				}
			}
		}

		// Reached after a ZipException or rar error, or for an extension other than zip and rar.
		return null;
	}

	/**
	 * After cancel AsyncTask skips onPostExecute, so a partly built list is never delivered and
	 * the listener gets onFinish instead.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (null != listener) {
			listener.onFinish();
		}
	}

	public void setListener(ZipListListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notifyProgress(values);
	}

	@Override
	protected void onPostExecute(List<ZipPreviewBean> result) {
		notifyResult(result);
	}

	protected void notifyResult(List<ZipPreviewBean> result) {

		if (null != listener) {
			listener.onLoaded(result);
		}
	}

	protected void notifyProgress(final Integer... values) {
		super.onProgressUpdate(values);

		if (null != listener) {
			listener.onError(values[0]);
		}
	}
}
