/*
 * Wraps a zip4j ZipFile behind this package's own types. Every zip4j exception is rewrapped in the
 * package's checked ZipException, so callers never handle zip4j types. Entries come out as
 * ZipEntryInfo and go back in for extraction.
 */
package gov.lorrivel;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A zip file read through zip4j, password-protected entries included.
 */
public class ZipArchive {

    private final ZipFile zipFile;

    public ZipArchive(File file) throws ZipException {
        this(file.getPath());
    }

    public ZipArchive(String path) throws ZipException {
        try {
            zipFile = new ZipFile(path);
        } catch (net.lingala.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }

    /**
     * True when the entries need a password.
     */
    public boolean isEncrypted() throws ZipException {
        try {
            return zipFile.isEncrypted();
        } catch (net.lingala.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }

    public void setPassword(String password) throws ZipException {
        try {
            // For encrypted archives this must come before extractEntry, or extraction of
            // protected entries fails.
            zipFile.setPassword(password);
        } catch (net.lingala.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }

    public List<ZipEntryInfo> getEntries() throws ZipException {
        try {
            List<ZipEntryInfo> entries = new ArrayList<ZipEntryInfo>();
            // zip4j's header list is untyped, so each element is cast; a fresh list comes back on
            // every call, empty for an archive with no entries.
            for (Object header : zipFile.getFileHeaders()) {
                entries.add(new ZipEntryInfo((FileHeader) header));
            }
            return entries;
        } catch (net.lingala.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }

    public void extractEntry(ZipEntryInfo entry, String destDir) throws ZipException {
        try {
            // Written under destDir with the name stored in the entry's header.
            zipFile.extractFile(entry.header, destDir);
        } catch (net.lingala.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }
}
