package gov.lorrivel;

/**
 * Runnable for fetchArchivePackageInfo; packageName holds the archive file path. It tries up to
 * three times; if all fail, archiveInfoResult stays null.
 */
class ArchiveInfoTask implements Runnable {

    final PackageInfoLoader owner;
    final String packageName;
    final int flags;

    ArchiveInfoTask(PackageInfoLoader owner, String packageName, int flags) {
        this.owner = owner;
        this.packageName = packageName;
        this.flags = flags;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.archiveInfoResult = owner.getArchivePackageInfo(packageName, flags);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
