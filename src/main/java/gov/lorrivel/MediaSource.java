/*
 * Contract for scanning, deleting and listing downloaded files as category maps.
 */
package gov.lorrivel;

import java.util.ArrayList;

/**
 * 文件来源
 */
public interface MediaSource {
	void scanFile(String from, String to);
	void delete(ArrayList<String> paths);
	CategoryMap<String, CacheItem> getDownloadItems();
}
