/*
 * Callback that reports which view was selected and at what position.
 */
package gov.lorrivel;

import android.view.View;

public interface ItemSelectionCallback {

    void onItemSelected(View view, int position);
}
