/*
 * Starts, or restarts, H.264 encoding of the owner fragment's frames into the fragment's shared
 * byte stream, and is run as a Runnable. run() first stops an encoder that is already running and
 * clears the stream and the frame-rate text. Then, only when the encoder is enabled, it picks the
 * first AVC encoder in the platform codec list and chooses a color format. It then creates,
 * configures and starts the MediaCodec with the stored size, bitrate and frame rate, and marks the
 * encoder running. Any failure is logged and skips setting running to true.
 */
package app.facecheck;

import app.log.Logger2;
import app.media3.VideoEncoder;
import app.util3.CommonHelpers;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;

public final class EncoderStartTask implements Runnable {
	/**
	 * The fragment whose videoEncoder, outputStream, frameRateInfo and keyFrameInterval run()
	 * reads and changes.
	 */
	public final BaseFragment owner;
	public final int width;
	public final int height;
	/**
	 * bitrate and frameRate go unchanged into the MediaFormat; the key-frame interval comes from
	 * the fragment instead.
	 */
	public final int bitrate;
	public final int frameRate;

	public EncoderStartTask(BaseFragment owner, int width, int height, int bitrate,
			int frameRate) {
		super();
		this.owner = owner;
		this.width = width;
		this.height = height;
		this.bitrate = bitrate;
		this.frameRate = frameRate;
	}

	@Override
    public final void run() {
        BaseFragment fragment = this.owner;
        boolean ok = true;
        // Stopping the running codec and emptying outputStream before starting again keeps bytes
        // from the earlier session out of the new one.
        if (fragment.videoEncoder.running) {
            int seq = BaseFragment.sequence;
            Logger2.debug("D", "encoder already start,stop and reset");
            fragment.videoEncoder.stop();
            fragment.outputStream.reset();
            fragment.frameRateInfo = "";
        }
        VideoEncoder videoEncoder = fragment.videoEncoder;
        ByteArrayOutputStream byteArrayOutputStream = fragment.outputStream;
        int bitrate = this.bitrate;
        int frameRate = this.frameRate;
        int keyFrameInterval = fragment.keyFrameInterval;
        StringBuilder sb = new StringBuilder();
        sb.append("startEncoding:");
        int width = this.width;
        sb.append(width);
        sb.append(",");
        int height = this.height;
        CommonHelpers.appendIntAndLog(sb, height, "VideoEncoder");
        // When enabled is false nothing below runs, so running keeps whatever value it had and
        // only the final log line follows.
        if (videoEncoder.enabled) {
            // The frame size is stored in these static fields and read back when the MediaFormat
            // is built, so every VideoEncoder instance sees the same values.
            VideoEncoder.frameIndex = width;
            VideoEncoder.sessionIndex = height;
            // The encoder writes into the same stream that was just reset, so its output lands in
            // fragment.outputStream.
            videoEncoder.outputStream = byteArrayOutputStream;
            Logger2.debug("VideoEncoder", "selectCodec");
            // first encoder that supports H.264
            int codecCount = MediaCodecList.getCodecCount();
            MediaCodecInfo codecInfoAt = null;
            int codecIndex = 0;
            // The labeled break leaves both loops at the first encoder listing video/avc
            // (case-insensitive), so codecs are tried in MediaCodecList index order; with no
            // codecs or no match, codecInfoAt stays null.
            search:
            while (true) {
                if (codecIndex >= codecCount) {
                    break;
                }
                MediaCodecInfo candidate = MediaCodecList.getCodecInfoAt(codecIndex);
                if (candidate.isEncoder()) {
                    String[] supportedTypes = candidate.getSupportedTypes();
                    for (int typeIndex = 0; typeIndex < supportedTypes.length; typeIndex++) {
                        if (supportedTypes[typeIndex].equalsIgnoreCase("video/avc")) {
                            codecInfoAt = candidate;
                            break search;
                        }
                    }
                }
                codecIndex++;
            }
            if (codecInfoAt != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("found codec: ");
                sb2.append(codecInfoAt.getName());
                Logger2.info("VideoEncoder", sb2.toString());
                // 21 is preset so colorFormat still has a value if the capability lookup throws.
                videoEncoder.colorFormat = 21;
                try {
                    MediaCodecInfo.CodecCapabilities capabilitiesForType = codecInfoAt.getCapabilitiesForType("video/avc");
                    int index = 0;
                    int format;
                    // first YUV420 color format offered by the encoder, 0 if none
                    while (true) {
                        if (index >= capabilitiesForType.colorFormats.length) {
                            format = 0;
                            break;
                        }
                        // For example, an encoder listing {7, 19} logs both and settles on 19,
                        // while one listing only {7} leaves format at 0, which is then stored
                        // as-is.
                        format = capabilitiesForType.colorFormats[index];
                        Logger2.debug("VideoEncoder", "found colorformat: " + format);
                        if (format == 39 || format == 2130706688 || format == 19 || format == 20 || format == 21) {
                            break;
                        }
                        index++;
                    }
                    videoEncoder.colorFormat = format;
                    // drainCount gets the same value and is logged below as the real color format
                    // next to colorFormat.
                    videoEncoder.drainCount = format;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.warn("VideoEncoder", "Unable to find color format use default");
                    videoEncoder.colorFormat = 21;
                }
                StringBuilder sb3 = new StringBuilder("realColorFormat =");
                sb3.append(videoEncoder.drainCount);
                sb3.append(";colorFormat = ");
                CommonHelpers.appendIntAndLog(sb3, videoEncoder.colorFormat, "VideoEncoder");
                try {
                    // Creating by exact name ties the codec to the encoder found above; a failure
                    // sets ok to false so configure and start are skipped.
                    videoEncoder.codec = MediaCodec.createByCodecName(codecInfoAt.getName());
                    Logger2.debug("VideoEncoder", "Create videoEncoder createByCodecName");
                } catch (Exception e) {
                    StringBuilder sb4 = CommonHelpers.printStackAndWrap(e, "Unable to create MediaCodec ");
                    sb4.append(e.toString());
                    Logger2.error("VideoEncoder", sb4.toString());
                    ok = false;
                }
                if (ok) {
                    try {
                        // Width and height are read back from the static fields set earlier, and
                        // the four string keys are the standard MediaFormat key names. The final
                        // configure argument 1 is MediaCodec's encode flag, with no surface or
                        // crypto.
                        MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", VideoEncoder.frameIndex, VideoEncoder.sessionIndex);
                        createVideoFormat.setInteger("bitrate", bitrate);
                        createVideoFormat.setInteger("frame-rate", frameRate);
                        createVideoFormat.setInteger("color-format", videoEncoder.colorFormat);
                        createVideoFormat.setInteger("i-frame-interval", keyFrameInterval);
                        videoEncoder.codec.configure(createVideoFormat, null, null, 1);
                        videoEncoder.codec.start();
                    } catch (Exception e) {
                        StringBuilder sb5 = CommonHelpers.printStackAndWrap(e, "encoder configure failed:");
                        sb5.append(e.toString());
                        Logger2.warn("VideoEncoder", sb5.toString());
                        ok = false;
                    }
                    // running becomes true only after create, configure and start have all
                    // succeeded.
                    if (ok) {
                        StringBuilder sb6 = new StringBuilder("Initialization complete. Starting encoder...");
                        sb6.append(Thread.currentThread().getName());
                        Logger2.info("VideoEncoder", sb6.toString());
                        videoEncoder.running = true;
                    }
                }
            } else {
                Logger2.warn("VideoEncoder", "Unable to find an appropriate codec for video/avc");
            }
        }
        // This log runs on every path, including disabled, no codec found and failure, so it does
        // not by itself mean the encoder started.
        int seq = BaseFragment.sequence;
        Logger2.debug("D", "finish init Encoder. YTFrameRate: " + fragment.frameRateInfo);
    }
}
