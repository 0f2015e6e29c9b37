/*
 * Clears the pressed state on the list and on the pressed row view, if there is one, then
 * invalidates the list so it is redrawn without the highlight.
 */
package gov.lorrivel;

import ui.list.expandable.group.ExpandableGroupList;

public class PressClearTask implements Runnable {

    final ExpandableGroupList owner;

    public PressClearTask(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setPressed(false);
        if (ExpandableGroupList.getPressedView(owner) != null) {
            ExpandableGroupList.getPressedView(owner).setPressed(false);
        }

        owner.invalidate();
    }
}
