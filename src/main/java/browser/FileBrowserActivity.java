/*
 * Builds its content in code as a FrameLayout with the media_content id, places the image list
 * fragment in it, and passes the intent extra on to tell the fragment whether to show internal
 * storage, which defaults to false.
 */
package browser;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.ImageListFragment;

/**
 * Hosts the image list, of internal storage when "arg_is_internal_storage" says so.
 */
public class FileBrowserActivity extends BaseActivity {
    private ImageListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.media_content);
        setContentView(content);
        fragment = new ImageListFragment();
        fragment.setInternalStorage(getIntent().getBooleanExtra("arg_is_internal_storage", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.media_content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment decides: the activity goes back only when the fragment's onBackPressed
        // returns true.
        if (fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
