/*
 * Gathers the active network's transport type, the device model and the app's version name into a
 * NetworkSnapshot of three strings. When a source is unavailable, it uses an empty string or
 * "1.0.0" in its place, so none of the three is ever null.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import app.call2.NetworkSnapshot;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkInfoCollector {
    public static NetworkSnapshot collectNetworkInfo(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        Object systemService = context.getSystemService("connectivity");
        // A missing connectivity service, or one of an unexpected type, leaves manager null and
        // networkType empty instead of failing.
        ConnectivityManager manager = systemService instanceof ConnectivityManager ?
                (ConnectivityManager) systemService : null;

        StringBuilder networkType = new StringBuilder();
        if (manager != null) {
            Network activeNetwork = manager.getActiveNetwork();

            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities
                        (activeNetwork);
                // Wi-Fi is checked before cellular, so a network with both transports reports
                // "wifi". Missing capabilities, or only other transports, give "".
                networkType = networkType.append(networkCapabilities != null ? networkCapabilities.hasTransport
                        (1) ? "wifi" : networkCapabilities.hasTransport(0) ? "cellular" : "" : "");
            }
        }

        String model = Build.MODEL;
        StringBuilder deviceModel = new StringBuilder();

        // A null Build.MODEL becomes "" so the snapshot never holds a null model.
        if (model == null) {
            model = "";
        }
        deviceModel = deviceModel.append(model);

        StringBuilder appVersion = new StringBuilder();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0);
            String versionName = packageInfo.versionName;
            StringBuilder stringBuilder = new StringBuilder();
            // A null versionName and an unknown package both fall back to "1.0.0". A versionName
            // of "2.3" is used as is.
            appVersion = versionName != null ? stringBuilder.append(versionName) :
                    new StringBuilder("1.0.0");
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = new StringBuilder("1.0.0");
        }

        // For example, on Wi-Fi with versionName "2.3", the snapshot holds "wifi", the device
        // model and "2.3".
        NetworkSnapshot networkSnapshot = new NetworkSnapshot
                (networkType.toString(), deviceModel.toString(), appVersion.toString());

        return networkSnapshot;

    }
}
