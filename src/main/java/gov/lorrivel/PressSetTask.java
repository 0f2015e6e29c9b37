/*
 * Records the press in the owner, then shows it by setting the pressed state on the list and on
 * the pressed row view, if one exists.
 */
package gov.lorrivel;

import ui.list.expandable.group.ExpandableGroupList;

public class PressSetTask implements Runnable {

    final ExpandableGroupList owner;

    public PressSetTask(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ExpandableGroupList.markPressed(this.owner);
        this.owner.setPressed(true);
        if (ExpandableGroupList.getPressedView(this.owner) != null) {
            ExpandableGroupList.getPressedView(this.owner).setPressed(true);
        }

    }
}
