package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Process;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tk.app.common.util.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class AppsPackagesTest {

    private final Context context = AppContextProvider.getContext();

    /**
     * Robolectric parses the APK (its package, test.icon.app) but answers its icon with the
     * platform's default adaptive icon, which the loader rejects: null. With a bitmap icon
     * registered for that package the file list gets it scaled to 120x120.
     */
    @Test
    public void anApkOnTheStorageShowsItsOwnIconScaled() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/app.apk");
        apk.getParentFile().mkdirs();
        Files.copy(new File("src/test/data/apps-icon.apk").toPath(), apk.toPath());
        PackageInfoLoader loader = PackageInfoLoader.getInstance();

        assertNull(loader.fetchArchiveIcon(apk.getPath(), 120, 120));
        assertNull(loader.fetchArchiveIcon(apk.getPath() + ".missing", 120, 120));

        shadowOf(context.getPackageManager()).setApplicationIcon("test.icon.app",
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        Drawable icon = loader.fetchArchiveIcon(apk.getPath(), 120, 120);
        assertEquals(120, ((BitmapDrawable) icon).getBitmap().getWidth());
        assertEquals(120, ((BitmapDrawable) icon).getBitmap().getHeight());
        assertEquals("test.icon.app", loader.fetchArchivePackageInfo(apk.getPath(), 0).packageName);
    }

    @Test
    public void lookupsAnswerFromThePackageManager() {
        PackageInfoLoader loader = PackageInfoLoader.getInstance();
        String own = context.getPackageName();

        assertEquals(own, loader.fetchPackageInfo(own, 0).packageName);
        assertEquals(own, loader.fetchApplicationInfo(own, 0).packageName);
        assertNotNull(loader.fetchAppLabel(context.getApplicationInfo()));
        assertTrue(Arrays.asList(loader.fetchPackagesForUid(Process.myUid())).contains(own));
        boolean listed = false;
        for (android.content.pm.PackageInfo info : loader.fetchInstalledPackages(0)) {
            listed |= own.equals(info.packageName);
        }
        assertTrue(listed);
    }

    /** An unknown package fails each of its three tries (each logs its exception), then null. */
    @Test
    public void anUnknownPackageIsTriedThreeTimesThenNull() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertNull(PackageInfoLoader.getInstance().fetchApplicationInfo("no.such.app", 0));
        } finally {
            System.setErr(err);
        }
        assertEquals(3, log.toString().split("NameNotFoundException: no.such.app", -1).length - 1);
    }

    @Test
    public void shortcutNamesComeFromTheSavedSet() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("key_shortcut_names", new HashSet<>(Arrays.asList("Downloads"))).commit();
        ShortcutRegistry registry = new ShortcutRegistry(context);
        assertTrue(registry.isShortcut("Downloads"));
        assertFalse(registry.isShortcut("Music"));
    }
}
