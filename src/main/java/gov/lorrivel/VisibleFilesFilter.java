package gov.lorrivel;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files whose names don't start with a dot; directories never pass.
 */
class VisibleFilesFilter
        implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && !file.getName().startsWith(".");
    }
}
