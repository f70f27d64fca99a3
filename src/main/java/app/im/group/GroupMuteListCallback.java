/*
 * Collects two flows for the group mute list screen, chosen by an integer mode. Mode 0 renders
 * GroupMuteListUiState into the adapter, the empty view and the list. Any other mode treats each
 * value as a Boolean save result and shows a saved or failed toast. Each emit returns Unit at once
 * without suspending.
 */
package app.im.group;

import android.view.View;
import java.util.ArrayList;
import app.location2.ToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.R;
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity;

import java.util.Collection;

public final class GroupMuteListCallback implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final GroupMuteListActivity activity;

    public GroupMuteListCallback(GroupMuteListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        GroupMuteListActivity groupMuteListActivity = this.activity;
        String string;
        switch (this.mode) {
            case 0:
                GroupMuteListUiState downstreamState = (GroupMuteListUiState) obj;
                BaseQuickAdapter baseQuickAdapter = groupMuteListActivity.adapter;
                // A new ArrayList is handed to the adapter, so the adapter does not hold the
                // state's own list.
                baseQuickAdapter.setNewData(new ArrayList<>((Collection) downstreamState.members));
                // The empty view is shown only after a successful load without members.
                boolean shouldShowEmpty = !downstreamState.loading && downstreamState.members.isEmpty() && !downstreamState.loadFailed;
                // Example: loading false, members empty and loadFailed false show the empty view
                // and hide the list. A failed load keeps the list visible and adds a toast
                // instead.
                groupMuteListActivity.getBinding().emptyState.getRoot().setVisibility(shouldShowEmpty ? View.VISIBLE : View.GONE);
                groupMuteListActivity.getBinding().rvMuteList.setVisibility(shouldShowEmpty ? View.GONE : View.VISIBLE);
                // The failure toast appears for each emitted state that has loadFailed set.
                if (downstreamState.loadFailed) {
                    String string2 = groupMuteListActivity.getString(R.string.group_manage_mute_load_failed);
                    ToastHelper.showMessage(groupMuteListActivity, string2);
                }
                break;
            default:
                if (((Boolean) obj).booleanValue()) {
                    string = groupMuteListActivity.getString(R.string.group_manage_mute_saved);
                } else {
                    string = groupMuteListActivity.getString(R.string.group_manage_mute_save_failed);
                }
                ToastHelper.showMessage(groupMuteListActivity, string);
                break;
        }
        return unit;
    }
}
