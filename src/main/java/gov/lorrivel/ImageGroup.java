/*
 * A day title and the images of that day; ImageGroupPresenter fills items in cursor order.
 */
package gov.lorrivel;

import java.util.ArrayList;
import java.util.List;

import model.MediaItem;

/**
 * A titled group of the image list, e.g. the images of one day.
 */
public class ImageGroup {
    public final String title;
    public final List<MediaItem> items = new ArrayList<>();

    public ImageGroup(String title) {
        this.title = title;
    }
}
