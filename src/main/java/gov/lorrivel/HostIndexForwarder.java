/*
 * Passes each index change to the host activity, which takes it as its selected-item count.
 */
package gov.lorrivel;

import ui.files.category.CategoryActivity;

public class HostIndexForwarder implements IndexChangeListener{
    final CategoryActivity host;

    public HostIndexForwarder(CategoryActivity host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int index) {
        host.setSelectedCount(index);
    }
}
