/*
 * Walks a tree only to collect files over 10 MB into the manager's large file list, passing every
 * file to CleanManager.onFileScanned. It keeps no per-item data: visit ignores its data argument,
 * and recursion passes null.
 */
package gov.lorrivel;

import java.io.File;

class LargeFileScanVisitor implements FileVisitor
{
	final CleanManager manager;

	LargeFileScanVisitor(CleanManager manager)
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
	private void scanEntry(String rootPath, int depth, File f, boolean ignoreHidden)
	{
		// Nothing is counted per item here, and directories recurse at every depth with no special
		// case for the root.
		if (f.isFile())
		{
			/* 10 MB */
			if (f.length() > 10485760L)
			{
				BigFolder bigFolder = new BigFolder();
				bigFolder.setTitle(f.getName());
				bigFolder.setPath(f.getPath());
				bigFolder.setFolder(false);
				bigFolder.setSize(f.length());
				bigFolder.setSelected(false);
				manager.largeFiles.add(bigFolder);
			}
			CleanManager.onFileScanned(manager, f);
		}
		else if (f.isDirectory())
		{
			CleanManager.scanDirectory(manager, rootPath, depth, f, ignoreHidden, this, null);
		}
	}

	@Override
	public void visit(String rootPath, int depth, File f, boolean ignoreHidden, Object data)
	{
		scanEntry(rootPath, depth, f, ignoreHidden);
	}
}
