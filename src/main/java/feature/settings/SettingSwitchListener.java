/*
 * Handles a tap on any switch of the settings screen and picks the setting to flip by the view's
 * id.
 */
package feature.settings;

import android.view.View;
import android.widget.Switch;

import com.mymedia.file.manager.R;

import gov.lorrivel.FileListSettings;
import gov.lorrivel.NotificationSetting;
import gov.lorrivel.ToastUtil;
import gov.lorrivel.VibrateSetting;

class SettingSwitchListener
        implements View.OnClickListener {
    final FileSettingsActivity activity;

    SettingSwitchListener(FileSettingsActivity parent) {
        activity = parent;
    }

    /**
     * Flips the tapped setting through the drawer's own call, shows its new value and announces
     * it with the drawer's toast.
     */
    public void onClick(View view) {
        boolean on;
        int message;
        switch (view.getId()) {
            case R.id.settings_notifications:
                on = NotificationSetting.getInstance().toggle();
                message = on ? R.string.ku : R.string.kt;
                break;
            case R.id.settings_vibrate:
                on = VibrateSetting.getInstance().toggle();
                message = on ? R.string.kl : R.string.kk;
                break;
            default:
                // Any id other than the two above is treated as the hidden-files switch.
                on = FileListSettings.getInstance().toggleShowHidden();
                message = on ? R.string.kj : R.string.ki;
                break;
        }
        ((Switch) view).setChecked(on);
        // The toast text depends on the new value, with one resource for on and another for off.
        ToastUtil.show(activity, message);
    }
}
