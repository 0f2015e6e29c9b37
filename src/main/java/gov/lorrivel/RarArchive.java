/*
 * Opens a junrar Archive once, in the constructor, and holds it until close. Every junrar failure
 * comes out as the unchecked RarException. Entries are RarEntry wrappers around the file headers.
 * extractEntry hands an entry's header back to junrar, which writes the unpacked bytes to the
 * given stream.
 */
package gov.lorrivel;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A rar file (RAR 4 and older) read through junrar; its failures are RarExceptions.
 */
public class RarArchive implements Closeable {

    private final Archive archive;

    public RarArchive(File file) throws FileNotFoundException {
        // A missing path or a directory fails here with the checked FileNotFoundException, before
        // junrar is touched.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        try {
            archive = new Archive(file);
        } catch (com.github.junrar.exception.RarException | IOException e) {
            throw new RarException(e);
        }
        // junrar reads a damaged file as an archive without headers
        if (archive.getMainHeader() == null) {
            throw new RarException(new IOException("not a rar archive: " + file));
        }
    }

    /**
     * True when the archive needs a password.
     */
    public boolean isEncrypted() {
        try {
            return archive.isPasswordProtected();
        } catch (com.github.junrar.exception.RarException e) {
            throw new RarException(e);
        }
    }

    public List<RarEntry> getEntries() {
        // Builds a new list on each call, with one wrapper per header in the order junrar gives
        // them.
        List<RarEntry> entries = new ArrayList<RarEntry>();
        for (FileHeader header : archive.getFileHeaders()) {
            entries.add(new RarEntry(header));
        }
        return entries;
    }

    public void extractEntry(RarEntry entry, OutputStream out) {
        try {
            archive.extractFile(entry.header, out);
        } catch (com.github.junrar.exception.RarException e) {
            throw new RarException(e);
        }
    }

    @Override
    public void close() {
        try {
            // An IOException from closing is dropped, so close never throws it.
            archive.close();
        } catch (IOException ignored) {
        }
    }
}
