/*
 * Base for group items created with the APP_CACHE category.
 */
package gov.lorrivel;

public abstract class AppCache extends GroupItem {
    public AppCache() {
        super(CacheCategory.APP_CACHE);
    }
}
