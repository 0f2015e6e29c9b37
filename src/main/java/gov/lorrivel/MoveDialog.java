/*
 * ActionDialog whose only change is passing true as the second constructor argument.
 */
package gov.lorrivel;

import android.app.Activity;

/**
 * The home screen's move dialog: the action choices, cancelled by Back or a touch outside.
 */
public class MoveDialog extends ActionDialog {

    public MoveDialog(Activity activity) {
        super(activity, true);
    }
}
