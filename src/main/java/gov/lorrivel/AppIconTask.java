/*
 * Worker for fetchAppIcon: puts the icon for an ApplicationInfo into the loader's shared
 * iconResult, retrying up to three times when the call throws; if every try fails, nothing is
 * stored.
 */
package gov.lorrivel;

import android.content.pm.ApplicationInfo;

class AppIconTask implements Runnable {

    final PackageInfoLoader owner;
    final ApplicationInfo appInfo;


    AppIconTask(PackageInfoLoader owner, ApplicationInfo info) {
        this.owner = owner;
        this.appInfo = info;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.iconResult = owner.loadAppIcon(appInfo);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
