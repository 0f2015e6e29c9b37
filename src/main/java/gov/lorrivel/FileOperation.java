/*
 * Kinds of change carried in FileOperationEvent's type field.
 */
package gov.lorrivel;

public enum FileOperation {
    COPY, CUT, RENAME, DELETE
}
