package app.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/** Builds a CBC initialisation vector of the cipher's block size from text, cut or zero-padded to fit. */
public final class IvFactory {
    private IvFactory() {
    }

    public static byte[] buildIv(Cipher cipher, String iv) {
        byte[] out = new byte[cipher.getBlockSize()];
        byte[] src = iv.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, out, 0, Math.min(src.length, out.length));
        return out;
    }
}
