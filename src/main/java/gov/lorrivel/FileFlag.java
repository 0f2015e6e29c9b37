/*
 * Tags a file item as a normal file or as gallery thumbnails.
 */
package gov.lorrivel;

public enum FileFlag {
    NORMAL,
    
    GALLERY_THUMBNAILS
}
