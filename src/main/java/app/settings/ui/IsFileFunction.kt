/*
 * Wraps File.isFile as a function value: true only for an existing regular file.
 */
package app.settings.ui

import java.io.File

@Suppress("FunctionName")
object IsFileFunction : Function1<File, Boolean> {

    override fun invoke(f: File): Boolean {
        return f.isFile
    }
}
