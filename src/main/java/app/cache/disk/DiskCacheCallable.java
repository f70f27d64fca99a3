/*
 * Runs one of five tasks chosen by the integer kind, on a target the caller passes as a plain
 * Object. Kind 0 casts the target to CodecBuffer and locks it. If its journalWriter is set, it
 * trims the buffer, rebuilds the journal when needsRebuild says so, and resets redundantOpCount.
 * Kinds 1 to 3 and every other value each cast the target to their own type and return h_2.c.a
 * applied to one of that type's fields.
 */
package app.cache.disk;

import P4.s_2;

import Q4.x8_2;

import R4.S4_2;

import S4.T7;

import E4.h_2;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DiskCacheCallable implements Callable {
    public final int kind;
    public final Object target;

    public DiskCacheCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                CodecBuffer cache;
                cache = (CodecBuffer) this.target;
                // Trims the cache and rebuilds the journal when it has grown too much
                synchronized (cache) {
                    // When journalWriter is null the buffer is left untouched and the task still
                    // returns null.
                    if (((CodecBuffer) this.target).journalWriter != null) {
                        ((CodecBuffer) this.target).trimToSize();
                        if (((CodecBuffer) this.target).needsRebuild()) {
                            ((CodecBuffer) this.target).rebuildJournal();
                            ((CodecBuffer) this.target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            case 1:
                s_2 baseFragment = (s_2) this.target;
                // getClass() is called only so that a null target fails here with a
                // NullPointerException.
                baseFragment.getClass();
                return h_2.c.a(baseFragment.a);
            case 2:
                x8_2 barcodeScanner = (x8_2) this.target;
                barcodeScanner.getClass();
                return h_2.c.a(barcodeScanner.g);
            case 3:
                S4_2 migrationRecord = (S4_2) this.target;
                migrationRecord.getClass();
                return h_2.c.a(migrationRecord.g);
            // Any kind outside 0 to 3 lands here, so the target must then be a T7 or the cast
            // throws ClassCastException.
            default:
                T7 profileRecord = (T7) this.target;
                profileRecord.getClass();
                return h_2.c.a(profileRecord.g);
        }
    }
}
