/*
 * Plays one voice message at a time through a static MediaPlayer and tells registered listeners
 * when the active message changes. play stops the current clip, bumps playToken, builds a player
 * and prepares it asynchronously. The prepared, completion and error listeners carry that token,
 * so a callback from an older clip is ignored or releases only its own player. All state lives in
 * static fields, and listener calls are posted to the main looper.
 */
package app.chat.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class VoicePlaybackManager {

    public static final VoicePlaybackManager INSTANCE = new VoicePlaybackManager();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ids whose player is being set up. play adds each id and removes it only when setup throws.
     */
    public static final LinkedHashSet<String> loadingIds = new LinkedHashSet<String>();

    /** Ids of the voice messages played in this session; a received voice not in it shows as unread. */
    public static final LinkedHashSet<String> playedIds = new LinkedHashSet<String>();

    /**
     * Each entry is a Function2 called with the changed message id, or null, and the current id.
     */
    public static final LinkedHashSet listeners = new LinkedHashSet();

    public static MediaPlayer currentPlayer;

    public static String currentMessageId;

    /**
     * Incremented on every stop and play; callbacks carrying an older value are stale.
     */
    public static long playToken;

    public static void releaseIfCurrent(MediaPlayer player, long playId) {
        // Either a matching token or the player still being current is enough to release.
        if (playId == playToken || player == currentPlayer) {
            String messageId = currentMessageId;
            if (player != null) {
                try {
                    player.release();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
            // A stale player is released without clearing the state of the newer clip.
            if (currentPlayer == player) {
                currentPlayer = null;
                currentMessageId = null;
            }
            if (messageId != null) {
                notifyListeners(messageId);
            }
        }
    }

    public static boolean isPlayingMessage(String messageId) {
        if (!Objects.equals(currentMessageId, messageId)) {
            return false;
        }
        MediaPlayer mediaPlayer = currentPlayer;
        // Returns false while the player is still preparing, since isPlaying stays false until
        // start.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void notifyListeners(String messageId) {
        String currentId = currentMessageId;
        // Copies the listeners and the current id now, so changes made before the posted run
        // neither alter what is delivered nor disturb the loop.
        List list = CollectionsKt.toList(listeners);
        mainHandler.post(() -> {
            for (Object listener : list) ((Function2) listener).invoke(messageId, currentId);
        });
    }

    public static void stop() {
        // Bumping the token first makes every pending callback from the old player stale.
        playToken++;
        String messageId = currentMessageId;
        MediaPlayer mediaPlayer = currentPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        // Release runs even when stop threw, so the player is never left held.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
        }
        currentPlayer = null;
        currentMessageId = null;
        if (messageId != null) {
            notifyListeners(messageId);
        }
    }

    public final void play(String messageId, String url) {
        // A blank URL does nothing, and does not even stop the current clip.
        if (!StringsKt.isBlank(url)) {
            // Playing the message that is already active toggles it off.
            boolean sameMessage = Objects.equals(currentMessageId, messageId);
            stop();
            if (!sameMessage) {
                // Example: with playToken 4, stop raises it to 5 and this line to 6, which the new
                // listeners carry.
                long token = playToken + 1;
                playToken = token;
                currentMessageId = messageId;
                playedIds.add(messageId);
                loadingIds.add(messageId);
                // Null announces that loading has started for the new current id.
                notifyListeners(null);
                boolean failed = false;
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    currentPlayer = mediaPlayer;
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(1).build());
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(token, mediaPlayer, mediaPlayer, this));
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, mediaPlayer, token));
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, mediaPlayer, token));
                    mediaPlayer.prepareAsync();
                } catch (Throwable th) {
                    failed = true;
                }
                // On setup failure the loading mark is cleared and stop is posted, which releases
                // the player if it was already stored in currentPlayer.
                if (failed) {
                    loadingIds.remove(messageId);
                    mainHandler.post(VoicePlaybackManager::stop);
                }
            }
        }
    }
}
