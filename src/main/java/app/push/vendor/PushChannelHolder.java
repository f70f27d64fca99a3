package app.push.vendor;

import com.meituan.android.walle.WalleChannelReader;

import java.util.Locale;

import app.util3.LazyDelegates;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.common.unit.SynchronizedLazy;

public final class PushChannelHolder {
    public final Context context;
    public final SynchronizedLazy channel$delegate;

    public PushChannelHolder(Context context) {
        this.context = context;
        // The channel value is built on first use, not when the holder is constructed.
        // A numeric "code" field wins, trimmed: " 123 " gives "123", while "12a" falls through.
        // Otherwise the trimmed, lowercased channel name is looked up, and "2" is used when it is
        // absent or unknown.
        this.channel$delegate = LazyDelegates.lazy(() -> {
            Context ctx = this.context.getApplicationContext();
            String code = WalleChannelReader.get(ctx, "code");
            code = code == null ? null : code.trim();
            if (code != null && !code.isEmpty() && code.chars().allMatch(Character::isDigit)) {
                return code;
            }
            String channel = WalleChannelReader.getChannel(ctx);
            channel = channel == null ? "" : channel.trim().toLowerCase(Locale.ROOT);
            Object id = channel.isEmpty() ? null : VendorChannelIds.vendorIds.get(channel);
            return id != null ? (String) id : "2";
        });
    }

    /** The channel id, read once from the package's channel info on first use. */
    public final String getChannel() {
        return (String) this.channel$delegate.getValue();
    }

    /** Logs are written only by a debuggable build. */
    public final boolean isLogEnabled() {
        return (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
