/*
 * Worker for fetchArchiveIcon: reads the package inside an APK file, loads its icon through the
 * loader and stores it, scaled to width by height pixels, in the loader's shared iconResult. An
 * empty path, a missing file or an archive that PackageManager cannot parse ends the task with
 * nothing stored.
 */
package gov.lorrivel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import java.io.File;

import tk.app.common.util.AppContextProvider;

class ArchiveIconTask implements Runnable {

    final PackageInfoLoader owner;
    final String apkPath;
    final int width;
    final int height;

    ArchiveIconTask(PackageInfoLoader owner, String filePath, int width, int height) {
        this.owner = owner;
        this.apkPath = filePath;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        //1.获取安装包信息
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).exists()) {
            // Nothing is stored here, so fetchArchiveIcon returns null.
            return;
        }

        Context context = AppContextProvider.getContext();
        // Fills the loader's manager when it is null, the same way the loader's own methods do.
        if (owner.packageManager == null) {
            owner.packageManager = context.getPackageManager();
        }
        PackageInfo packageArchiveInfo = owner.packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

        if (packageArchiveInfo != null) {
            //2.根据安装包信息获取应用的信息
            ApplicationInfo appInfo = packageArchiveInfo.applicationInfo;
            // point the archive's application info at the apk file, so that its icon loads from it
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            int time = 0;
            while (time < 3) {
                // Each try reloads and rescales the icon. An icon that is not a BitmapDrawable, or
                // a width or height of zero or less, throws on every try, so after three tries
                // iconResult is left unset. Passing false for the filter scales by picking the
                // nearest pixels.
                try {
                    //3.加载应用图标信息
                    Bitmap bit = Bitmap.createScaledBitmap(((BitmapDrawable) owner.loadAppIcon(appInfo)).getBitmap(), width, height, false);
                    //4.设置图标
                    owner.iconResult = new BitmapDrawable(context.getResources(), bit);
                    break;
                } catch (Exception e) {
                    time++;
                    e.printStackTrace();
                }
            }
        }
    }
}
