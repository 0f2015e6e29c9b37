/*
 * Each constant holds a string resource id for its heading, which callers resolve with a Context.
 * Declaration order fixes ordinal() and values() order, so reordering constants changes both.
 */
package gov.lorrivel;

import com.mymedia.file.manager.R;

/**
 * The groups the cleaner sorts its findings into, each with its title.
 */
public enum CacheCategory {
	APP_CACHE(R.string.clean_category_app_cache),
	AD(R.string.clean_category_ad),
	BIG_FOLDER(R.string.clean_category_big_folder),
	MEMORY(R.string.clean_category_memory),
	RESIDUE(R.string.clean_category_residue);

	private final int titleRes;

	CacheCategory(int titleRes) {
		this.titleRes = titleRes;
	}

	public int getTitleRes() {
		return titleRes;
	}
}
