/*
 * Bus event that pairs a FileOperation kind with its old and new File. All three fields are public
 * and non-final, and EventBus hands every subscriber the same object.
 */
package gov.lorrivel;

import java.io.File;

/**
 * Posted on the bus after a file operation: source is the old path and target the new one.
 */
public class FileOperationEvent {
    public File source;
    public File target;
    public FileOperation type;

    public FileOperationEvent(FileOperation type, File source, File target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }
}
