/*
 * Mutable event whose one public path field stays null until set.
 */
package gov.lorrivel;

/**
 * Posted when the cleaner has deleted a path; the storage index drops that path's row.
 */
public class FileDeletedEvent {

	public String path;

}
