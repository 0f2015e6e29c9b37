/*
 * Calls the image list screen makes into its presenter: loading a cursor, opening and closing the
 * selection panel, checking images and reading the checked files. ImageGroupAdapter uses isChecked
 * and onItemClick.
 */
package gov.lorrivel;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;

/**
 * What the image list screen asks of its presenter.
 */
public interface ImageListPresenter {
    void release();

    void onImageChanged(MediaItem image);

    void showPanel();

    void hidePanel();

    ArrayList<File> getSelectedFiles();

    void onCursorLoaded(Cursor cursor);

    void refresh();

    void clearSelection();

    void setChecked(boolean checked);

    boolean isChecked(MediaItem image);

    void onItemClick(MediaItem image);
}
