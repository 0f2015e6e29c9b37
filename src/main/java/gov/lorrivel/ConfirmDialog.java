/*
 * A two-button confirm dialog with two setups. The one-argument constructor fills the title,
 * message and confirm label with default strings and sets no listener, so onClick handles both
 * buttons itself. The two-argument form inflates the layout, wires both buttons and defers every
 * click to the listener.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

/**
 * Asks before a deletion. Confirm and cancel go to the listener, which closes the dialog; with no
 * listener it asks a plain question, either button closes it, and confirm first completes the
 * ActionCallback, if one is set.
 */
public class ConfirmDialog extends ActionDialog implements View.OnClickListener {
    private final DialogActionListener actionListener;

    public ConfirmDialog(Activity activity) {
        // this(...) must be the first statement, so the layout is inflated and wired first and the
        // default texts are set afterwards on the views it created.
        this(activity, null);
        ((TextView) findViewById(R.id.browser_confirm_title)).setText(R.string.browser_confirm_title);
        ((TextView) findViewById(R.id.browser_confirm_message)).setText(R.string.browser_confirm_message);
        ((TextView) findViewById(R.id.browser_confirm)).setText(R.string.browser_ok);
    }

    public ConfirmDialog(Activity activity, DialogActionListener listener) {
        super(activity, true);
        this.actionListener = listener;
        setContentView(View.inflate(activity, R.layout.browser_confirm_dialog, null));
        findViewById(R.id.browser_confirm).setOnClickListener(this);
        findViewById(R.id.browser_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (actionListener == null) {
            // callback is inherited from ActionDialog; cancel, or a missing callback, only
            // dismisses.
            if (v.getId() == R.id.browser_confirm && callback != null) {
                callback.onComplete();
            }
            dismiss();
        } else if (v.getId() == R.id.browser_confirm) {
            actionListener.onConfirm(this);
        } else {
            actionListener.onCancel(this);
        }
    }
}
