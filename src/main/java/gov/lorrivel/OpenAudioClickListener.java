/*
 * Click handler that starts CategoryActivity with type 4. The listeners for types 7 and 2 differ
 * from this one only in that number.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;

import ui.files.category.CategoryActivity;

/**
 * Logs the click, then opens CategoryActivity with category type 4 in the "param_category_type"
 * extra.
 */
class OpenAudioClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    OpenAudioClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackCategoryClick(2);
        Intent intent = new Intent(fragment.getContext(), CategoryActivity.class);
        // The key must be the one CategoryActivity reads.
        intent.putExtra("param_category_type", 4);
        fragment.startActivity(intent);
    }
}
