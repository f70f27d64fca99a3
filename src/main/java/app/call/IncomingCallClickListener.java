/*
 * Sends clicks on the incoming-call screen to its accept or reject handler, selected by the
 * actionId given at construction.
 */
package app.call;

import android.view.View;

import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;

/**
 * 来电界面点击适配器，按 actionId 分发[onClick]回调动作。
 **/
public final class IncomingCallClickListener implements View.OnClickListener {

    public final ImIncomingCallActivity target;
    public final int actionId;

    public IncomingCallClickListener(ImIncomingCallActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only id 0 accepts; every other value rejects the call.
        switch (this.actionId) {
            case 0:
                ImIncomingCallActivity.onAcceptClick(target, view);
                break;
            default:
                ImIncomingCallActivity.onRejectClick(target, view);
                break;
        }
    }
}
