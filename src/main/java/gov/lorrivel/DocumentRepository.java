package gov.lorrivel;

import java.util.ArrayList;

import model.CBC;

public class DocumentRepository implements DocumentProvider {
  /**
   * Copies the query results into a new list, so callers can extend or change it.
   */
  private ArrayList<CBC> loadByExtension(String doc) {
    ArrayList<CBC> arrayList = new ArrayList<CBC>();
    arrayList.addAll(DocumentDao.getInstance().queryByExtension(doc));
    return arrayList;
  }
  
  @Override	/* DocumentProvider */
  public ArrayList<CBC> getAllDocuments() {
    // Office files come back grouped by extension in this fixed order: doc, docx, xlsx, xls, ppt,
    // pptx. PDF and text files have their own getters.
    ArrayList<CBC> arrayList2 = this.loadByExtension("doc");
    ArrayList<CBC> arrayList3 = this.loadByExtension("docx");
    ArrayList<CBC> arrayList4 = this.loadByExtension("xlsx");
    ArrayList<CBC> arrayList5 = this.loadByExtension("xls");
    ArrayList<CBC> arrayList6 = this.loadByExtension("ppt");
    ArrayList<CBC> arrayList7 = this.loadByExtension("pptx");
    // The doc list is extended in place and returned; every loadByExtension call builds a new
    // list.
    ArrayList<CBC> arrayList = arrayList2;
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
    CBC i;
	i = DocumentDao.getInstance().findByPath(string);
    // Only the name changes; the path used for the lookup stays as it was.
    i.name = string2;
    DocumentDao.getInstance().update(i);
  }

  @Override	/* DocumentProvider */
  public ArrayList<CBC> getPdfDocuments() {
    return this.loadByExtension("pdf");
  }

  @Override	/* DocumentProvider */
  public void setDocumentMeta(String string, String value) {
    DocumentDao.getInstance().updateMeta(string, value);
  }

  @Override	/* DocumentProvider */
  public ArrayList<CBC> getTxtDocuments() {
    return this.loadByExtension("txt");
  }

  @Override	/* DocumentProvider */
  public void storeDocument(String s, String file) {
    DocumentDao.getInstance().save(s, file);
  }
}
