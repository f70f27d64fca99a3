/*
 * Decodes GIF images that arrive as an InputStream. The whole stream is buffered into a byte
 * array, which is wrapped as a ByteBuffer and passed to the decoder supplied at construction.
 * handles accepts a stream only when animation is not disabled and the header parsers identify it
 * as a GIF.
 */
package app.gif;

import com.bumptech.glide.load.engine.Resource;
import app.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import app.pool.BitmapPoolArray;
import app.util3.ImageHeaderTypes;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List parsers;
    public final ResourceDecoder decoder;
    public final BitmapPoolArray arrayPool;

    public StreamGifDecoder(ArrayList arrayList, GifBitmapDecoder resourceDecoder,
            BitmapPoolArray bitmapPoolArray) {
        parsers = arrayList;
        decoder = resourceDecoder;
        arrayPool = bitmapPoolArray;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // With animation disabled, this decoder declines the stream before its header is read.
        if ((Boolean) options.get(GifOptions.disableAnimation)) {
            return false;
        }
        List list = parsers;
        return ImageHeaderTypes.getType(arrayPool, inputStream, list) ==
                ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // Reads in 16 KiB chunks until read returns -1; the output buffer starts at the same size
        // and grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] bArr = null;
        try {
            byte[] bArr2 = new byte[16384];
            while (true) {
                int read = inputStream.read(bArr2);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr2, 0, read);
            }
            byteArrayOutputStream.flush();
            bArr = byteArrayOutputStream.toByteArray();
        } catch (IOException unused) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", unused);
            }
        }
        if (bArr != null) {
            // The requested width, height and options are passed through unchanged.
            return decoder.decode(ByteBuffer.wrap(bArr), i, i2,
                    options);
        }
        return null;
    }
}
