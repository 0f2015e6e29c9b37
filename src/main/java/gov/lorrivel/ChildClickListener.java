/*
 * Routes child-row clicks from an expandable list to one of two owners: the picker's presenter
 * when built with a picker, otherwise the browser activity's controller.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.ExpandableListView;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final browser.BrowserActivity host;
    app.picker.SelectionActivity picker;

    public ChildClickListener(browser.BrowserActivity host) {
        this.host = host;
    }

    public ChildClickListener(app.picker.SelectionActivity picker) {
        this.host = null;
        this.picker = picker;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The picker constructor leaves host null, so checking picker first keeps that case out of
        // the browser branch.
        if (picker != null) {
            app.picker.SelectionActivity.getPresenter(picker).onChildClick(groupPosition, childPosition);
        } else if (browser.BrowserActivity.getController(host) != null) {
            browser.BrowserActivity.getController(host).onChildClick(groupPosition, childPosition);
        }
        // Returns true in every case, so the click counts as handled even when no controller was
        // found.
        return true;
    }
}
