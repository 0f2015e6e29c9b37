/*
 * The listener argument is dropped; the content is one padded TextView built in onCreate.
 */
package gov.lorrivel;

import android.os.Bundle;
import android.widget.TextView;

import com.mymedia.file.manager.R;

/**
 * Stand-in for the ad service's waiting dialog: shown by the storage page's manage tile while the
 * posted ad listener waits, dismissed by any of its callbacks. It only shows a waiting line.
 */
public class ManageDialog extends BaseDialog {

    public ManageDialog(BaseActivity activity, DialogListener listener) {
        super(activity, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.media_waiting);
        setContentView(text);
    }
}
