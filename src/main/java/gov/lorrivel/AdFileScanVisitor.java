/*
 * Walks one ad folder tree, adding each file's count and size to the CleanAdBean passed as data
 * and to the manager's ad size type and metric totals. Subdirectories go back through
 * CleanManager.scanDirectory with this visitor, so the recursion runs through the manager. Every
 * file is also passed to CleanManager.onFileScanned.
 */
package gov.lorrivel;

import java.io.File;

class AdFileScanVisitor implements FileVisitor
{
	final CleanManager manager;

	AdFileScanVisitor(CleanManager manager)
	{
		this.manager = manager;
	}

	/**
	 * 扫描条目 处理
	 * 
	 * @param rootPath
	 *            文件路径
	 * @param depth
	 *            深度
	 */
	private void scanEntry(String rootPath, int depth, File f, boolean ignoreHidden, FileVisitor visitor, CleanAdBean cleanAdBean)
	{
		if (manager.listener != null)
		{
			manager.listener.onScanPath(cleanAdBean.getTitle());
		}

		if (f.isFile())
		{
			/* 10 MB */
			if (f.length() > 10485760L)
			{
				// Files strictly larger than 10485760 bytes (10 MB) also become an unselected
				// BigFolder entry in the shared large file list, and they still count toward the
				// ad totals below.
				BigFolder bigFolder = new BigFolder();
				bigFolder.setTitle(f.getName());
				bigFolder.setPath(f.getPath());
				bigFolder.setFolder(false);
				bigFolder.setSize(f.length());
				bigFolder.setSelected(false);
				manager.largeFiles.add(bigFolder);
			}
			cleanAdBean.setFileCount(cleanAdBean.getFileCount() + 1);
			cleanAdBean.setSize(cleanAdBean.getSize() + f.length());

			manager.sizeStats.addTypeSize(CleanSizeType.AdSize, f.length());
			manager.sizeStats.addMetricSize(CleanSizeMetric.AdSize, f.length());

			CleanManager.onFileScanned(manager, f);
		}
		else if (f.isDirectory())
		{
			// The root at depth 0 is not counted, so only nested directories raise the bean's
			// folder count.
			if (depth != 0)
			{
				cleanAdBean.setFolderCount(cleanAdBean.getFolderCount() + 1);
			}
			CleanManager.scanDirectory(manager, rootPath, depth, f, ignoreHidden, visitor, cleanAdBean);
		}
	}

	@Override
	public void visit(String rootPath, int depth, File f, boolean ignoreHidden, Object data)
	{
		// Calls with null data do nothing, so this visitor only counts when a CleanAdBean is
		// given.
		if (data != null)
		{
			scanEntry(rootPath, depth, f, ignoreHidden, this, (CleanAdBean) data);
		}
	}
}
