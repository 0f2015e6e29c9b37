/*
 * Handles the confirm view of SortOrderDialog. It turns the checked radio button into a sort mode
 * and passes it to onSortConfirmed. SortOrderDialog's constructor maps modes the other way.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.RadioGroup;

import com.mymedia.file.manager.R;

class SortConfirmClickListener implements View.OnClickListener {
    final SortOrderDialog owner;
    final RadioGroup group;
    final SortOrderListener listener;

    SortConfirmClickListener(SortOrderDialog owner, RadioGroup group, SortOrderListener listener) {
        this.owner = owner;
        this.group = group;
        this.listener = listener;
    }

    public void onClick(View v){
        int mode;
        // lk, ll and lm give 1, 2 and 3. lj, or no selection, falls to 0. Changing a mode number
        // means changing it here, in the cancel listener and in the dialog.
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
        this.listener.onSortConfirmed(this.owner, mode);
    }
}
