/*
 * Starts a screen that hosts a browser fragment for the folder passed as "param_path", handing the
 * path to the fragment through its arguments. The handled and confirmed flags are set and read by
 * other classes through the static accessors.
 */
package ui.detail.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mymedia.file.manager.R;

import gov.lorrivel.BackClickListener;
import gov.lorrivel.BaseActivity;
import gov.lorrivel.BrowserFragment;
import gov.lorrivel.ToggleStateListener;

/**
 * Opens the file browser at one folder, "param_path", under a bar with a back button.
 */
public class DetailActivity extends BaseActivity {
    private boolean handled;
    private boolean confirmed;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("param_path", path);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isHandled(DetailActivity activity) {
        return activity.handled;
    }

    public static void setHandled(DetailActivity activity, boolean handled) {
        activity.handled = handled;
    }

    public static void setConfirmed(DetailActivity activity, boolean confirmed) {
        activity.confirmed = confirmed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_detail);
        findViewById(R.id.media_back).setOnClickListener(new BackClickListener(this));
        BrowserFragment fragment;
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a second one.
        if (savedInstanceState == null) {
            fragment = new BrowserFragment();
            Bundle args = new Bundle();
            args.putString("param_path", getIntent().getStringExtra("param_path"));
            fragment.setArguments(args);
            // commitNow attaches the fragment at once, so it is in place before setListener below.
            getSupportFragmentManager().beginTransaction().add(R.id.media_content, fragment).commitNow();
        } else {
            fragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.media_content);
        }
        // The listener is set on both paths, so a restored fragment gets one as well.
        fragment.setListener(new ToggleStateListener(this));
    }
}
