/*
 * Worker for fetchInstalledPackages: stores the installed packages for the given flags in
 * installedPackagesResult, retrying up to three times when the PackageManager call throws.
 */
package gov.lorrivel;

class InstalledPackagesTask implements Runnable {

    final PackageInfoLoader owner;
    final int flags;

    InstalledPackagesTask(PackageInfoLoader owner, int flags) {
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.installedPackagesResult = owner.getInstalledPackages(flags);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
