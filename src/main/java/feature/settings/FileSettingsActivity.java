package feature.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;

/**
 * The settings screen, opened by the drawer and the storage page's scan banner: a plain page under
 * its title.
 */
public class FileSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setPadding(32, 32, 32, 32);
        title.setText(R.string.media_file_settings);
        setContentView(title);
    }
}
