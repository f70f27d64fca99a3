/*
 * Runnable that performs one fragment step chosen by mode. Mode 0 starts the will flow after a
 * will-video check, 1 applies the preview size to the preview layout, 2 starts the reflect
 * liveness check, 3 releases the tracker, and any other value encodes the stored video frames. The
 * camera-opened callback supplies previewWidth, previewHeight and the rotate tag in
 * YuvRotator.lastIndex, which modes 1, 2 and the encoder rely on. Encoding pushes each frame
 * through the fragment's VideoEncoder queue and MediaCodec, writes the encoded output to the
 * encoder's stream and ends with BaseFragment.onEncodeDone.
 */
package app.facecheck;

import app.log.Logger2;
import app.media3.VideoEncoder;
import app.timer.AnalyticsTracker;
import app.util3.CommonHelpers;
import app.util3.YuvRotator;
import com.ixrivel.service.im.data.dao.DaoUtils;
import face.live.NetworkChecker;

import android.app.Activity;
import android.media.MediaCodec;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewFrameLayout;
import com.tencent.cloud.nativeapi.framework.YtSDKKitFrameworkTool;
import com.tencent.cloud.nativeapi.framework.common.YTImageData;
import com.tencent.cloud.nativeapi.pose.jni.YTPoseDetectJNIInterface;
import com.tencent.cloud.nativeapi.reflect.YTAGReflectLiveCheckInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public final class FaceTask implements Runnable {
    public final int mode;
    public final BaseFragment owner;

    public FaceTask(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Will video is treated as absent here. With the network available and will video both
            // enabled and required, the fragment fails with -10 and nothing starts. Otherwise,
            // will type "2" selects startWillType2, and every other type, including null, selects
            // startWillDefault.
            case 0: {
                int seq = BaseFragment.sessionSeq;
                Logger2.info("D", "Ready Go！");
                BaseFragment fragment = this.owner;
                Logger2.debug("D", "checkWillVideo");
                Logger2.info("D", "will video is null！");
                if (NetworkChecker.isAvailable()) {
                    if (fragment.config.willVideoEnabled && fragment.config.willVideoRequired) {
                        fragment.failWith(-10, "willVideo is null!");
                        return;
                    }
                }
                if ("2".equals(fragment.willType)) {
                    fragment.startWillType2();
                } else {
                    fragment.startWillDefault();
                }
                return;
            }
            // Example: a 640x480 preview gives a ratio of about 1.333, while the layout's d and e
            // keep the raw width and height. A zero height yields an infinite or NaN ratio rather
            // than an exception, since the division is in double.
            case 1: {
                BaseFragment fragment = this.owner;
                PreviewFrameLayout layout = fragment.previewLayout;
                int width = fragment.previewWidth;
                int height = fragment.previewHeight;
                double d = (double) width;
                layout.d = width;
                layout.e = height;
                double ratio = d / ((double) height);
                Logger2.info("PreviewFrameLayout", "setPreviewSize ratio=" + ratio);
                layout.setAspectRatio(ratio);
                return;
            }
            // A start count above 0 means an earlier start was not cleared, so the duplicate is
            // tracked, the native check is prepared again, and record and count are reset. The
            // count is then raised and a record appended before starting with the camera and
            // rotate tag from the open callback.
            case 2: {
                BaseFragment fragment = this.owner;
                Logger2.info("D", "startReflect：" + Thread.currentThread().getName());
                YTAGReflectLiveCheckInterface.prepareForRestart();
                String colorData = fragment.config.colorData;
                Logger2.info("D", "colorData=" + colorData);
                int startCount = fragment.recorder.getStartCount();
                Logger2.error("D", "start count=" + startCount);
                if (startCount > 0) {
                    Logger2.error("D", "多次start:" + startCount);
                    Activity activity = fragment.getActivity();
                    String detail = DaoUtils.newBuilder("count=", startCount, ",record=")
                            .append(fragment.recorder.getRecord()).toString();
                    AnalyticsTracker.getInstance().trackEvent(activity, "facepage_reflect_duplicate_start", detail, null);
                    YTAGReflectLiveCheckInterface.prepareForRestart();
                    fragment.recorder.resetRecord();
                    fragment.recorder.resetStartCount();
                }
                fragment.recorder.addStartCount();
                fragment.recorder.appendRecord();
                YTAGReflectLiveCheckInterface.start(fragment.reflectCamera, YuvRotator.lastIndex, colorData,
                        new ReflectCheckCallback(fragment));
                return;
            }
            // Nulling the tracker after destroy makes any later run of this mode a no-op.
            case 3: {
                BaseFragment fragment = this.owner;
                if (fragment.ytTracker != null) {
                    int seq = BaseFragment.sessionSeq;
                    Logger2.info("D", "yttracker destroy");
                    fragment.ytTracker.destroy();
                    fragment.ytTracker = null;
                    return;
                }
                return;
            }
            // Encoding path, used for every mode other than 0 to 3.
            default: {
                BaseFragment fragment = this.owner;
                int seq = BaseFragment.sessionSeq;
                Logger2.info("D", "start encode");
                int rotateTag = YuvRotator.lastIndex;
                Logger2.debug("D", "encodeVideo:" + rotateTag);
                int width = fragment.previewWidth;
                int height = fragment.previewHeight;
                // rotated by 90 or 270 degrees: frame width and height swap
                if (rotateTag == 5 || rotateTag == 6 || rotateTag == 7 || rotateTag == 8) {
                    int swap = height;
                    height = width;
                    width = swap;
                }
                StringBuilder sb = new StringBuilder("收到视频上传通知，每帧width：");
                sb.append(width);
                sb.append(" 每帧height: ");
                sb.append(height);
                sb.append(" 帧数: ");
                // Relies on videoFrames having been set by FaceCallbacks; a null array throws
                // NullPointerException here.
                CommonHelpers.appendIntAndLog(sb, fragment.videoFrames.length, "D");
                // The color format type sent to the native side is "21" when the encoder format is
                // 21, 39 or 2130706688, and "19" for any other format.
                int colorFormat = fragment.videoEncoder.colorFormat;
                YTPoseDetectJNIInterface.updateParam("video_color_format_type",
                        colorFormat != 21 && colorFormat != 39 && colorFormat != 2130706688 ? "19" : "21");
                // frameCounter counts every loop pass, including frames that were never queued or
                // encoded.
                fragment.frameCounter = 0;
                for (int index = 0; index < fragment.videoFrames.length; index++) {
                    YTImageData frame = new YTImageData(fragment.videoFrames[index], width, height);
                    // Frames are queued only while the encoder is started with a codec; counting
                    // the latch down under the lock releases a thread waiting for input.
                    VideoEncoder queueEncoder = fragment.videoEncoder;
                    // queue the frame and wake up a waiting encoder
                    if (queueEncoder.started && queueEncoder.codec != null) {
                        queueEncoder.frameQueue.add(frame);
                        synchronized (queueEncoder.lock) {
                            CountDownLatch latch = queueEncoder.latch;
                            if (latch != null && latch.getCount() > 0L) {
                                queueEncoder.latch.countDown();
                            }
                        }
                    }
                    // One frame is drained per pass while encoding, unless the encoder is stopping
                    // with an empty queue. If the queue is empty, a new latch is installed under
                    // the lock and this thread blocks until a producer counts it down. An
                    // interrupt is only printed, and the queue is polled again, which may yield
                    // null.
                    VideoEncoder encoder = fragment.videoEncoder;
                    if (encoder.started && encoder.encoding
                            && (!encoder.stopping || encoder.frameQueue.size() != 0)) {
                        YTImageData next = (YTImageData) encoder.frameQueue.poll();
                        if (next == null) {
                            CountDownLatch latch;
                            synchronized (encoder.lock) {
                                latch = encoder.latch = new CountDownLatch(1);
                            }
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            next = (YTImageData) encoder.frameQueue.poll();
                        }
                        if (next != null) {
                            try {
                                int frameWidth = next.width;
                                int frameHeight = next.height;
                                // Buffer size for a YUV 4:2:0 frame is width*height*3/2; for
                                // example, 480x640 gives 460800 bytes.
                                int yuvSize = frameWidth * frameHeight * 3 / 2;
                                byte[] yuv = new byte[yuvSize];
                                YtSDKKitFrameworkTool.bgr2YUV(next.imgData, frameWidth, frameHeight, yuv);
                                // Both dequeue calls wait at most 200000 microseconds. If no input
                                // buffer is free, the frame is not submitted and frameIndex does
                                // not advance.
                                int inputIndex = encoder.codec.dequeueInputBuffer(200000L);
                                // Timestamps in microseconds assume 30 frames per second plus an
                                // offset of 132: frame 0 gets 132, and frame 1 gets 1000000/30 +
                                // 132 = 33465.
                                long presentationTime = encoder.frameIndex * 1000000L / 30 + 132L;
                                if (inputIndex >= 0) {
                                    ByteBuffer inputBuffer = encoder.codec.getInputBuffer(inputIndex);
                                    ((Buffer) inputBuffer).clear();
                                    inputBuffer.put(yuv);
                                    encoder.codec.queueInputBuffer(inputIndex, 0, yuvSize, presentationTime, 0);
                                    encoder.frameIndex++;
                                }
                                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                                int outputIndex = encoder.codec.dequeueOutputBuffer(info, 200000L);
                                // -1 and -2 are MediaCodec's INFO_TRY_AGAIN_LATER and
                                // INFO_OUTPUT_FORMAT_CHANGED; neither carries data, so nothing is
                                // written for them.
                                if (outputIndex == -1) {
                                    Logger2.warn("VideoEncoder", "No output from encoder available");
                                } else if (outputIndex == -2) {
                                    Logger2.info("VideoEncoder", "start output");
                                } else if (outputIndex >= 0) {
                                    // Empty output buffers are released without writing anything.
                                    if (info.size != 0) {
                                        ByteBuffer outputBuffer = encoder.codec.getOutputBuffer(outputIndex);
                                        int outputSize = info.size;
                                        byte[] output = new byte[outputSize];
                                        outputBuffer.get(output);
                                        encoder.codec.releaseOutputBuffer(outputIndex, false);
                                        byte first = output[0];
                                        // NAL type 103 holds the SPS header, 101 is a key frame that gets it prepended
                                        if (first == 0 && output[1] == 0 && output[2] == 0 && output[3] == 1
                                                && output[4] == 103) {
                                            encoder.spsHeader = output;
                                        } else if (first == 0 && output[1] == 0 && output[2] == 0 && output[3] == 1
                                                && output[4] == 101) {
                                            // The merged array is the stored SPS bytes followed by
                                            // the key frame; for example, a 20-byte header and a
                                            // 3000-byte frame give 3020 bytes.
                                            byte[] header = encoder.spsHeader;
                                            byte[] merged = new byte[header.length + outputSize];
                                            System.arraycopy(header, 0, merged, 0, header.length);
                                            System.arraycopy(output, 0, merged, encoder.spsHeader.length, outputSize);
                                            output = merged;
                                        }
                                        // The data was copied into a byte array above, so the
                                        // codec buffer was already handed back before the write.
                                        encoder.outputStream.write(output);
                                    } else {
                                        encoder.codec.releaseOutputBuffer(outputIndex, false);
                                    }
                                } else {
                                    Logger2.warn("VideoEncoder",
                                            "unexpected result from encoder.dequeueOutputBuffer: " + outputIndex);
                                }
                            } catch (Exception e) {
                                // Any failure in this frame's encode step is logged with its stack
                                // trace, and the loop continues with the next frame.
                                StringWriter writer = new StringWriter();
                                PrintWriter printWriter = new PrintWriter(writer);
                                e.printStackTrace(printWriter);
                                String trace = writer.toString();
                                try {
                                    writer.close();
                                    printWriter.close();
                                } catch (Exception closeError) {
                                    closeError.printStackTrace();
                                }
                                Logger2.warn("VideoEncoder", trace);
                                e.printStackTrace();
                            }
                        }
                    }
                    fragment.frameCounter++;
                }
                StringBuilder sb2 = new StringBuilder("encode finish! Frame count: ");
                CommonHelpers.appendIntAndLog(sb2, fragment.frameCounter, "D");
                int finishSeq = BaseFragment.sessionSeq;
                Logger2.info("D", "onEncodeFinish");
                // onEncodeDone is called with false once the loop ends, even if frames were
                // skipped or failed.
                BaseFragment.onEncodeDone(this.owner, false);
                return;
            }
        }
    }
}
