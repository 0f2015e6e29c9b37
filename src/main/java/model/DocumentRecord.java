/*
 * A plain mutable record of one document file, with its path, name, size, sort time, meta text and
 * check state.
 */
package model;

/**
 * One document found on the storage: its file, the name shown for it, and whether it is checked.
 */
public class DocumentRecord {
    public String path;
    public String name;
    public long size;
    /**
     * The file's last-modified time; lists are sorted on it.
     */
    public long sortKey;
    public String meta;
    public boolean checked;
}
