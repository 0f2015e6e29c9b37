/*
 * Accepts only directories; a path that does not exist is rejected.
 */
package gov.lorrivel;

import java.io.File;
import java.io.FileFilter;

class AllDirectoriesFilter
        implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
