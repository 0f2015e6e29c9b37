/*
 * Builds the name-entry dialog from its layout, finds the title, message, input and two button
 * views, and wires the buttons to CreateItemClickListener and CancelClickListener with the same
 * callback.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mymedia.file.manager.R;

public class NameInputDialog extends BaseDialog {
	/**
	 * Package-private so CreateItemClickListener can read the input and swap the title for a
	 * message; each may be null if findViewById finds nothing, which the listeners check.
	 */
	EditText inputView;
	TextView titleView;
	TextView messageView;

	public NameInputDialog(Activity context, String currentPath,
			InputDialogCallback listener) {
		// Passing true lets a touch outside the dialog cancel it.
		super(context, true);
		View dialogContent = View.inflate(context, R.layout.bp, null);

		titleView = (TextView) dialogContent.findViewById(R.id.k9);
		if (null != titleView) {
			titleView.getPaint().setAntiAlias(true);
		}
		messageView = (TextView) dialogContent.findViewById(R.id.k_);
		if (null != messageView) {
			messageView.getPaint().setAntiAlias(true);
		}

		inputView = (EditText) dialogContent.findViewById(R.id.ka);

		TextView okView = (TextView) dialogContent.findViewById(R.id.kc);
		if (null != okView) {
			okView.getPaint().setAntiAlias(true);

			okView.setOnClickListener(new CreateItemClickListener(this,context,
					currentPath, listener));
		}

		TextView cancelView = (TextView) dialogContent
				.findViewById(R.id.kb);

		if (null != cancelView) {
			cancelView.getPaint().setAntiAlias(true);
			cancelView.setOnClickListener(new CancelClickListener(this,listener));
		}

		setContentView(dialogContent);
	}


	public void onBackPressed() {
		super.onBackPressed();
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {

		super.setOnCancelListener(listener);
	}

}
