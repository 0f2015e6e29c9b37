/*
 * Wraps a running app's info as a memory group item. The package name serves as its path and as
 * the only path set entry, the app name serves as its title, and info's memory times 1024 is its
 * size.
 */
package gov.lorrivel;

import java.util.HashSet;

public class MemoryItem extends GroupItem {
    private RunningAppModel info = null;
    private HashSet<String> pathSet = new HashSet<String>();

    public MemoryItem(RunningAppModel info) {
        super(CacheCategory.MEMORY);
        this.info = info;
    }

    public RunningAppModel getInfo() {
        return info;
    }

    /**
     * The size comes from info, so the argument is ignored.
     */
    @Override
    public void setSize(long size) {
        // do nothing
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on info.packageName. Both items need non-null info.
        return o instanceof MemoryItem && this.getInfo().packageName.equals(((MemoryItem) o).getInfo().packageName);
    }

    /**
     * Hashes the same package name that equals compares, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    @Override
    public long getSize() {
        // The long multiplier keeps the product from overflowing int; memory 2048 gives 2097152.
        // Null info gives 0.
        return info != null ? info.memory * 1024L : 0L;
    }

    @Override
    public HashSet<String> getPathSet() {
        this.pathSet.clear();
        this.pathSet.add(this.getPath());
        return this.pathSet;
    }

    @Override
    public String getPath() {
        return info.packageName;
    }

    @Override
    public String toString() {
        return "MemoryBean{" +
                "名字=" + this.getTitle() +
                ", 大小=" + SizeFormatter.format(getSize()) +
                '}';
    }

    @Override
    public String getTitle() {
        return info != null ? info.appName : "";
    }
}
