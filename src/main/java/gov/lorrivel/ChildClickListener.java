package gov.lorrivel;

import android.view.View;
import android.widget.ExpandableListView;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final browser.BrowserActivity host;

    public ChildClickListener(browser.BrowserActivity host) {
        this.host = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // With no controller the click is ignored, but returning true still marks it handled.
        if (browser.BrowserActivity.getController(host) != null) {
            browser.BrowserActivity.getController(host).onChildClick(groupPosition, childPosition);
        }
        return true;
    }
}
