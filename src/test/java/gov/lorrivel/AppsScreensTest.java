package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import app.notify.action.receiver.NotificationReceiver;
import tk.app.common.util.AppContextProvider;
import ui.charge.SmartChargeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppsScreensTest {

    private final Context context = AppContextProvider.getContext();

    private boolean smartCharge() {
        return PreferenceStore.getInstance(context).getBoolean("key_smart_charge_enable", false);
    }

    @Test
    public void smartChargeDialogSwitchesAndKeepsTheSetting() {
        Activity host = Robolectric.setupActivity(Activity.class);
        new SmartChargeDialog(host).show();
        SmartChargeDialog dialog = (SmartChargeDialog) ShadowDialog.getLatestDialog();
        View toggle = dialog.findViewById(R.id.l2);
        assertFalse(toggle.isSelected());

        toggle.performClick();
        assertTrue(smartCharge());
        assertTrue(toggle.isSelected());
        assertEquals(context.getString(R.string.ks), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.l3).performClick();
        assertFalse(dialog.isShowing());

        new SmartChargeDialog(host).show();
        View again = ShadowDialog.getLatestDialog().findViewById(R.id.l2);
        assertTrue(again.isSelected());
        again.performClick();
        assertFalse(smartCharge());
        assertEquals(context.getString(R.string.kr), ShadowToast.getTextOfLatestToast());
    }

    private SmartChargeActivity openForm() {
        return Robolectric.buildActivity(SmartChargeActivity.class).setup().get();
    }

    @Test
    public void formRefusesAnEmptySummaryAndMailsAFilledOne() throws Exception {
        SmartChargeActivity form = openForm();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 0; i < 40 && !shadowOf(imm).isSoftInputVisible(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(imm).isSoftInputVisible());
        ((EditText) form.findViewById(R.id.form_input)).setText("   ");
        form.findViewById(R.id.form_submit).performClick();
        assertEquals(context.getString(R.string.gg), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.form_input)).setText(" Crash on copy ");
        ((EditText) form.findViewById(R.id.form_extra)).setText("Copying a folder");
        form.findViewById(R.id.form_submit).performClick();
        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Problem: Crash on copy", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Copying a folder", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());
    }

    @Test
    public void formControlsWork() {
        SmartChargeActivity form = openForm();
        View tip = form.findViewById(R.id.form_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(context.getString(R.string.gd), ((TextView) form.findViewById(R.id.form_tip_text)).getText().toString());
        form.findViewById(R.id.form_tip_close).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.GONE, openForm().findViewById(R.id.form_tip).getVisibility());

        View arrow = form.findViewById(R.id.form_popup_arrow);
        form.findViewById(R.id.form_selector).performClick();
        assertEquals(180F, arrow.getRotation(), 0F);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        types.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        assertEquals(0F, arrow.getRotation(), 0F);
        assertEquals("Suggestion", ((TextView) form.findViewById(R.id.form_type)).getText().toString());

        View panel = form.findViewById(R.id.form_first_panel);
        form.findViewById(R.id.form_first_header).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(180F, form.findViewById(R.id.form_first_arrow).getRotation(), 0F);
        form.findViewById(R.id.form_first_header).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        form.findViewById(R.id.form_second_header).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.form_extra).getVisibility());

        View submit = form.findViewById(R.id.form_submit);
        long now = SystemClock.uptimeMillis();
        submit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.3F, submit.getAlpha(), 0F);
        submit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(1F, submit.getAlpha(), 0F);

        form.findViewById(R.id.form_back).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void formOfflineShowsRetry() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SmartChargeActivity form = openForm();
        View error = form.findViewById(R.id.form_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        form.findViewById(R.id.form_retry).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        form.findViewById(R.id.form_retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void progressTapBringsTheAppForward() {
        ComponentName home = new ComponentName(context, "app.filebrowser.HomeActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(home, launcher);

        context.sendBroadcast(new Intent(context, NotificationReceiver.class));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(home, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aFinishedExtractionIsScanned() {
        result.CompletedPathHandler.handle(context, "/sdcard/archive");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/archive"));
    }
}
