/*
 * Sends a click to one of two GroupQrCodeActivity handlers, chosen by the actionId given at
 * construction.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity;

public final class GroupQrCodeClickListener implements View.OnClickListener {
    public final int actionId;
    public final GroupQrCodeActivity activity;

    public GroupQrCodeClickListener(GroupQrCodeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // actionId 0 calls onSharePickerClick. Every other value calls onSaveCardClick.
        switch (actionId) {
            case 0:
                GroupQrCodeActivity.onSharePickerClick(activity, view);
                return;
            default:
                GroupQrCodeActivity.onSaveCardClick(activity, view);
        }
    }
}
