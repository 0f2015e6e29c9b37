/*
 * Serves document lists, deletion, renaming, metadata and saving by passing each call to the
 * DocumentDao singleton, fetched again on every call. Lists are built one extension at a time
 * through loadByExtension, which copies the query results into a new ArrayList. Callers can
 * therefore add to or remove from a returned list without changing the collection the DAO handed
 * back.
 */
package gov.lorrivel;

import java.util.ArrayList;

import model.DocumentRecord;

public class DocumentRepository implements DocumentProvider {
  /**
   * Extensions are passed without a leading dot, as in "pdf", and each one costs one DAO query.
   */
  private ArrayList<DocumentRecord> loadByExtension(String extension) {
    ArrayList<DocumentRecord> documents = new ArrayList<DocumentRecord>();
    documents.addAll(DocumentDao.getInstance().queryByExtension(extension));
    return documents;
  }
  
  @Override	/* DocumentProvider */
  public ArrayList<DocumentRecord> getOfficeDocuments() {
    ArrayList<DocumentRecord> docFiles = this.loadByExtension("doc");
    ArrayList<DocumentRecord> docxFiles = this.loadByExtension("docx");
    ArrayList<DocumentRecord> xlsxFiles = this.loadByExtension("xlsx");
    ArrayList<DocumentRecord> xlsFiles = this.loadByExtension("xls");
    ArrayList<DocumentRecord> pptFiles = this.loadByExtension("ppt");
    ArrayList<DocumentRecord> pptxFiles = this.loadByExtension("pptx");
    // The doc list also collects the rest, so the result is ordered doc, docx, xlsx, xls, ppt,
    // pptx. Nothing is sorted or de-duplicated.
    docFiles.addAll(docxFiles);
    docFiles.addAll(xlsxFiles);
    docFiles.addAll(xlsFiles);
    docFiles.addAll(pptFiles);
    docFiles.addAll(pptxFiles);
    return docFiles;
  }

  @Override	/* DocumentProvider */
  public void deleteDocument(String path) {
    DocumentDao.getInstance().delete(path);
    CleanLogger.log("DocManagerSupport", "delete number2131296442   " + path);
  }

  @Override	/* DocumentProvider */
  public void renameDocument(String path, String name) {
    // Loads the stored record, changes only its name field and writes the whole record back
    // through update.
    DocumentRecord doc = DocumentDao.getInstance().findByPath(path);
    doc.name = name;
    DocumentDao.getInstance().update(doc);
  }

  @Override	/* DocumentProvider */
  public ArrayList<DocumentRecord> getPdfDocuments() {
    return this.loadByExtension("pdf");
  }

  @Override	/* DocumentProvider */
  public void setDocumentMeta(String path, String value) {
    DocumentDao.getInstance().updateMeta(path, value);
  }

  @Override	/* DocumentProvider */
  public ArrayList<DocumentRecord> getTxtDocuments() {
    return this.loadByExtension("txt");
  }

  @Override	/* DocumentProvider */
  public void storeDocument(String name, String path) {
    DocumentDao.getInstance().save(name, path);
  }
}
