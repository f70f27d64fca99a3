package app.ui;

import android.view.View;

/** Posted by a click that disabled its view before running its callback: turns the view back on. kind names the posting screen. */
public final class ButtonClickListener implements Runnable {
    public final int kind;
    public final View view;

    public ButtonClickListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
