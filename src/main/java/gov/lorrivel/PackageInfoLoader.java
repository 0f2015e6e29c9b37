/*
 * Process-wide singleton for PackageManager lookups that hands each lookup to a short-lived thread
 * and blocks the caller until it ends. Each public fetch method starts a task Runnable, joins it,
 * then takes the value the task left in a volatile result field and resets that field to null. The
 * methods hold the instance lock throughout, so fetches run one at a time and cannot mix results,
 * which matters because three icon fetches share iconResult. The package-private methods are the
 * calls the tasks make; each gets packageManager from the app context again if it is null.
 */
package gov.lorrivel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.List;

import tk.app.common.util.AppContextProvider;

public class PackageInfoLoader {

    private static PackageInfoLoader instance;

    /**
     * Result slots: a task writes one on its worker thread, and the fetch that started it reads it
     * after join and resets it to null.
     */
    volatile PackageInfo packageInfoResult = null;
    volatile PackageInfo archiveInfoResult = null;
    volatile ApplicationInfo appInfoResult = null;
    volatile Drawable iconResult = null;
    volatile List<PackageInfo> installedPackagesResult = null;
    volatile List<ApplicationInfo> installedAppsResult = null;
    private volatile List<ResolveInfo> resolveInfos = null;
    volatile CharSequence labelResult = null;
    private volatile ActivityInfo activityInfo = null;
    volatile String[] uidPackagesResult = null;
    private volatile ResolveInfo resolveInfo = null;
    private volatile Intent intent = null;
    /**
     * Set when the singleton is created, so AppContextProvider must already hold a context;
     * package-private so ArchiveIconTask can set it too.
     */
    PackageManager packageManager = AppContextProvider.getContext().getPackageManager();

    private PackageInfoLoader() {
    }

    /**
     * Locking on the class keeps two first callers from creating two instances.
     */
    public static PackageInfoLoader getInstance() {
        synchronized (PackageInfoLoader.class) {
            if (instance == null) {
                instance = new PackageInfoLoader();
            }
            return instance;
        }
    }

    /**
     * Throws NameNotFoundException for a package that is not installed, which PackageInfoTask
     * catches and retries.
     */
    final PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getPackageInfo(packageName, flags);
    }

    Drawable loadAppIcon(ApplicationInfo info) {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getApplicationIcon(info);
    }

    List<PackageInfo> getInstalledPackages(int flags) {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getInstalledPackages(flags);
    }

    /**
     * An archive that cannot be parsed yields null rather than an exception, so ArchiveInfoTask
     * stores null on its first try.
     */
    final PackageInfo getArchivePackageInfo(String archiveFilePath, int flags) {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getPackageArchiveInfo(archiveFilePath, flags);
    }

    /**
     * Null when no package has that uid.
     */
    final String[] getPackagesForUid(int uid) {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getPackagesForUid(uid);
    }

    CharSequence loadAppLabel(ApplicationInfo info) {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getApplicationLabel(info);
    }

    /**
     * Unlike loadAppIcon, this swallows every exception, including NameNotFoundException for an
     * unknown name, and returns null.
     */
    Drawable loadIconByPackageName(String name) {
        Drawable icon = null;
        try {
            if (packageManager == null) {
                packageManager = AppContextProvider.getContext().getPackageManager();
            }

            icon = packageManager.getApplicationIcon(name);
        } catch (Exception ignored) {
        }
        return icon;
    }

    final ApplicationInfo getApplicationInfo(String name, int flags) throws PackageManager.NameNotFoundException{
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getApplicationInfo(name, flags);
    }

    final List<ApplicationInfo> getInstalledApplications(int flags) {
        if (packageManager == null) {
            packageManager = AppContextProvider.getContext().getPackageManager();
        }

        return packageManager.getInstalledApplications(flags);
    }

    /**
     * The pattern shared by every fetch: start a worker, wait with join, take the stored value and
     * clear the slot before another fetch can enter. E.g. an unknown package name makes all three
     * tries throw, so this returns null.
     */
    public PackageInfo fetchPackageInfo(String packageName, int flags) {
        synchronized (this) {
            Thread getPackageInfoThread = new Thread(new PackageInfoTask(this, packageName, flags));
            getPackageInfoThread.start();
            try {
                getPackageInfoThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PackageInfo local = packageInfoResult;
            packageInfoResult = null;
            return local;
        }
    }

    /**
     * Returns null for an unknown package name, since loadIconByPackageName swallows the failure.
     */
    public Drawable fetchIconByPackage(String packageName) {
        synchronized (this) {
            Thread getIconThread = new Thread(new AppIconByNameTask(this, packageName));
            getIconThread.start();
            try {
                getIconThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Drawable local = iconResult;
            iconResult = null;
            return local;
        }
    }

    /**
     * Returns null for an empty or missing path or an unparseable archive; otherwise the archive's
     * icon scaled to width by height pixels.
     */
    public Drawable fetchArchiveIcon(String filePath, int width, int height) {
        synchronized (this) {
            Thread getIconThread = new Thread(new ArchiveIconTask(this, filePath, width, height));
            getIconThread.start();
            try {
                getIconThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Drawable local = iconResult;
            iconResult = null;
            return local;
        }
    }

    public CharSequence fetchAppLabel(ApplicationInfo info) {
        synchronized (this) {
            Thread getLabelThread = new Thread(new AppLabelTask(this, info));
            getLabelThread.start();
            try {
                getLabelThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            CharSequence local = labelResult;
            labelResult = null;
            return local;
        }
    }

    public List<PackageInfo> fetchInstalledPackages(int flags) {
        synchronized (this) {
            Thread getPackagesThread = new Thread(new InstalledPackagesTask(this, flags));
            getPackagesThread.start();
            try {
                getPackagesThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            List<PackageInfo> local = installedPackagesResult;
            installedPackagesResult = null;
            return local;
        }
    }

    /**
     * Shares iconResult with the other icon fetches; the instance lock keeps their results apart.
     */
    public Drawable fetchAppIcon(ApplicationInfo info) {
        synchronized (this) {
            Thread getIconThread = new Thread(new AppIconTask(this, info));
            getIconThread.start();
            try {
                getIconThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Drawable local = iconResult;
            iconResult = null;
            return local;
        }
    }

    public PackageInfo fetchArchivePackageInfo(String filePath, int flags) {
        synchronized (this) {
            Thread getArchiveInfoThread = new Thread(new ArchiveInfoTask(this, filePath, flags));
            getArchiveInfoThread.start();
            try {
                getArchiveInfoThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PackageInfo local = archiveInfoResult;
            archiveInfoResult = null;
            return local;
        }
    }

    public String[] fetchPackagesForUid(int uid) {
        synchronized (this) {
            Thread getPackagesThread = new Thread(new PackageUidsTask(this, uid));
            getPackagesThread.start();
            try {
                getPackagesThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String[] local = uidPackagesResult;
            uidPackagesResult = null;
            return local;
        }
    }

    public ApplicationInfo fetchApplicationInfo(String packageName, int flags) {
        synchronized (this) {
            Thread getAppInfoThread = new Thread(new AppInfoTask(this, packageName, flags));
            getAppInfoThread.start();
            try {
                getAppInfoThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ApplicationInfo local = appInfoResult;
            appInfoResult = null;
            return local;
        }
    }

    public List<ApplicationInfo> fetchInstalledApplications(int flags) {
        synchronized (this) {
            Thread applicationsThread = new Thread(new InstalledAppsTask(this, flags));
            applicationsThread.start();
            try {
                applicationsThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            List<ApplicationInfo> local = installedAppsResult;
            installedAppsResult = null;
            return local;
        }
    }

    /**
     * Returns the shared manager without the null check the worker methods perform.
     */
    public PackageManager getPackageManager() {
        return packageManager;
    }

}
