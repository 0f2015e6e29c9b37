package gov.lorrivel;

import java.util.ArrayList;

import model.CBC;

/**
 * The documents found on the storage, by type, and the changes kept about them.
 */
public interface DocumentProvider {

    ArrayList<CBC> getAllDocuments();

    ArrayList<CBC> getPdfDocuments();

    ArrayList<CBC> getTxtDocuments();

    void deleteDocument(String path);

    void renameDocument(String path, String name);

    void setDocumentMeta(String path, String value);

    void storeDocument(String name, String path);
}
