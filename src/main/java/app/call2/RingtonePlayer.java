/*
 * Plays the default ringtone with a looping vibration, and stops both. play always calls stop
 * first, so at most one ringtone from this player sounds at a time and a repeated call restarts
 * the alert. stop can be called when nothing is playing.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;
import kotlin.ResultKt;

public final class RingtonePlayer {
    public final Context context;
    /**
     * The ringtone started by play, or null when none is playing or it could not be created.
     */
    public Ringtone ringtone;

    public RingtonePlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void play() {
        Vibrator vibrator;
        stop();
        // Type 1 is the default ringtone; when none is set, the default notification sound (type
        // 2) is used instead.
        Uri defaultUri = RingtoneManager.getDefaultUri(1);
        if (defaultUri == null) {
            defaultUri = RingtoneManager.getDefaultUri(2);
            Intrinsics.checkNotNullExpressionValue(defaultUri, "getDefaultUri(...)");
        }
        Context context = this.context;
        Ringtone ringtone = RingtoneManager.getRingtone(context, defaultUri);
        if (ringtone != null) {
            // Usage 6 and content type 4 are the notification-ringtone usage and the sonification
            // content type.
            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(6).setContentType(4).build());
            ringtone.play();
        } else {
            ringtone = null;
        }
        this.ringtone = ringtone;
        int sdkInt = Build.VERSION.SDK_INT;
        // From Android 12 the vibrator comes from VibratorManager, and earlier versions use the
        // legacy vibrator service. A missing service skips vibration without affecting the sound.
        if (sdkInt >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(VibratorManager.class);
            vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        } else {
            Object systemService = context.getSystemService("vibrator");
            if (!(systemService instanceof Vibrator)) {
                systemService = null;
            }
            vibrator = (Vibrator) systemService;
        }
        if (vibrator != null) {
            // Off-on timings in milliseconds: start at once, buzz 800, pause 400, buzz 800. Repeat
            // index 0 loops the pattern until stop cancels it.
            long[] pattern = {0L, 800L, 400L, 800L};
            if (sdkInt >= Build.VERSION_CODES.O) {
                vibrator.vibrate(sdkInt >= Build.VERSION_CODES.O ? android.os.VibrationEffect.createWaveform(pattern, 0) : null);
            } else {
                vibrator.vibrate(pattern, 0);
            }
        }
    }

    public final void stop() {
        Vibrator vibrator;
        // Each teardown step has its own try, so a failure while stopping the ringtone still
        // clears the field and cancels vibration; errors are swallowed.
        try {
            Ringtone ringtone = this.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        this.ringtone = null;
        try {
            Context context = this.context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) context.getSystemService(VibratorManager.class);
                vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
            } else {
                Object systemService = context.getSystemService("vibrator");
                if (!(systemService instanceof Vibrator)) {
                    systemService = null;
                }
                vibrator = (Vibrator) systemService;
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }
}
