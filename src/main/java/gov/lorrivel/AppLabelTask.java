/*
 * Worker for fetchAppLabel: stores the display label for an ApplicationInfo in labelResult, making
 * up to three attempts when PackageManager throws and stopping at the first call that returns.
 */
package gov.lorrivel;

import android.content.pm.ApplicationInfo;

class AppLabelTask implements Runnable {

    final PackageInfoLoader owner;
    final ApplicationInfo appInfo;

    AppLabelTask(PackageInfoLoader owner, ApplicationInfo info) {
        this.owner = owner;
        this.appInfo = info;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.labelResult = owner.loadAppLabel(appInfo);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
