/*
 * Holds a title, the document list by reference and a selection state. The state never updates
 * itself; GroupAdapter.refreshSelection recomputes it from the documents' checked flags.
 */
package gov.lorrivel;

import java.util.List;

import model.DocumentRecord;

/**
 * A titled group of documents in the picker's list.
 */
public class MediaGroup {
    /**
     * Stays NONE_SELECTED until the first refreshSelection.
     */
    public SelectionState selectionState = SelectionState.NONE_SELECTED;
    private final String title;
    private final List<DocumentRecord> items;

    public MediaGroup(String title, List<DocumentRecord> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return items.size();
    }

    public List<DocumentRecord> getItems() {
        return items;
    }
}
