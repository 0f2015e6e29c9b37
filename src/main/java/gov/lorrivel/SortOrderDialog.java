/*
 * A dialog for choosing one of four sort modes with radio buttons. The incoming mode preselects a
 * button. The confirm and cancel views read the group's current selection and report it as a mode
 * number to SortOrderListener.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mymedia.file.manager.R;

public class SortOrderDialog extends BaseDialog {

    public SortOrderDialog(Activity activity, int sortMode, final SortOrderListener listener) {
        super(activity, true);
        int checkedId;

        View parentView = View.inflate(activity, R.layout.c1, null);
        TextView confirm = (TextView) parentView.findViewById(R.id.ln);
        TextView cancel = (TextView) parentView.findViewById(R.id.lo);
        RadioGroup rg = (RadioGroup) parentView.findViewById(R.id.li);
        rg.setOnCheckedChangeListener(new SortRadioListener(this));
        // Modes 0 to 3 map to lj, lk, ll and lm. Any other value preselects lj, so confirming
        // unchanged turns it into 0.
        switch (sortMode) {
            case 0:
                checkedId = R.id.lj;
                break;
            case 1:
                checkedId = R.id.lk;
                break;
            case 2:
                checkedId = R.id.ll;
                break;
            case 3:
                checkedId = R.id.lm;
                break;
            default:
                checkedId = R.id.lj;
                break;
        }
        // The change listener is attached before check(), so it also receives this initial
        // selection.
        rg.check(checkedId);
        confirm.setOnClickListener(new SortConfirmClickListener(this, rg, listener));
        cancel.setOnClickListener(new SortCancelClickListener(this, rg, listener));
        setContentView(parentView);
    }

}
