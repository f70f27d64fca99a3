/*
 * Key listener that turns a released back key into a cancellation of the owner's verification with
 * a fixed message, consuming the event; every other key or action passes through.
 */
package app.facecheck;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final CustomerServiceAdapter owner;

    public BackKeyListener(final CustomerServiceAdapter customerServiceAdapter) {
        owner = customerServiceAdapter;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // react only when the back key is released
        if (keyEvent.getAction() != 1 || keyCode != 4) {
            return false;
        }
        CustomerServiceAdapter.cancelWithMessage(owner, "返回键：用户验证中取消");
        return true;
    }
}
