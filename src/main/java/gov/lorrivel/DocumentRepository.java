package gov.lorrivel;

import java.util.ArrayList;

import model.DocumentRecord;

public class DocumentRepository implements DocumentProvider {
  /**
   * Copies the query results into a new list, so callers can extend or change it.
   */
  private ArrayList<DocumentRecord> loadByExtension(String doc) {
    ArrayList<DocumentRecord> arrayList = new ArrayList<DocumentRecord>();
    arrayList.addAll(DocumentDao.getInstance().queryByExtension(doc));
    return arrayList;
  }
  
  @Override	/* DocumentProvider */
  public ArrayList<DocumentRecord> getAllDocuments() {
    // Office files come back grouped by extension in this fixed order: doc, docx, xlsx, xls, ppt,
    // pptx. PDF and text files have their own getters.
    ArrayList<DocumentRecord> arrayList2 = this.loadByExtension("doc");
    ArrayList<DocumentRecord> arrayList3 = this.loadByExtension("docx");
    ArrayList<DocumentRecord> arrayList4 = this.loadByExtension("xlsx");
    ArrayList<DocumentRecord> arrayList5 = this.loadByExtension("xls");
    ArrayList<DocumentRecord> arrayList6 = this.loadByExtension("ppt");
    ArrayList<DocumentRecord> arrayList7 = this.loadByExtension("pptx");
    // The doc list is extended in place and returned; every loadByExtension call builds a new
    // list.
    ArrayList<DocumentRecord> arrayList = arrayList2;
    arrayList.addAll(arrayList3);
    arrayList.addAll(arrayList4);
    arrayList.addAll(arrayList5);
    arrayList.addAll(arrayList6);
    arrayList.addAll(arrayList7);
    return arrayList;
  }

  @Override	/* DocumentProvider */
  public void deleteDocument(String string) {
    DocumentDao.getInstance().delete(string);
    CleanLogger.log("DocManagerSupport", "delete number2131296442   " + string);
  }

  @Override	/* DocumentProvider */
  public void renameDocument(String string, String string2) {
    DocumentRecord i;
	i = DocumentDao.getInstance().findByPath(string);
    // Only the name changes; the path used for the lookup stays as it was.
    i.name = string2;
    DocumentDao.getInstance().update(i);
  }

  @Override	/* DocumentProvider */
  public ArrayList<DocumentRecord> getPdfDocuments() {
    return this.loadByExtension("pdf");
  }

  @Override	/* DocumentProvider */
  public void setDocumentMeta(String string, String value) {
    DocumentDao.getInstance().updateMeta(string, value);
  }

  @Override	/* DocumentProvider */
  public ArrayList<DocumentRecord> getTxtDocuments() {
    return this.loadByExtension("txt");
  }

  @Override	/* DocumentProvider */
  public void storeDocument(String s, String file) {
    DocumentDao.getInstance().save(s, file);
  }
}
