/*
 * Reads dialog_type from the launch intent, builds the matching paste dialog and shows it. An
 * unknown type finishes at once. The shown dialog is kept so onDialogShown can dismiss it.
 * Cancelling any of the three dialogs goes through PasteQuestionCancelListener with the path the
 * paste waits on.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import gov.lorrivel.ConfirmationDialog;
import gov.lorrivel.DialogResultListener;
import gov.lorrivel.FileNameDialog;
import gov.lorrivel.FileSelectListener;
import gov.lorrivel.FileSelectionDialog;
import gov.lorrivel.MergeFolderListener;

/**
 * A screen with no face of its own that shows one paste question over whatever is on screen:
 * dialog_type 1 a duplicate file, 2 a folder already there, 3 the entries a paste could not take.
 * The dialog's listener finishes it.
 */
public class HostActivity extends Activity {
    /**
     * Stays null when onCreate finished early on an unknown type; onDialogShown checks for that.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Stays null for type 3, so cancelling the failed-entries list stops no task and only
        // closes this screen.
        String pasteKey = null;
        switch (intent.getIntExtra("dialog_type", 0)) {
            case 1:
                String path = intent.getStringExtra("paste_duplicate_file_path");
                pasteKey = path;
                // A missing is_single extra counts as a single file.
                dialog = new ConfirmationDialog(this, path,
                        intent.getBooleanExtra("paste_duplicate_file_is_single", true),
                        new DialogResultListener(this, path));
                break;
            case 2:
                String folder = intent.getStringExtra("paste_sub_folder_source_path");
                pasteKey = folder;
                dialog = new FileNameDialog(this, folder, new MergeFolderListener(this, folder));
                break;
            case 3:
                dialog = new FileSelectionDialog(this, intent.getStringArrayListExtra("paste_failed_source_path"),
                        new FileSelectListener(this, intent.getBooleanExtra("paste_failed_is_copy", true),
                                intent.getStringExtra("paste_failed_dest_path")));
                break;
            default:
                finish();
                return;
        }
        // Back or a tap beside the question stops the paste that waits on it.
        dialog.setOnCancelListener(new PasteQuestionCancelListener(this, pasteKey));
        dialog.show();
    }

    /**
     * Another dialog took over from the one shown here: that one closes.
     */
    public static void onDialogShown(HostActivity activity) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
