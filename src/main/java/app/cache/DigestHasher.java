/*
 * Pairs a caller-supplied MessageDigest with a new CodecBuffer and returns that buffer through the
 * AlipayPayBlock interface.
 */
package app.cache;

import java.security.MessageDigest;

import app.codec.CodecBuffer;

import app.codec.AlipayPayBlock;

public final class DigestHasher implements AlipayPayBlock {
    public final CodecBuffer buffer = new CodecBuffer();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final CodecBuffer getBuffer() {
        return this.buffer;
    }
}
