/*
 * Carries a changed MediaItem over the event bus to ImageEventSubscriber.
 */
package gov.lorrivel;

import model.MediaItem;

public class ImageEvent {
    public MediaItem image;

    public ImageEvent(MediaItem image){
        this.image = image;
    }
}
