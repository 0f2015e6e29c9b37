/*
 * Each call builds a new ThumbnailLoader with its own empty 64-entry cache.
 */
package gov.lorrivel;

/**
 * Makes the thumbnail loaders of the file lists.
 */
public class ThumbnailManager {

    public static ThumbnailLoader createLoader(BaseActivity activity, int sizePx, int placeholderRes) {
        return new ThumbnailLoader(sizePx, placeholderRes);
    }
}
