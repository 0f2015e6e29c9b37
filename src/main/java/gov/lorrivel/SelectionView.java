/*
 * Hooks for the loading display, a flagged load request, and the browser view.
 */
package gov.lorrivel;

/**
 * What SelectionPresenter needs from the picker screen.
 */
public interface SelectionView {

    void setLoading(boolean isLoading);

    void requestLoad(boolean load, boolean force);

    void showBrowserView();
}
