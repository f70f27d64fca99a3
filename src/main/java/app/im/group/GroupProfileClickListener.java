/*
 * One OnClickListener class serves several views of GroupProfileActivity. The action code fixed at
 * construction chooses which of the activity's static handlers receives the click, and each
 * handler gets the activity and the clicked view.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity;

public final class GroupProfileClickListener implements View.OnClickListener {
    public final int action;
    public final GroupProfileActivity activity;

    public GroupProfileClickListener(GroupProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Codes 0 to 4 map to specific handlers. Any other value, for example 5 or -1, falls
        // through to onIntroBlockClick rather than being rejected.
        switch (this.action) {
            case 0:
                GroupProfileActivity.handleFinishClick(this.activity, v);
                return;
            case 1:
                GroupProfileActivity.onAvatarEditTap(this.activity, v);
                return;
            case 2:
                GroupProfileActivity.onEditNameClick(this.activity, v);
                return;
            case 3:
                GroupProfileActivity.onIntroRowClick(this.activity, v);
                return;
            case 4:
                GroupProfileActivity.onIntroPanelClick(this.activity, v);
                return;
            default:
                GroupProfileActivity.onIntroBlockClick(this.activity, v);
                return;
        }
    }
}
