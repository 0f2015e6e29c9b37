/*
 * Selects every item of the category once items have been shown; while the list is empty or not
 * loaded, taps do nothing.
 */
package ui.files.category;

import android.view.View;

class CategorySelectAllClickListener
        implements View.OnClickListener {
    final CategoryActivity activity;

    CategorySelectAllClickListener(CategoryActivity parent) {
        activity = parent;

    }

    @Override
    public void onClick(View v) {
        if (CategoryActivity.getItems(activity) != null) {
            activity.menuActions.onSelectAll();
        }
    }
}
