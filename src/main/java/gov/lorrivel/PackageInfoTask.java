/*
 * Worker for fetchPackageInfo: stores the PackageInfo for a package name and flag set in
 * packageInfoResult; an unknown package throws NameNotFoundException on each try, so after the
 * third failure nothing is stored.
 */
package gov.lorrivel;

class PackageInfoTask implements Runnable {

    final PackageInfoLoader owner;
    final String packageName;
    final int flags;

    PackageInfoTask(PackageInfoLoader owner, String packageName, int flags) {
        this.owner = owner;
        this.packageName = packageName;
        this.flags = flags;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.packageInfoResult = owner.getPackageInfo(packageName, flags);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
