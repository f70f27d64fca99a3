/*
 * Recursive file helpers: one empties a directory tree, the other sums file sizes under a path;
 * null input does nothing or gives zero.
 */
package app.util3;

import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;
import app.settings.ui.IsFileFunction;

import java.io.File;
import java.util.Iterator;

public abstract class FileUtilsKt {
    public static void deleteRecursively(File file) {
        if (file != null) {
            // listFiles returns null for a non-directory or on I/O error, so nothing is deleted
            // then; the directory passed in is kept, only its contents go.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.isDirectory()) {
                        // Recursing first empties a subdirectory so the delete that follows can
                        // remove it.
                        deleteRecursively(file2);
                    }
                    file2.delete();
                }
            }
        }
    }

    public static long folderSize(File file) {
        long j = 0;
        if (file == null) {
            return 0L;
        }
        if (!file.exists()) {
            return 0L;
        }
        Iterator filterFiles = SequencesKt.filter(FilesKt.walkBottomUp(file), IsFileFunction.INSTANCE).iterator();
        while (filterFiles.hasNext()) {
            j += ((File) filterFiles.next()).length();
        }
        return j;
    }
}
