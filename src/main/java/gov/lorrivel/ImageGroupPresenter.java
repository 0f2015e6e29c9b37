/*
 * Builds day groups from a media cursor and keeps the set of checked images while selecting. After
 * every change it pushes the groups and the selected and total counts to the view. items holds
 * every grouped image in cursor order and is given to MediaOperations and the photo viewer.
 * groups, items and checked all reference the same MediaItem objects. An image whose file no
 * longer exists is removed from all three and deleted from the media index.
 */
package gov.lorrivel;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import gallery.PhotoViewer;
import model.MediaItem;

/**
 * Groups the loaded images by day, keeps the check marks of the selection mode, and drops images
 * whose files are gone from the list and the index.
 */
public class ImageGroupPresenter implements ImageListPresenter {
    private ImageGroupView view;
    private final MediaOperations ops;
    private final List<ImageGroup> groups = new ArrayList<>();
    /**
     * Every grouped image in cursor order; an image's index here is the position passed to
     * PhotoViewer.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();
    private final Set<MediaItem> checked = new HashSet<>();
    /**
     * When false, a tap opens the viewer; when true, it toggles the check.
     */
    private boolean selecting;

    public ImageGroupPresenter(ImageGroupView view, MediaOperations ops) {
        this.view = view;
        this.ops = ops;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // A new cursor replaces everything, checks included.
        groups.clear();
        items.clear();
        checked.clear();
        ImageGroup group = null;
        while (cursor != null && cursor.moveToNext()) {
            MediaItem item = new MediaItem();
            item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            item.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            item.title = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            item.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            // date_added is in seconds, and multiplying by 1000 gives the milliseconds Date
            // expects.
            item.date = cursor.getLong(cursor.getColumnIndexOrThrow("date_added")) * 1000;
            item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            // A row without a file path is read but never added to any group or to items.
            if (item.path == null) {
                continue;
            }
            String day = DateFormatter.format(new Date(item.date));
            // A new group starts whenever the day text differs from the previous kept row's.
            // Grouping therefore follows cursor order: one day split by another day's rows forms
            // two groups with the same title.
            if (group == null || !group.title.equals(day)) {
                group = new ImageGroup(day);
                groups.add(group);
            }
            group.items.add(item);
            items.add(item);
        }
        ops.setItems(items);
        changed();
    }

    private void changed() {
        if (view != null) {
            view.showGroups(groups);
            view.onSelectionChanged(checked.size(), items.size());
        }
    }

    private void drop(MediaItem image) {
        // Matches by path rather than identity, so every entry with that path is removed from
        // every group. A group left empty is removed as well.
        for (Iterator<ImageGroup> g = groups.iterator(); g.hasNext(); ) {
            ImageGroup group = g.next();
            for (Iterator<MediaItem> i = group.items.iterator(); i.hasNext(); ) {
                MediaItem item = i.next();
                if (item.path.equals(image.path)) {
                    i.remove();
                    items.remove(item);
                    checked.remove(item);
                    // Every matched entry is also deleted from the media index.
                    ops.deleteFromMediaStore(item);
                }
            }
            if (group.items.isEmpty()) {
                g.remove();
            }
        }
    }

    @Override
    public void onImageChanged(MediaItem image) {
        // Acts only when the file is gone; a change to a file that still exists leaves the list
        // untouched.
        if (image != null && !new File(image.path).exists()) {
            drop(image);
            changed();
        }
    }

    @Override
    public void refresh() {
        // Iterates a copy because drop removes entries from checked.
        for (MediaItem item : new ArrayList<>(checked)) {
            if (!new File(item.path).exists()) {
                drop(item);
            }
        }
        // Clears the selection and redraws even when nothing was dropped.
        clearSelection();
    }

    @Override
    public void showPanel() {
        selecting = true;
        changed();
    }

    @Override
    public void hidePanel() {
        selecting = false;
        clearSelection();
    }

    @Override
    public void clearSelection() {
        checked.clear();
        changed();
    }

    @Override
    public void setChecked(boolean all) {
        checked.clear();
        // Checking all also turns selecting on, and clearing all turns it off.
        selecting = all;
        if (all) {
            checked.addAll(items);
        }
        changed();
    }

    @Override
    public boolean isChecked(MediaItem image) {
        return checked.contains(image);
    }

    @Override
    public void onItemClick(MediaItem image) {
        if (!selecting) {
            // Opens the viewer on the whole list, starting at the tapped image's position.
            PhotoViewer.open(view.getHostActivity(), items, items.indexOf(image));
        } else {
            // remove returns false when the image was not checked, so this single call toggles it.
            if (!checked.remove(image)) {
                checked.add(image);
            }
            changed();
        }
    }

    @Override
    public ArrayList<File> getSelectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        // Walks items rather than checked so the files come out in list order.
        for (MediaItem item : items) {
            if (checked.contains(item)) {
                files.add(new File(item.path));
            }
        }
        return files;
    }

    @Override
    public void release() {
        view = null;
    }
}
