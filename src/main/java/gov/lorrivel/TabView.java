/*
 * Shows a TabItem as children; update builds them once from the constructor and can be called
 * again to reflect a changed tab.
 */
package gov.lorrivel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of a TabItem: its custom view, or else its icon and text.
 */
public class TabView extends LinearLayout {
    private final TabItem tab;
    private final TextView textView;

    public TabView(Context context, TabItem tab) {
        super(context);
        this.tab = tab;
        textView = new TextView(context);
        update();
    }

    public void update() {
        // Clearing first stops repeated updates from stacking children; the same TextView is
        // reused each time.
        removeAllViews();
        View customView = tab.getCustomView();
        if (customView != null) {
            addView(customView);
            return;
        }
        textView.setText(TabItem.textOf(tab));
        // Puts the icon at the left of the text, at its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(tab.getIcon(), null, null, null);
        addView(textView);
    }
}
