/*
 * On a click, posts the owner's press-clearing task to run after the platform's pressed-state
 * duration, so the pressed highlight stays visible for that long before it is cleared.
 */
package gov.lorrivel;

import android.view.View;
import android.view.ViewConfiguration;

import ui.list.expandable.group.ExpandableGroupList;

public class DelayedPressClickListener implements View.OnClickListener {

    final ExpandableGroupList owner;

    public DelayedPressClickListener(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.postDelayed(ExpandableGroupList.getPressClearTask(this.owner), ViewConfiguration.getPressedStateDuration());
    }
}
