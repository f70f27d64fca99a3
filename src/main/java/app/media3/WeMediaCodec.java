/*
 * Holds the state for an encoder that feeds an MP4 writer: codec, size, rates, parameter sets,
 * frame buffers and the output stream. destroy drops the parameter sets and frame buffer, closes
 * and drops the output stream, then stops and releases the codec. destroy leaves mp4Writer,
 * listener and the numeric settings as they are.
 */
package app.media3;

import app.facecheck.FaceCallbacks;

import app.log.Logger2;

import android.media.MediaCodec;

import com.tencent.cloud.huiyansdkface.record.WeWrapMp4Jni;

import java.io.ByteArrayOutputStream;

public final class WeMediaCodec {

    public MediaCodec codec;
    public int width;
    public int height;
    public int frameRate;
    public int bitRate;
    public static int sessionCount = 0;
    public FaceCallbacks listener;
    public WeWrapMp4Jni mp4Writer;
    public int trackIndex;
    public boolean started;
    public ByteArrayOutputStream outputStream;
    public byte[] sps;
    public byte[] pps;
    public byte[] frameBuffer;
    public byte[] configBytes;
    public int frameCount;
    public int colorFormat;

    public final void destroy() {
        Logger2.info("WeMediaCodec", "destroy");
        this.sps = null;
        this.pps = null;
        this.frameBuffer = null;
        // Any exception from close is caught, including the one from a null stream, so destroy
        // still reaches the codec.
        try {
            this.outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.outputStream = null;
        if (this.codec != null) {
            // A failing stop is printed and release still runs, after which the field is nulled.
            try {
                this.codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.codec.release();
            this.codec = null;
        }

    }
}
