package gov.lorrivel;

/**
 * View side of MainPresenterImpl, which calls it only while it still holds the view.
 */
public interface PanelView {
    void onCloseView();

    void onExitConfirmed();

    void onPauseView();

    void onRefreshView();

    void onStartView();

    void showDrawerPage(int i);

    void setTitleIndex(int i);
}
