/*
 * Five plain constants, with no values or behaviour attached.
 */
package filetype;

/**
 * The kind of a file as the cleaner and the category screens tell them apart.
 */
public enum FileType {
	IMAGE, VIDEO, MUSIC, DOCUMENT, OTHER
}
