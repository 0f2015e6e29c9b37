/*
 * Removes itself before calling back, so each request must be made through a fresh instance.
 */
package gov.lorrivel;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

/**
 * Headless fragment that receives the user's answer to PermissionHelper's request, hands it to the
 * callback and removes itself.
 */
public class PermissionFragment extends Fragment {
    ResultCallback<Boolean> callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted, which counts as denied; each result
        // is then AND-ed, so [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Allowing state loss lets the removal go through even after the activity has saved its
        // state.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) {
            callback.onSuccess(granted);
        }
    }
}
