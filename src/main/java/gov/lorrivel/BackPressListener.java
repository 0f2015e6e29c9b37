/*
 * Click listener that sends any click on its view to the category activity's onBackPressed, so the
 * view behaves like the system back key.
 */
package gov.lorrivel;

import android.view.View;

import ui.files.category.CategoryActivity;

public class BackPressListener implements View.OnClickListener {
    final CategoryActivity activity;

    public BackPressListener(CategoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
