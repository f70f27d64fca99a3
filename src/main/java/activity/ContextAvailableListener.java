package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.main.HiltBaseActivity;

/** Injects a Hilt activity once its context is available (kind 1: MainActivity's base). */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Object target;
    public final int kind;

    public ContextAvailableListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        ((HiltBaseActivity) target).inject();
    }
}
