/*
 * Returns the Hilt entry point of the requested class from the Application reached through the
 * context's application context. A null context fails the Kotlin null check before any lookup.
 */
package app.util3;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppComponentProvider {
    public static final <T> T getAppComponent(Context context, Class<T> componentClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        return EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), componentClass);
    }
}
