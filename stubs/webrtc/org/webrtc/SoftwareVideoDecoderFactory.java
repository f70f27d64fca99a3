// Stand-in for stream-webrtc-android's SoftwareVideoDecoderFactory, whose constructor reaches the native library (built
// for Android devices only): with no media flowing there are no software codecs to offer.
package org.webrtc;

import androidx.annotation.Nullable;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    @Nullable
    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
