/*
 * Lets an item report how many files and folders it covers.
 */
package gov.lorrivel;

public interface Countable {
    int getFileCount();
    int getFolderCount();
}
