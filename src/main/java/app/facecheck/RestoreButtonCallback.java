/*
 * Re-enables the start button when the mode switch begun by StartClickListener finishes, reaching
 * the fragment through the listener's owner.
 */
package app.facecheck;

public final class RestoreButtonCallback implements com.tencent.cloud.huiyansdkface.wecamera.f_2.c_2 {
    public final StartClickListener owner;

    public RestoreButtonCallback(StartClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onFinish() {
        this.owner.owner.startButton.setEnabled(true);
    }
}
