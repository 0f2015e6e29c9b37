/*
 * Reads the extracted folder's path from the intent and shows it in an indefinite Snackbar on the
 * content root. The Snackbar has an action for that path, and the root gets a tap listener.
 * ResultSnackbarCallback ends the screen once the Snackbar goes away.
 */
package zipview;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.OpenFolderClickListener;
import gov.lorrivel.SnackbarCloseListener;

/**
 * The result of an extraction over the screen behind: a Snackbar whose action opens the folder;
 * a tap beside it closes the screen.
 */
public class ZipActivity extends BaseActivity {

    /**
     * The extracted folder, under the key the finished-extraction notification uses.
     */
    public static final String EXTRA_PATH = "param_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        View root = findViewById(android.R.id.content);
        // LENGTH_INDEFINITE keeps it up until the action, the root tap or another dismissal
        // removes it, and every dismissal finishes the activity.
        Snackbar snackbar = Snackbar.make(root, getString(R.string.archive_extracted, path), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.archive_open, new OpenFolderClickListener(this, snackbar, path));
        root.setOnClickListener(new SnackbarCloseListener(this, snackbar));
        snackbar.addCallback(new ResultSnackbarCallback(this));
        snackbar.show();
    }
}
