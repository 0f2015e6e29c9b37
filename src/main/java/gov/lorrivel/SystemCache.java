/*
 * A system cache group item in the app cache category whose title also serves as its path and as
 * its path set entry. Its name is the fixed string SystemCache.
 */
package gov.lorrivel;

import java.util.HashSet;

public class SystemCache extends AppCache {
    private String title;
    private long size = 0;
    private HashSet<String> pathSet = new HashSet<String>();

    @Override
    public String getName() {
        return "SystemCache";
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    /**
     * Rebuilt from the current title on each call, so the set holds exactly that one title, even
     * when the title is null.
     */
    @Override
    public HashSet<String> getPathSet() {
        pathSet.clear();
        pathSet.add(this.title);
        return pathSet;
    }

    @Override
    public String getPath() {
        return this.title;
    }

    @Override
    public String toString() {
        return "CleanSysCacheBean [mTitle=" + title + ", mSize=" + size
                + ", mPathSet=" + pathSet + "]";
    }

    @Override
    public String getTitle() {
        return title;
    }
}
