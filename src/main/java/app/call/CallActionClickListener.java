/*
 * Routes clicks from the call screen's views to one of eight ImCallActivity handlers. The actionId
 * fixed at construction picks the handler, so one listener class serves every button, with one
 * instance per button.
 */
package app.call;

import android.view.View;

import com.ixrivel.feature.im.publicspace.call.ImCallActivity;

/**
 * 通话页点击适配器，按 actionId 分发[onClick]回调动作。
 **/
public final class CallActionClickListener implements View.OnClickListener {

    public final ImCallActivity target;
    public final int actionId;

    public CallActionClickListener(ImCallActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Ids 0 to 6 each pick their own handler. Any other value, including negatives and 7 or
        // above, falls to the local swap handler, so an id outside 0 to 6 still performs that
        // action rather than doing nothing.
        switch (this.actionId) {
            case 0:
                ImCallActivity.onCloseClicked(target, view);
                break;
            case 1:
                ImCallActivity.onMuteClicked(target, view);
                break;
            case 2:
                ImCallActivity.onSpeakerClicked(target, view);
                break;
            case 3:
                ImCallActivity.onSwitchCameraButtonClicked(target, view);
                break;
            case 4:
                ImCallActivity.onCameraToggleClicked(target, view);
                break;
            case 5:
                ImCallActivity.onVoiceSwitchClicked(target, view);
                break;
            case 6:
                ImCallActivity.onRemoteSwapClicked(target, view);
                break;
            default:
                ImCallActivity.onLocalSwapClicked(target, view);
                break;
        }
    }
}
