/*
 * Tracks bound services by their ServiceConnection so each can be unbound and its record dropped.
 * bind refuses a target package flagged as stopped, then records the connection in a concurrent
 * map before binding and removes the record if binding fails or throws. unbind uses the map to
 * pick its path: recorded connections are unbound and then removed, and others go straight to the
 * context. DiscoverHeaderBinding connections bypass the map in both methods.
 */
package app.binding;

import app.ui.IncomingCallEvent;

import app.connection.DiscoverHeaderBinding;

import app.util2.LocationClientHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnector {

    public static volatile ServiceConnector instance;

    public static final Object lock = new Object();

    /**
     * Each tracked connection maps to itself, so the two-argument remove calls in bind only drop
     * an entry that still holds that same connection.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Untracked and DiscoverHeaderBinding connections are unbound directly, and the three
        // listed exception types are swallowed, so unbinding a connection that is not bound
        // returns quietly.
        if ((serviceConnection instanceof DiscoverHeaderBinding) || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                return;
            }
        }
        try {
            try {
                context.unbindService(this.connections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        } finally {
            // Removal sits in finally so the record is dropped even when unbindService throws a
            // type the inner catch does not list.
            this.connections.remove(serviceConnection);
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        ComponentName component = intent.getComponent();
        // With no explicit component there is no package to check, so binding goes ahead; a
        // package that cannot be found is also bound anyway.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Do not bind to a package that is in the stopped state
                if ((LocationClientHolder.getClient(context).client.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        boolean bound;
        if (!(serviceConnection instanceof DiscoverHeaderBinding)) {
            // putIfAbsent records the connection before binding; a non-null result means it was
            // already tracked, and binding still proceeds with that entry kept.
            ServiceConnection existing = this.connections.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction());
            }
            try {
                // From Android Q a supplied executor selects the executor-based bind; otherwise
                // the plain bindService call with fixed flags is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                    bound = IncomingCallEvent.bindServiceWithExecutor(context, intent, serviceConnection, executor);
                } else {
                    bound = context.bindService(intent, serviceConnection, 4225);
                }
            } catch (Throwable e) {
                // The record is dropped before rethrowing so a bind that threw does not leave the
                // connection looking tracked to unbind.
                this.connections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                this.connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                bound = IncomingCallEvent.bindServiceWithExecutor(context, intent, serviceConnection, executor);
            } else {
                bound = context.bindService(intent, serviceConnection, 4225);
            }
        }
        return bound;
    }
}
