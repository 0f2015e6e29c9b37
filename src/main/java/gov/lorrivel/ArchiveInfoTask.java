package gov.lorrivel;

/**
 * Runnable for fetchArchivePackageInfo. It tries up to three times; if all fail,
 * archiveInfoResult stays null.
 */
class ArchiveInfoTask implements Runnable {

    final PackageInfoLoader owner;
    final String archivePath;
    final int flags;

    ArchiveInfoTask(PackageInfoLoader owner, String archivePath, int flags) {
        this.owner = owner;
        this.archivePath = archivePath;
        this.flags = flags;
    }

    @Override
    public void run() {
        int time = 0;
        while (time < 3) {
            try {
                owner.archiveInfoResult = owner.getArchivePackageInfo(archivePath, flags);
                break;
            } catch (Exception e) {
                time++;
                e.printStackTrace();
            }
        }
    }
}
