/*
 * Flips the stored smart-charge flag on each click of the dialog's icon. It then marks the icon
 * selected to match and shows one of two toasts on the dialog's activity.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.Toast;

import com.mymedia.file.manager.R;

import tk.app.common.util.AppContextProvider;

class SmartChargeToggleListener implements View.OnClickListener {

    final SmartChargeDialog owner;

    SmartChargeToggleListener(SmartChargeDialog smartChargeDialog) {
        this.owner = smartChargeDialog;
    }

    @Override
    public void onClick(View view) {
        // Read afresh on every click, so a change made elsewhere is honoured. A stored true gives
        // false, and an absent or false value gives true.
        boolean enabled = !PreferenceStore.getInstance(AppContextProvider.getAppContext()).getBoolean("key_smart_charge_enable", false);
        // The new value is saved before the icon and toast reflect it.
        PreferenceStore.getInstance(AppContextProvider.getAppContext()).putBoolean("key_smart_charge_enable", enabled);
        view.setSelected(enabled);
        if (enabled) {
            Toast.makeText(owner.activity, R.string.ks, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.activity, R.string.kr, Toast.LENGTH_SHORT).show();
        }
    }
}
