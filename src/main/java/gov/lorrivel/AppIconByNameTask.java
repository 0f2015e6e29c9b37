/*
 * Worker for fetchIconByPackage: stores the named package's icon in the loader's shared
 * iconResult, retrying up to three times, though loadIconByPackageName already turns a lookup
 * failure into null.
 */
package gov.lorrivel;

class AppIconByNameTask implements Runnable {

    final PackageInfoLoader owner;
    final String packageName;

    AppIconByNameTask(PackageInfoLoader owner, String name) {
        this.owner = owner;
        this.packageName = name;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.iconResult = owner.loadIconByPackageName(packageName);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
