/*
 * Group tap listener for the category list; returning false leaves the tap unconsumed, so the list
 * applies its default expand or collapse.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.ExpandableListView;

import ui.files.category.CategoryActivity;

public class GroupClickHandler implements ExpandableListView.OnGroupClickListener {
    final CategoryActivity host;

    public GroupClickHandler(CategoryActivity host) {
        this.host = host;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
