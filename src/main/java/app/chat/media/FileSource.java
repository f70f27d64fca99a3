/*
 * Wraps a cached File as one kind of CacheResult. Equality and hash follow the wrapped File, so
 * two instances for the same path compare equal; SaveImageSuspendLambda takes the extension from
 * the file's name.
 */
package app.chat.media;

import java.io.File;
import java.util.Objects;

public final class FileSource extends CacheResult {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileSource)) {
            return false;
        }
        FileSource fileSource = (FileSource) obj;
        if (!Objects.equals(this.file, fileSource.file)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        return "FileSource(file=" + this.file + ")";
    }
}
