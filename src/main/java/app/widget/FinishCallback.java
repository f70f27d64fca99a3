/*
 * Callback that CallbackProgressTimer runs once its countdown finishes.
 */
package app.widget;

public interface FinishCallback {
    void onFinish();
}
