/*
 * Adds nothing to ActionDialog except passing true to the base constructor for every instance.
 */
package gov.lorrivel;

import android.app.Activity;

/**
 * The home screen's copy dialog: the action choices, cancelled by Back or a touch outside.
 */
public class CopyDialog extends ActionDialog {

    public CopyDialog(Activity activity) {
        super(activity, true);
    }
}
