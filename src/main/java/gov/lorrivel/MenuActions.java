package gov.lorrivel;

import util.message.MessageUtil;

import ui.files.category.CategoryActivity;

public class MenuActions extends ActionCallbacks {
    final CategoryActivity host;

    public MenuActions(CategoryActivity host) {
        this.host = host;
    }

    /**
     * Closing finishes the host activity outright.
     */
    @Override
    public void onClose() {
        CategoryActivity.getController(host).finishHost(true);
    }

    /**
     * Hiding does nothing but send message 6 through MessageUtil.
     */
    @Override
    public void onHide() {
        MessageUtil.send(host.getApplicationContext(), 6);
    }

    @Override
    public void onSelectAll() {
        // Everything already checked: clear the selection, otherwise check everything
        if (CategoryActivity.getListAdapter(host).getCheckedCount() == CategoryActivity.getItems(host).getItemCount()) {
            CategoryActivity.getController(host).deselectAll();
        }else {
            CategoryActivity.getController(host).selectAll();
        }
    }

    /**
     * Always clears every checked item, whatever was selected.
     */
    @Override
    public void onClearSelection() {
        CategoryActivity.getController(host).deselectAll();
    }
}
