/*
 * Main-thread UI update carrying one int. Mode 0 uses it as the title text color and any other
 * mode as the progress value; for example, UiTask(fragment, 50, 1) sets progress to 50.
 */
package app.facecheck;

public final class UiTask implements Runnable {
    public final int mode;
    public final BaseFragment owner;
    public final int value;

    public UiTask(BaseFragment fragment, int value, int mode) {
        this.mode = mode;
        this.owner = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int value = this.value;
        BaseFragment fragment = this.owner;
        switch (mode) {
            case 0:
                fragment.titleText.setTextColor(value);
                return;
            default:
                fragment.progressView.setProgress(value);
                return;
        }
    }
}
