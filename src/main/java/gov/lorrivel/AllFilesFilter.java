/*
 * Accepts only regular files; directories and missing paths are rejected.
 */
package gov.lorrivel;

import java.io.File;
import java.io.FileFilter;

class AllFilesFilter
        implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
