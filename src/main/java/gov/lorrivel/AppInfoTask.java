/*
 * Worker for fetchApplicationInfo: looks up an installed package's ApplicationInfo with the given
 * flags and stores it in appInfoResult; an unknown name throws NameNotFoundException on each try,
 * so three failures leave nothing stored.
 */
package gov.lorrivel;

class AppInfoTask implements Runnable {

    final PackageInfoLoader owner;
    final String packageName;
    final int flags;

    AppInfoTask(PackageInfoLoader owner, String packageName, int flags) {
        this.owner = owner;
        this.packageName = packageName;
        this.flags = flags;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.appInfoResult = owner.getApplicationInfo(packageName, flags);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
