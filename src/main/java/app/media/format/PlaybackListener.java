/*
 * Receives playback callbacks; implementers must handle state changes and completion, while the
 * other three events default to doing nothing.
 */
package app.media.format;

public interface PlaybackListener {

  void onStateChanged(WorkbenchStatusContinuation status);

  void onComplete();

  default void onTimeChanged(long timeMs) {}

  default void onSizeChanged(int width, int height) {}

  default void onReady() {}
}
