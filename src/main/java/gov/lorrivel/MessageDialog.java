/*
 * A message dialog with a title, message, confirm button and close icon, sized to the screen width
 * minus a margin. The constructor inflates the layout and binds both buttons to
 * PositiveButtonListener and NegativeButtonListener. Those listeners call the inherited listener
 * and then dismiss. Text and title setters only change the already-bound views, so they must be
 * called after construction.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import tk.app.common.util.AppContextProvider;

public class MessageDialog extends ListenedDialog {
    private TextView messageView;
    private TextView positiveButton;
    private ImageView closeButton;
    private TextView titleView;

    public MessageDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable);
        initViews();
        // The 50dp margin on each side is converted to pixels. At density 3 it is 150px, so a
        // 1080px screen gives 1080 - 300 = 780px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                this.getContext().getResources().getDisplayMetrics());
        int width =  this.getContext().getResources().getDisplayMetrics().widthPixels - (px * 2);
        setSize(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void initViews() {
        // The layout is inflated with the application context from AppContextProvider rather than
        // the activity.
        View parentView = LayoutInflater.from(AppContextProvider.getContext()).inflate(
                R.layout.c9, null);

        titleView = (TextView) parentView.findViewById(R.id.mw);

        messageView = (TextView) parentView.findViewById(R.id.my);

        closeButton = (ImageView) parentView.findViewById(R.id.mz);

        positiveButton = (TextView) parentView.findViewById(R.id.n0);
        setContentView(parentView);
        // Clicks are bound only after all four views are found, because bindClicks uses
        // positiveButton and closeButton.
        bindClicks();
    }

    public void setPositiveText(int resId) {
        positiveButton.setText(resId);
    }

    /**
     * Set this before either button can be tapped: both button listeners call it without a null
     * check.
     */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    void bindClicks() {
        positiveButton.setOnClickListener(new PositiveButtonListener(this));
        closeButton.setOnClickListener(new NegativeButtonListener(this));
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    /**
     * Both overrides have empty bodies. Button taps are handled by the separate listener objects
     * instead.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
    }

}
