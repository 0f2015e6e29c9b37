/*
 * Checks the charge screen's two inputs, then either shows a toast or submits them and closes the
 * activity.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.Toast;

import ui.charge.SmartChargeActivity;

import com.mymedia.file.manager.R;

public class SaveClickListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public SaveClickListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only the first input is trimmed, so spaces alone count as empty. The second input is
        // passed exactly as typed and may be empty.
        String input = SmartChargeActivity.getInputView(this.activity).getText().toString().trim();
        String extra = SmartChargeActivity.getExtraInputView(this.activity).getText().toString();
        if (input.equals("")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.gg), Toast.LENGTH_SHORT).show();
        } else {
            SmartChargeActivity.submit(this.activity, input, extra);
            // finish runs only after submit, so an empty first input keeps the screen open.
            this.activity.finish();
        }

    }
}
