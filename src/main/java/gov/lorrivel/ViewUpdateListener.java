package gov.lorrivel;

/**
 * Listener notified with the updated zoom view.
 *
 */
public interface ViewUpdateListener {

    /**
     * Implemented by code that reacts when the given zoom view has been updated.
     */
    public void onUpdate(TouchZoomView viewer);

}
