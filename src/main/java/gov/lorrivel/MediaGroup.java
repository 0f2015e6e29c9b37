package gov.lorrivel;

import java.util.List;

import model.CBC;

/**
 * A titled group of documents in the picker's list.
 */
public class MediaGroup {
    public SelectionState selectionState = SelectionState.NONE_SELECTED;
    private final String title;
    private final List<CBC> items;

    public MediaGroup(String title, List<CBC> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return items.size();
    }

    public List<CBC> getItems() {
        return items;
    }
}
