package app.widget;

import android.content.BroadcastReceiver;

/**
 * Base type of the app's own broadcast receivers, registered through
 * AndroidApiHelper.registerAppReceiver.
 */
public abstract class AppBroadcastReceiver extends BroadcastReceiver {
}
