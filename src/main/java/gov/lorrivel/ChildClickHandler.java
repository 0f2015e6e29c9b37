/*
 * Handles taps on child rows of the category screen's expandable list. It looks up the tapped
 * CacheItem in the host's item map by group and child position, then opens it according to its
 * type code. Pictures open in the photo viewer together with the whole "Picture" group. Type 5
 * entries open in the built-in document preview or an external app, and every other type goes
 * straight to FileUtils.getOpenIntent. Returning false leaves the click unconsumed.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.File;
import java.util.ArrayList;

import gallery.PhotoViewer;

import model.MediaItem;

import reader.document.ui.preview.DocPreviewActivity;

import ui.files.category.CategoryActivity;

public class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    final CategoryActivity host;

    public ChildClickHandler(CategoryActivity host) {
        this.host = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions must index the same map the list adapter shows, or the wrong
        // entry is opened.
        CacheItem fileEntry = CategoryActivity.getItems(host).getGroup(groupPosition).get(childPosition);
        switch (fileEntry.type) {
            case 1:
                ArrayList<CacheItem> pictureItems = (ArrayList<CacheItem>) CategoryActivity.getItems(host).get("Picture");
                ArrayList<MediaItem> items = host.toMediaItems(pictureItems);

                if (items.size() > 0) {
                    // The viewer starts at the tapped entry's position within the "Picture" group;
                    // nothing opens when the converted list is empty.
                    PhotoViewer.open(host, items, pictureItems.indexOf(fileEntry));
                }
                break;
            case 5:
                Intent intent = null;
                // Documents up to 1 MB open in the built-in viewer
                if (new File(fileEntry.path).isFile() && new File(fileEntry.path).length() <= 1024*1024) {
                    intent = new Intent(host, DocPreviewActivity.class);
                    // The preview screen reads the document path from this extra key.
                    intent.putExtra("target_doc_path", fileEntry.path);
                } else {
                    // Larger or missing files go to getOpenIntent. A null intent shows the toast
                    // below instead of starting anything.
                    intent = FileUtils.getOpenIntent(fileEntry.path);
                }
                if (intent != null) {
                    host.startActivity(intent);
                } else {
                    ToastHelper.show("File does not exist or has been renamed");
                }
                break;
            default:
                intent = FileUtils.getOpenIntent(fileEntry.path);
                if (intent != null) {
                    host.startActivity(intent);
                } else {
                    ToastHelper.show("File does not exist or has been renamed");
                }
                break;
        }
        return false;
    }
}
