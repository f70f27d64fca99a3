/*
 * Wraps single Android framework calls in static helpers: notification channel creation and
 * lookup, a foreground-service PendingIntent, a camera output configuration, audio focus and
 * low-latency audio track builders, a short vibration, receiver registration and the configuration
 * color mode. Every helper works only on the arguments it receives and keeps no state, so callers
 * may use them in any order. The class is abstract and all its members are static, so it is used
 * without creating an instance.
 */
package com.ixrivel.feature.mall.data;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.VibrationEffect;
import android.util.Size;
import android.webkit.WebSettings;

import app.widget.AppBroadcastReceiver;

public abstract class AndroidApiHelper {

    public static void disableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }

    /**
     * Builds a high-importance channel with id im_incoming_call_v2, and name is the label users
     * see in settings. The channel has no effect until it is passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createIncomingCallChannel(String name) {
        return new NotificationChannel(
            "im_incoming_call_v2",
            name,
            NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static void disableChannelBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Low importance keeps notifications on this channel silent, unlike the incoming call channel.
     */
    public static NotificationChannel createRealtimeKeepaliveChannel(String name) {
        return new NotificationChannel(
            "im_realtime_keepalive_v1",
            name,
            NotificationManager.IMPORTANCE_LOW
        );
    }

    /**
     * Looks the channel up under the same id that createOngoingCallChannel uses, so the two
     * literals must stay identical. The manager returns null while no channel with that id has
     * been created.
     */
    public static NotificationChannel getOngoingCallChannel(NotificationManager manager) {
        return manager.getNotificationChannel("im_ongoing_call");
    }

    public static NotificationChannel createOngoingCallChannel(String name) {
        return new NotificationChannel(
            "im_ongoing_call",
            name,
            NotificationManager.IMPORTANCE_LOW
        );
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
     * request code and matching intent, instead of creating a second one. FLAG_IMMUTABLE stops the
     * sender from changing the intent.
     */
    public static PendingIntent createForegroundServicePendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getForegroundService(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int gainType) {
        return new AudioFocusRequest.Builder(gainType);
    }

    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static AudioTrack.Builder setLowLatencyPerformanceMode(AudioTrack.Builder builder) {
        return builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
    }

    /**
     * A single 30 ms pulse at the device's default amplitude.
     */
    public static VibrationEffect createVibrationPulse() {
        return VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void noop() {}

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
     */
    public static void registerAppReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    /**
     * Needs the same request object that was used to gain focus, which
     * copyAudioFocusRequestBuilder can rebuild from.
     */
    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }
}
