/*
 * Picks an image resource from FileUtils.getFileType using only the name, without touching the
 * file system.
 */
package gov.lorrivel;

import android.widget.ImageView;

import com.mymedia.file.manager.R;

/**
 * A type icon for a file known only by its name (an entry inside an archive).
 */
public final class FileIconHelper {

    public static void setIcon(String fileName, ImageView imageView) {
        // Types 1 and 2 (picture and video) share kx, and type 8 (archive) uses l0. A null name
        // gives type 0 and the default icon.
        switch (FileUtils.getFileType(fileName)) {
            case 1:
            case 2:
                imageView.setImageResource(R.drawable.kx);
                break;
            case 8:
                imageView.setImageResource(R.drawable.l0);
                break;
            default:
                imageView.setImageResource(R.drawable.archive_entry);
                break;
        }
    }
}
