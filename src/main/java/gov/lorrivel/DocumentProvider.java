/*
 * Contract between the picker and whatever holds the document index: three typed lists, plus
 * writes by path for deletion, renaming, meta and storing.
 */
package gov.lorrivel;

import java.util.ArrayList;

import model.DocumentRecord;

/**
 * The documents found on the storage, by type, and the changes kept about them.
 */
public interface DocumentProvider {

    ArrayList<DocumentRecord> getOfficeDocuments();

    ArrayList<DocumentRecord> getPdfDocuments();

    ArrayList<DocumentRecord> getTxtDocuments();

    void deleteDocument(String path);

    void renameDocument(String path, String name);

    void setDocumentMeta(String path, String value);

    void storeDocument(String name, String path);
}
