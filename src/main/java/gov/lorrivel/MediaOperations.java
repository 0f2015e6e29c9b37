/*
 * ImageGroupPresenter calls setItems with every image after each cursor load, and
 * deleteFromMediaStore for each image it drops from the list.
 */
package gov.lorrivel;

import java.io.File;
import java.util.List;

import model.MediaItem;

/**
 * Keeps the media index in step with what the image list does to files.
 */
public interface MediaOperations {
    void scanFile(File oldFile, File newFile);

    void setItems(List<MediaItem> items);

    void deleteAsync(MediaItem item);

    int deleteFromMediaStore(MediaItem item);

    void updateMediaIndex(File oldFile, File newFile);

    void onFileMoved(File oldFile, File newFile);
}
