/*
 * Walks a residue folder tree, adding each file's count and size to the ResidueItem passed as data
 * and recording image and video paths on it. Subdirectories go back through
 * CleanManager.scanDirectory with this visitor, so the recursion runs through the manager. Unlike
 * the ad visitor, it adds file sizes only to the residue metric total, not to a size type total.
 */
package gov.lorrivel;

import java.io.File;

import filetype.FileType;

class FileTypeScanVisitor implements FileVisitor
{
	final CleanManager manager;

	FileTypeScanVisitor(CleanManager manager)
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
	private void scanEntry(String rootPath, int depth, File f, boolean ignoreHidden, FileVisitor visitor, ResidueItem residueItem)
	{
		if (manager.listener != null)
		{
			manager.listener.onScanPath(residueItem.getTitle());
		}

		if (f.isFile())
		{
			/* 10 MB */
			if (f.length() > 10485760L)
			{
				// Files over 10485760 bytes are also added to the shared large file list as
				// unselected entries.
				BigFolder bigFolder = new BigFolder();
				bigFolder.setTitle(f.getName());
				bigFolder.setPath(f.getPath());
				bigFolder.setFolder(false);
				bigFolder.setSize(f.length());
				bigFolder.setSelected(false);
				manager.largeFiles.add(bigFolder);
			}
			residueItem.setFileCount(residueItem.getFileCount() + 1);
			residueItem.setSize(residueItem.getSize() + f.length());

			// 如果是图片或者视频类型
			FileType fileType = FileTypeUtils.getTypeByName(f.getName());
			// Files of type OTHER add no type. IMAGE and VIDEO files also keep their paths, while
			// any other type adds only the type.
			if (!fileType.equals(FileType.OTHER))
			{
				residueItem.addFileType(fileType);
				if (fileType.equals(FileType.IMAGE))
				{
					residueItem.addImagePath(f.getPath());
				}
				else if (fileType.equals(FileType.VIDEO))
				{
					residueItem.addVideoPath(f.getPath());
				}
			}
			manager.sizeStats.addMetricSize(CleanSizeMetric.ResidueFileSize, f.length());

			CleanManager.onFileScanned(manager, f);
		}
		else if (f.isDirectory())
		{
			// The depth 0 root is not counted as a folder.
			if (depth != 0)
			{
				residueItem.setFolderCount(residueItem.getFolderCount() + 1);
			}
			CleanManager.scanDirectory(manager, rootPath, depth, f, ignoreHidden, visitor, residueItem);
		}
	}

	@Override
	public void visit(String rootPath, int depth, File f, boolean ignoreHidden, Object data)
	{
		if (data != null)
		{
			// Null data skips the entry entirely.
			scanEntry(rootPath, depth, f, ignoreHidden, this, (ResidueItem) data);
		}
	}
}
