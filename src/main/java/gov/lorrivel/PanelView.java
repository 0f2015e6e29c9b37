/*
 * View side of MainPresenterImpl; each method is a UI action the presenter requests.
 */
package gov.lorrivel;

public interface PanelView {
    void showSortDialog();

    void onExitConfirmed();

    void showNewFolderDialog();

    void showAddHint();

    void showMorePopup();

    void showDrawerPage(int index);

    void setTitleIndex(int index);
}
