/*
 * Start-button handler: disables the button, resets the UI, sets state 2, applies the current
 * camera mode, then switches to targetMode. RestoreButtonCallback re-enables the button once that
 * switch finishes.
 */
package app.facecheck;

import android.view.View;

public final class StartClickListener implements View.OnClickListener {
    public final BaseFragment owner;

    public StartClickListener(BaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.startButton.setEnabled(false);
        this.owner.resetUi();
        this.owner.stateController.setState(2);
        this.owner.applyMode(this.owner.cameraHandler.getCurrentMode());
        this.owner.cameraHandler.switchMode(this.owner.targetMode, new RestoreButtonCallback(this));
    }
}
