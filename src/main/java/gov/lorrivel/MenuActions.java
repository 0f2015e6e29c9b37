package gov.lorrivel;

import util.message.MessageUtil;

import ui.files.category.CategoryActivity;

public class MenuActions extends ActionCallbacks {
    final CategoryActivity host;

    public MenuActions(CategoryActivity host) {
        this.host = host;
    }

    /**
     * Showing finishes the host activity outright.
     */
    @Override
    public void onShow() {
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
    public void onCancel() {
        // Everything already checked: clear the selection, otherwise check everything
        if (CategoryActivity.getListAdapter(host).getCheckedCount() == CategoryActivity.getItems(host).getItemCount()) {
            CategoryActivity.getController(host).deselectAll();
        }else {
            CategoryActivity.getController(host).selectAll();
        }
    }

    /**
     * Dismissing always clears every checked item, whatever was selected.
     */
    @Override
    public void onDismiss() {
        CategoryActivity.getController(host).deselectAll();
    }
}
