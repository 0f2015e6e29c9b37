/*
 * Three switches, for notifications, vibration and hidden files, each start at their setting's
 * current value. All three share one click listener, which tells them apart by id.
 */
package feature.settings;

import android.os.Bundle;
import android.widget.Switch;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.FileListSettings;
import gov.lorrivel.NotificationSetting;
import gov.lorrivel.VibrateSetting;

/**
 * The settings screen, opened by the drawer and the storage page's scan banner: a switch for each
 * setting that the drawer flips, showing its current value.
 */
public class FileSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_page);
        SettingSwitchListener listener = new SettingSwitchListener(this);
        setUp(R.id.settings_notifications, NotificationSetting.getInstance().isEnabled(), listener);
        setUp(R.id.settings_vibrate, VibrateSetting.getInstance().isEnabled(), listener);
        setUp(R.id.settings_show_hidden, FileListSettings.getInstance().isShowHidden(), listener);
    }

    /**
     * A click listener rather than a checked-change listener, so setting the starting state here
     * does not trigger a toggle.
     */
    private void setUp(int id, boolean on, SettingSwitchListener listener) {
        Switch view = (Switch) findViewById(id);
        view.setChecked(on);
        view.setOnClickListener(listener);
    }
}
