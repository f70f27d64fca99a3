/*
 * Contract for checking a named module's availability and status within a Context, reported as int
 * codes.
 */
package app.loader;

import android.content.Context;

public interface ModuleProbe {
    int checkAvailable(Context context, String moduleName, boolean enabled);

    int getStatus(Context context, String moduleName);
}
