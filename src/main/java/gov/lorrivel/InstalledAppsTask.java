/*
 * Worker for fetchInstalledApplications: stores the installed applications for the given flags in
 * installedAppsResult, retrying up to three times when the PackageManager call throws.
 */
package gov.lorrivel;

class InstalledAppsTask implements Runnable {

    final PackageInfoLoader owner;
    final int flags;

    InstalledAppsTask(PackageInfoLoader owner, int flags) {
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.installedAppsResult = owner.getInstalledApplications(flags);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
