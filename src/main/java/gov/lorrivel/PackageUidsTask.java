/*
 * Worker for fetchPackagesForUid: stores the package names for a uid in uidPackagesResult, with up
 * to three tries; a null answer from PackageManager ends the loop at once.
 */
package gov.lorrivel;

class PackageUidsTask implements Runnable {

    final PackageInfoLoader owner;
    final int uid;

    PackageUidsTask(PackageInfoLoader owner, int uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.uidPackagesResult = owner.getPackagesForUid(uid);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
