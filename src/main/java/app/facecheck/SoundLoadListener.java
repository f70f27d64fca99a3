/*
 * Plays soundId once loading completes, at full volume on both channels, priority 1, no loop and
 * normal rate; sampleId and status are not checked.
 */
package app.facecheck;

import android.media.SoundPool;

import app.log.Logger2;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public int soundId;

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        int seq = BaseFragment.sessionSeq;
        Logger2.info("D", "PlayVoice BEGIN");
        soundPool.play(this.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
