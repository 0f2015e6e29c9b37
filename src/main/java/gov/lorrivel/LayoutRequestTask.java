/*
 * Runnable that requests a new layout of the given list view when it runs.
 */
package gov.lorrivel;

import ui.list.base.view.ListViewBase;

public class LayoutRequestTask implements Runnable {

    final ListViewBase owner;

    public LayoutRequestTask(ListViewBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.requestLayout();
    }
}
