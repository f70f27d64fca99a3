/*
 * Implements the audio focus callback with an empty body, so focus changes have no effect.
 */
package app.call2;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int i) {
    }
}
