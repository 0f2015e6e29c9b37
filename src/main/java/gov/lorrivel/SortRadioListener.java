/*
 * Change listener on the sort radio group.
 */
package gov.lorrivel;

import android.widget.RadioGroup;

import com.mymedia.file.manager.R;

class SortRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SortOrderDialog owner;

    SortRadioListener(SortOrderDialog owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every case returns without acting. The selection only takes effect when confirm or
        // cancel reads the group.
        switch (checkedId) {
            case R.id.lk:
                return;
            case R.id.ll:
                return;
            case R.id.lm:
                return;
        }
    }
}
