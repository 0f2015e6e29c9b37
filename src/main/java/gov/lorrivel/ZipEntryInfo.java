/*
 * Read-only view of one zip4j FileHeader, exposing its name, type, CRC, sizes and time.
 */
package gov.lorrivel;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.util.Zip4jUtil;

/**
 * One entry of a ZipArchive.
 */
public class ZipEntryInfo {

    /**
     * Package-visible so ZipArchive.extractEntry can hand the header back to zip4j.
     */
    final FileHeader header;

    ZipEntryInfo(FileHeader header) {
        this.header = header;
    }

    public boolean isDirectory() {
        return header.isDirectory();
    }

    public String getFileName() {
        return header.getFileName();
    }

    public long getCrc() {
        return header.getCrc32();
    }

    /**
     * The entry's DOS date and time as milliseconds.
     */
    public long getLastModified() {
        // The header stores a packed DOS timestamp; zip4j converts it to epoch milliseconds.
        return Zip4jUtil.dosToJavaTme(header.getLastModFileTime());
    }

    public long getUncompressedSize() {
        return header.getUncompressedSize();
    }

    public long getCompressedSize() {
        return header.getCompressedSize();
    }
}
