/*
 * Action sheet for one archive, offering look, extract and close. Look and extract both dismiss
 * the sheet, show a shared progress dialog and start a worker thread that checks for encryption.
 * The thread calls back into the package-private methods here, and each of them posts a runnable
 * to the UI thread. That runnable opens or extracts plainly, prompts for a password or shows the
 * info dialog. The runnables close the progress dialog and read entry, context, activity and
 * progressDialog straight from this object.
 */
package gov.lorrivel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import tk.app.common.util.AppContextProvider;

public class ZipActionDialog extends BaseDialog implements View.OnClickListener {

    ZipFileEntry entry;
    ProgressDialog progressDialog;
    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * base dialog's context here.
     */
    Context context = getContext().getApplicationContext();

    public ZipActionDialog(Activity activity, ZipFileEntry entry) {
        super(activity, true);
        this.entry = entry;
        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, R.layout.cb, null);

        setContentView(view, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView name = (TextView) view.findViewById(R.id.n9);
        name.setText(entry.getName());

        TextView look_text = (TextView) view.findViewById(R.id.n_);
        look_text.setOnClickListener(this);
        TextView extract_text = (TextView) view.findViewById(R.id.na);
        extract_text.setOnClickListener(this);
        TextView close_text = (TextView) view.findViewById(R.id.nb);
        close_text.setOnClickListener(this);
    }

    /**
     * Worker threads call this, so the info dialog is posted to the UI thread; ShowInfoRunnable
     * then shows it only while progress is still showing.
     */
    void showStatus(int status) {
        AppContextProvider.runOnUiThread(new ShowInfoRunnable(this));
    }

    /**
     * Passes the path and password, null for an unprotected archive, to the NotificationState
     * singleton's extract.
     */
    void extract(String password) {
        NotificationState.getInstance().extract(entry.getFile().getPath(), password);
    }

    /**
     * The methods below are called from worker threads, so each posts its UI work to the UI thread
     * instead of touching views directly.
     */
    final void promptExtractPassword() {
        AppContextProvider.runOnUiThread(new ShowExtractPasswordRunnable(this));
    }

    final void promptOpenPassword() {
        AppContextProvider.runOnUiThread(new ShowOpenPasswordRunnable(this));
    }

    final void extractPlain() {
        AppContextProvider.runOnUiThread(new ExtractPlainRunnable(this));
    }

    final void openPlain() {
        AppContextProvider.runOnUiThread(new OpenPlainRunnable(this));
    }

    /**
     * Does nothing if the progress dialog was never created.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Created once and reused on later look or extract runs of this sheet; touches outside it do
     * not cancel it.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(context.getString(R.string.h8));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Progress must be showing before the thread starts, because LookThread acts only while
     * progressDialog.isShowing(); starting the thread first could let it check too early and do
     * nothing.
     */
    private void startLook() {
        dismiss();
        showProgress();
        new LookThread(this).start();
    }

    /**
     * Same order as startLook, for ExtractThread, which checks the same condition.
     */
    private void startExtract() {
        dismiss();
        showProgress();
        new ExtractThread(this).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The event is logged after the work has started; the same holds for the other
            // branches.
            case R.id.na:
                startExtract();
                EventLogger.logEvent("c000_zip_extrat");
                break;
            case R.id.nb:
                dismiss();
                EventLogger.logEvent("c000_zip_cancel");
                break;
            case R.id.n_:
                startLook();
                EventLogger.logEvent("c000_zip_look");
                break;

            default:
                break;
        }
    }

}
