/*
 * Installs the loaded groups into SelectionActivity. It stores the list, builds a GroupAdapter
 * over the same list, sets that adapter on the list view, expands every group and ends the loading
 * state.
 */
package gov.lorrivel;

import java.util.List;

import app.picker.SelectionActivity;

/**
 * Puts the groups SelectionPresenter loaded into the picker's list, all expanded.
 */
public class LoadCallback {

    private final SelectionActivity activity;

    public LoadCallback(SelectionActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(List<MediaGroup> groups) {
        SelectionActivity.setGroups(activity, groups);
        GroupAdapter adapter = SelectionActivity.setAdapter(activity, new GroupAdapter(activity, groups));
        SelectionActivity.getListView(activity).setAdapter(adapter);
        // Groups are expanded after the adapter is set, since the positions refer to its groups.
        for (int i = 0; i < groups.size(); i++) {
            SelectionActivity.getListView(activity).expandGroup(i);
        }
        activity.setLoading(false);
    }
}
