/*
 * Measures output size: every write only adds to mCount, and the array form checks its bounds
 * before counting.
 */
package app.util3;

import java.io.OutputStream;

/**
 * Output stream that discards the data and only counts the bytes written.
 */
public final class ByteCountingStream extends OutputStream {

    /**
     * Chooses a switch branch in each write, but every branch shown counts the same way, so the
     * value does not change the result.
     */
    public final int mSwitchingField;

    /**
     * Running total: write(int) adds 1 per call and the array forms add len. It is public and
     * never reset here.
     */
    public long mCount = 0;

    public ByteCountingStream(int switchingField) {
        this.mSwitchingField = switchingField;
    }

    @Override
    public void write(int b) {
        switch (mSwitchingField) {
            case 0:
                mCount++;
                return;
            case 1:
                mCount++;
                return;
            default:
                mCount++;
        }
    }

    @Override
    public void write(byte[] b) { write(b, 0, b.length); }

    @Override
    public void write(byte[] b, int start, int len) {
        switch (mSwitchingField) {
            case 0:
                // The start + len < 0 test catches int overflow: start 2 with len
                // Integer.MAX_VALUE wraps to a negative sum that the > b.length test alone would
                // let through.
                if (start < 0 || start > b.length || len < 0
                        || start + len > b.length || start + len < 0) {
                    throw new IndexOutOfBoundsException();
                }
                mCount += len;
                return;
            case 1:
                if (start < 0 || start > b.length || len < 0
                        || start + len > b.length || start + len < 0) {
                    throw new IndexOutOfBoundsException();
                }
                mCount += len;
                return;
            default:
                if (start < 0 || start > b.length || len < 0
                        || start + len > b.length || start + len < 0) {
                    throw new IndexOutOfBoundsException();
                }
                mCount += len;
        }
    }
}
