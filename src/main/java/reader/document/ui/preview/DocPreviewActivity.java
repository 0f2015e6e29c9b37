package reader.document.ui.preview;

import app.ui.book.pages.PageListActivity;

/**
 * Shows a small text file, named by the "target_doc_path" extra, page by page: the paged list
 * screen under the name the documents list starts.
 */
public class DocPreviewActivity extends PageListActivity {
}
