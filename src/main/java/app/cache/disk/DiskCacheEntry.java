/*
 * Holds the state the CodecBuffer keeps for one key: a length, a clean file and a dirty file for
 * each of the buffer's valueCount values, plus fields the buffer updates (readable, currentEditor,
 * sequenceNumber). The constructor sizes all three arrays from valueCount and derives every file
 * name once. formatLengths turns the lengths into text.
 */
package app.cache.disk;

import java.io.File;

import app.common.CustomerServiceConstants;

public final class DiskCacheEntry {
    public final File[] cleanFiles;
    public final CodecBuffer cache;
    public CustomerServiceConstants currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public long sequenceNumber;

    public DiskCacheEntry(CodecBuffer cache, String key) {
        this.cache = cache;
        this.key = key;
        int i = cache.valueCount;
        this.lengths = new long[i];
        this.cleanFiles = new File[i];
        this.dirtyFiles = new File[i];
        // Builds "<key>.<index>" for clean files and "<key>.<index>.tmp" for dirty files
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i2 = 0; i2 < cache.valueCount; i2++) {
            sb.append(i2);
            this.cleanFiles[i2] = new File(cache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i2] = new File(cache.directory, sb.toString());
            // Cutting back to "<key>." lets the next index reuse the builder, so key "abc" with
            // valueCount 2 gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            sb.setLength(length);
        }
    }

    /**
     * A space goes before each length, so lengths {12, 0} give " 12 0", and zero values give an
     * empty string.
     */
    public final String formatLengths() {
        StringBuilder result = new StringBuilder();
        long[] jArr = this.lengths;
        for (long length : jArr) {
            result.append(' ').append(length);
        }
        return result.toString();
    }
}
