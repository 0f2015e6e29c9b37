/*
 * Full-width prompt that collects a password. One click handler serves the visibility toggle, the
 * cancel control and the confirm control. Confirm hands a non-empty entry to the callback given
 * through setCallback, then dismisses. The callback has to be set before the user can confirm,
 * because with none set a confirmed password is dropped and the dialog only closes.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

public class PasswordInputDialog extends BaseDialog implements View.OnClickListener {

    private EditText passwordInput;
    private TextView filledHintText;
    private TextView emptyHintText;
    private ImageView toggleIcon;
    private PasswordCallback callback;

    /**
     * Application context taken from the activity, used to inflate the layout and to read the
     * screen width.
     */
    private Context context;

    /**
     * Tracks whether the text is shown in clear; each tap on the toggle icon flips it, and the
     * input type and icon are then set to match.
     */
    private boolean passwordVisible = false;

    public PasswordInputDialog(Activity activity) {
        super(activity, false);
        context = activity.getApplicationContext();
        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, R.layout.cc, null);

        // Width is the screen's full pixel width and height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        passwordInput = (EditText) view.findViewById(R.id.nf);
        TextView confirmText = (TextView) view.findViewById(R.id.nh);
        confirmText.setOnClickListener(this);
        TextView cancelText = (TextView) view.findViewById(R.id.ni);
        cancelText.setOnClickListener(this);
        filledHintText = (TextView) view.findViewById(R.id.nc);
        emptyHintText = (TextView) view.findViewById(R.id.nd);
        toggleIcon = (ImageView) view.findViewById(R.id.ng);
        toggleIcon.setOnClickListener(this);
    }

    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ng:
                // The flag is flipped first and then applied: true shows plain text with the ka
                // icon, false masks the text again with the kb icon.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    toggleIcon.setImageResource(R.drawable.ka);
                } else {
                    // The input type is a class plus variation bitmask, so the password variation
                    // must be combined with the text class to mask the characters.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                    toggleIcon.setImageResource(R.drawable.kb);
                }
                break;
            case R.id.ni:
                dismiss();
                break;
            case R.id.nh:
                // Editable.toString gives "" for an empty field, never null, so the emptiness
                // check below sees every case.
                String pass = passwordInput.getText().toString();
                // An empty entry keeps the dialog open and swaps the hints; whitespace is not
                // trimmed, so " " counts as a password and passes through.
                if (TextUtils.isEmpty(pass)) {
                    emptyHintText.setVisibility(View.VISIBLE);
                    filledHintText.setVisibility(View.GONE);
                } else {
                    emptyHintText.setVisibility(View.GONE);
                    filledHintText.setVisibility(View.VISIBLE);
                    // The callback runs while the dialog is still showing, and dismiss follows it.
                    if (callback != null) {
                        callback.onPasswordEntered(pass);
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


}
