/*
 * Disk cache contract: clear everything, store data through a writer under a key, and look up a
 * key's file.
 */
package app.cache;

import app.resources.CallRecordViews;

import app.keys.CallInviteListener;

import java.io.File;

public interface DiskCache {
    void clear();

    void put(CallInviteListener key, CallRecordViews writer);

    File getFile(CallInviteListener key);
}
