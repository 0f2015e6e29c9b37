/*
 * Handles the cancel view of SortOrderDialog. It still reads the radio group and reports the
 * currently checked mode to onSortCanceled. The mapping matches SortConfirmClickListener: lk is 1,
 * ll is 2, lm is 3, and anything else is 0.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.RadioGroup;

import com.mymedia.file.manager.R;

class SortCancelClickListener implements View.OnClickListener {
    final SortOrderDialog owner;
    final RadioGroup group;
    final SortOrderListener listener;

    SortCancelClickListener(SortOrderDialog owner, RadioGroup group, SortOrderListener listener) {
        this.owner = owner;
        this.group = group;
        this.listener = listener;
    }

    public void onClick(View v){
        int mode;
        // lj has no case, so it falls to the default and gives 0. This matches the 0-to-lj mapping
        // in SortOrderDialog. When no button is checked, the id is -1, which also gives 0.
        switch (this.group.getCheckedRadioButtonId()) {
            case R.id.lk:
                mode = 1;
                break;
            case R.id.ll:
                mode = 2;
                break;
            case R.id.lm:
                mode = 3;
                break;
            default:
                mode = 0;
                break;
        }
        this.listener.onSortCanceled(this.owner, mode);
    }
}
