/*
 * Runs a feedback form whose views are looked up once in onCreate and then reached by the separate
 * listener classes through static accessors that take the activity. The warning text, feedback
 * types, network check, tip flag and mail intent all come from the FeedbackActions instance, and
 * this activity shows or hides views according to its answers. Picking a type goes through a popup
 * list whose clicks come back to onItemClick. Submitting builds a mail subject from the chosen
 * type and hands the intent to a mail app.
 */
package ui.charge;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mymedia.file.manager.R;

import java.util.Timer;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.FeedbackActions;
import gov.lorrivel.FeedbackActionsImpl;
import gov.lorrivel.FeedbackFormCallback;
import gov.lorrivel.FinishClickListener;
import gov.lorrivel.HideClickListener;
import gov.lorrivel.PopupDismissListener;
import gov.lorrivel.PressAlphaTouchListener;
import gov.lorrivel.RefreshClickListener;
import gov.lorrivel.RotateClickListener;
import gov.lorrivel.SaveClickListener;
import gov.lorrivel.ShowKeyboardTask;
import gov.lorrivel.ToggleExpandListener;
import gov.lorrivel.ToggleRotateListener;

/**
 * The feedback form: a type, a required summary and optional details, sent through the mail app.
 * It is its own FeedbackFormCallback; the listeners reach its views through the static accessors.
 */
public class SmartChargeActivity extends BaseActivity implements FeedbackFormCallback, AdapterView.OnItemClickListener {
    private final FeedbackActions actions = new FeedbackActionsImpl();
    /**
     * Used once, to raise the keyboard after a delay. It is cancelled in onDestroy, which discards
     * the task if it has not run yet.
     */
    private final Timer timer = new Timer();
    private View tipView;
    private View errorView;
    private View popupArrow;
    private View pressedView;
    private TextView typeView;
    private EditText inputView;
    private EditText extraInputView;
    private View firstPanel;
    private View secondPanel;
    private View firstArrow;
    private View secondArrow;
    private PopupWindow popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_charge_form);
        tipView = findViewById(R.id.form_tip);
        errorView = findViewById(R.id.form_error);
        popupArrow = findViewById(R.id.form_popup_arrow);
        pressedView = findViewById(R.id.form_submit);
        typeView = (TextView) findViewById(R.id.form_type);
        inputView = (EditText) findViewById(R.id.form_input);
        extraInputView = (EditText) findViewById(R.id.form_extra);
        firstPanel = findViewById(R.id.form_first_panel);
        // There is no separate container for the second panel, so getSecondPanel returns the extra
        // input field itself.
        secondPanel = extraInputView;
        firstArrow = findViewById(R.id.form_first_arrow);
        secondArrow = findViewById(R.id.form_second_arrow);

        ((TextView) findViewById(R.id.form_tip_text)).setText(actions.getWarningText());
        // The type label starts on the first feedback type, so getFeedbackTypes must return at
        // least one entry.
        typeView.setText(actions.getFeedbackTypes()[0]);
        findViewById(R.id.form_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.form_tip_close).setOnClickListener(new HideClickListener(this));
        findViewById(R.id.form_retry).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.form_selector).setOnClickListener(new RotateClickListener(this));
        pressedView.setOnTouchListener(new PressAlphaTouchListener(this));
        pressedView.setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.form_first_header).setOnClickListener(new ToggleExpandListener(this));
        findViewById(R.id.form_second_header).setOnClickListener(new ToggleRotateListener(this));
        // Both run here so the error row and the tip start out matching the network and the stored
        // tip flag. The keyboard task follows 300 ms later on the Timer's thread.
        refresh();
        onShow();
        timer.schedule(new ShowKeyboardTask(this), 300);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The form shows an error row with a retry button while there is no network.
     */
    public void refresh() {
        // Hidden while the network is up and shown otherwise. Each call reads the state again.
        errorView.setVisibility(actions.isNetworkAvailable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onShow() {
        // The tip stays hidden once isTipShown reports it as dismissed, which onClear records
        // through markTipShown.
        tipView.setVisibility(actions.isTipShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * The tip was closed: it stays closed on later visits.
     */
    @Override
    public void onClear() {
        actions.markTipShown();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onHide() {
        actions.clearPending();
    }

    @Override
    public void onSubmit(String title, String content) {
        // The subject joins the label's type and the title. For example, type "Bug" and title
        // "Crash on open" give "Bug: Crash on open". The content is passed to buildEmailIntent
        // with it.
        String subject = typeView.getText() + ": " + title;
        try {
            startActivity(actions.buildEmailIntent(content, subject, getString(R.string.feedback_address)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.apps_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A type picked in the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same array the popup's adapter was built from, so the label matches
        // the tapped row. popup was set by showPopup, which registers this activity as the list's
        // click listener.
        typeView.setText(actions.getFeedbackTypes()[position]);
        popup.dismiss();
    }

    public static FeedbackFormCallback getCallback(SmartChargeActivity a) {
        return a;
    }

    public static View getTipView(SmartChargeActivity a) {
        return a.tipView;
    }

    public static View getPopupArrow(SmartChargeActivity a) {
        return a.popupArrow;
    }

    /**
     * Lists the feedback types under the anchor.
     */
    public static void showPopup(SmartChargeActivity a, View anchor) {
        ListView list = new ListView(a);
        // A fresh list and popup are built on every call. The popup is focusable, as wide as the
        // anchor and as tall as its rows.
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, a.actions.getFeedbackTypes()));
        list.setOnItemClickListener(a);
        a.popup = new PopupWindow(list, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        a.popup.setOnDismissListener(new PopupDismissListener(a));
        a.popup.showAsDropDown(anchor);
    }

    public static View getPressedView(SmartChargeActivity a) {
        return a.pressedView;
    }

    /**
     * Hides the error row without checking the network again; refresh is what re-reads it.
     */
    public static void resetState(SmartChargeActivity a) {
        a.errorView.setVisibility(View.GONE);
    }

    public static EditText getInputView(SmartChargeActivity a) {
        return a.inputView;
    }

    public static EditText getExtraInputView(SmartChargeActivity a) {
        return a.extraInputView;
    }

    /**
     * Passes input as the title and extra as the content of onSubmit.
     */
    public static void submit(SmartChargeActivity a, String input, String extra) {
        a.onSubmit(input, extra);
    }

    public static View getFirstPanel(SmartChargeActivity a) {
        return a.firstPanel;
    }

    public static View getSecondPanel(SmartChargeActivity a) {
        return a.secondPanel;
    }

    public static View getFirstArrow(SmartChargeActivity a) {
        return a.firstArrow;
    }

    public static View getSecondArrow(SmartChargeActivity a) {
        return a.secondArrow;
    }
}
