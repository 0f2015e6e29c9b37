/*
 * A read-only view over a junrar FileHeader, and every getter forwards to that header. RarArchive
 * builds each entry and reads the package-private header back when extracting.
 */
package gov.lorrivel;

import com.github.junrar.rarfile.FileHeader;

import java.util.Date;

/**
 * One entry of a RarArchive.
 */
public class RarEntry {

    final FileHeader header;

    RarEntry(FileHeader header) {
        this.header = header;
    }

    public boolean isUnicode() {
        return header.isUnicode();
    }

    public String getUnicodeFileName() {
        return header.getFileNameW();
    }

    public String getFileName() {
        return header.getFileNameString();
    }

    public boolean isDirectory() {
        return header.isDirectory();
    }

    public Date getModifiedDate() {
        return header.getMTime();
    }

    public long getCrc() {
        // Masks the CRC to its unsigned 32-bit value, so an int of -1 becomes 4294967295.
        return header.getFileCRC() & 0xffffffffL;
    }

    public long getUnpackedSize() {
        return header.getFullUnpackSize();
    }

    public long getPackedSize() {
        return header.getFullPackSize();
    }
}
