package settings.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.NotificationSetting;
import gov.lorrivel.VibrateSetting;

/**
 * The notifications and vibration switches; a change here also shows in the drawer.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox notifications;
    private CheckBox vibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_settings);
        notifications = (CheckBox) findViewById(R.id.home_setting_notifications);
        notifications.setChecked(NotificationSetting.getInstance().isEnabled());
        notifications.setOnClickListener(this);
        vibrate = (CheckBox) findViewById(R.id.home_setting_vibrate);
        vibrate.setChecked(VibrateSetting.getInstance().isEnabled());
        vibrate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == notifications) {
            notifications.setChecked(NotificationSetting.getInstance().toggle());
        } else {
            vibrate.setChecked(VibrateSetting.getInstance().toggle());
        }
    }
}
