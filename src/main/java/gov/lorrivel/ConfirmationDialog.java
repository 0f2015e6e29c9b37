/*
 * Shows only the last segment of the path, so /sdcard/a/b.txt appears as b.txt. It reports which
 * button was pressed together with the apply-to-all box state, read at click time. A box hidden by
 * single still reports its state, which the user cannot change.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;

/**
 * A pasted file is already at the target: skip (confirm) or overwrite (cancel), optionally for
 * every later duplicate. The box is hidden when this is the only duplicate. The listener closes it.
 */
public class ConfirmationDialog extends BaseDialog implements View.OnClickListener {
    private final ConfirmationListener listener;
    private final CheckBox forAll;

    public ConfirmationDialog(Activity activity, String path, boolean single, ConfirmationListener listener) {
        super(activity, true);
        this.listener = listener;
        View root = View.inflate(activity, R.layout.browser_confirmation_dialog, null);
        ((TextView) root.findViewById(R.id.browser_name)).setText(new File(path).getName());
        forAll = (CheckBox) root.findViewById(R.id.browser_apply_to_all);
        forAll.setVisibility(single ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.browser_skip).setOnClickListener(this);
        root.findViewById(R.id.browser_overwrite).setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.browser_skip) {
            listener.onConfirm(this, forAll.isChecked());
        } else {
            // Any other click, which here means overwrite, reaches onCancel.
            listener.onCancel(this, forAll.isChecked());
        }
    }
}
