/*
 * open packs the item list and the start index into the intent under EXTRA_ITEMS and EXTRA_INDEX.
 * onCreate gives a FrameLayout built in code the media_content id and puts a MediaPanel in it.
 */
package gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.mymedia.file.manager.R;

import java.util.ArrayList;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.MediaPanel;
import model.MediaItem;

/**
 * Full-screen pictures, starting at the given one.
 */
public class PhotoViewer extends BaseActivity {
    public static final String EXTRA_ITEMS = "media_items";
    public static final String EXTRA_INDEX = "media_index";

    public static void open(Activity activity, ArrayList<MediaItem> items, int index) {
        Intent intent = new Intent(activity, PhotoViewer.class);
        intent.putParcelableArrayListExtra(EXTRA_ITEMS, items);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.media_content);
        setContentView(content);
        // After a recreation the fragment manager restores the existing MediaPanel, so a panel is
        // added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.media_content, new MediaPanel()).commit();
        }
    }
}
