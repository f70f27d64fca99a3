/*
 * Contract that turns a module name, with help from a ModuleProbe, into a MemorySizes result.
 */
package app.loader;

import android.content.Context;

import app.cache.MemorySizes;

public interface ModuleResolver {
    MemorySizes resolve(Context context, String moduleName, ModuleProbe moduleProbe);
}
