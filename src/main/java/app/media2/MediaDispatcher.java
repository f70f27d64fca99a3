/*
 * Gathers unrelated helpers and callback implementations: static builders for audio attributes and
 * audio tracks, a cached store-database lookup and a monotonic clock, plus small callbacks for
 * streams, caches and lifecycle listeners. The kind field, set at construction, picks the branch
 * in getStringValue, apply, build and openFriendProfile. The largest path, apply, turns an image
 * request into an ImageOutput. It either compresses a bitmap to JPEG or reads a frame's EXIF data
 * and maps its crop, size and transform into the rotated frame.
 */
package app.media2;

import app.adapter.FileOpenerAdapter;
import app.audio.AlipayStateSuspendLambda;
import app.audio.AudioCompat;
import app.audio.TrackConfig;
import app.auth2.CompressRequest;
import app.auth2.ImageRequest;
import app.auth2.ProcessingOptions;
import app.cache.CacheRequest;
import app.cache.EntrySetView;
import com.bumptech.glide.manager.LifecycleListener;
import app.callback.StreamHandler;
import app.camera.CaptureException;
import app.camera.ImageFrame;
import app.chat.store.StoreDatabase;
import app.chat2.ChatDataSource;
import app.codec.BufferReader;
import app.core.CaptureConfig;
import android.hardware.camera2.CaptureResult;
import app.core.ConfigOption;
import app.decode.ImageDecoder;
import app.device.DeviceIdConnection;
import app.device.DeviceIdInterface;
import app.device.DeviceIdStub;
import app.exif.ExifData;
import app.exif.ExifFactory;
import app.exif.ExifStreamReader;
import app.exif.OrientationUtil;
import app.factory.AppServices;
import app.fetch.DataFetcherFactory;
import app.fetch.FetchListener;
import app.fetch.LocalFileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import app.fetch.MultiLoader;
import app.fetch.StreamLoader;
import app.fetch.UrlModel;
import app.frame.FrameInfo;
import app.guard.Guards;
import app.im.data.ImageOutput;
import app.io.BufferDecoder;
import app.io.StreamOwner;
import app.platform.PlatformUtil;
import app.playback.PlaybackAttributes;
import app.registry.OptionalFeature;
import app.registry.ServiceRegistry;
import app.response.ResultBrief;
import app.response.ResultDetail;
import app.util3.Router;
import androidx.media3.exoplayer.source.MediaSource;
import app.util.RefHolder;
import app.util4.Preconditions;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.text.Spannable;
import android.util.Size;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

// Shared implementation of several callbacks; the behaviour of some methods depends on kind.
public class MediaDispatcher implements EntrySetView, AlipayStateSuspendLambda, BufferReader, MediaSource, ImageDecoder, BufferDecoder, DataFetcherFactory, FetchListener, StreamHandler, ChatDataSource, StreamOwner {
    /**
     * Fixed per instance; the shown switches test for 0, 3 and 25, and every other value takes
     * each switch's default branch.
     */
    public final int kind;
    public static MediaDispatcher instance;

    public MediaDispatcher(int i) {
        this.kind = i;
    }

    // Tunneled playback requires attributes with the hardware A/V sync flag.
    public static AudioAttributes attributesFor(PlaybackAttributes attributes, boolean tunneling) {
        if (tunneling) {
            return new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setFlags(AudioAttributes.FLAG_HW_AV_SYNC).setUsage(AudioAttributes.USAGE_MEDIA).build();
        }
        // Without tunneling the caller's attributes are reused through their platform form, so
        // usage and content type come from the caller.
        return (AudioAttributes) attributes.platformAttributes().attributes;
    }

    public static AppServices appServices() {
        // Returns the AppServices instance held by its lazy holder.
        return (AppServices) AppServices.lazyInstance.getValue();
    }

    public static StoreDatabase storeDatabaseFor(RefHolder refHolder, SQLiteDatabase sqLiteDatabase) {
        Preconditions.checkNotNullParameter(refHolder, "refHolder");
        Preconditions.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        StoreDatabase database = (StoreDatabase) refHolder.value;
        // The cached wrapper is reused only while it wraps the same SQLiteDatabase; a null cache
        // or a different database creates a new StoreDatabase, which replaces the cached one.
        if (database == null || !Preconditions.areEqual(database.database, sqLiteDatabase)) {
            database = new StoreDatabase(sqLiteDatabase);
            refHolder.value = database;
        }
        return database;
    }

    public static long nowMicros() {
        // Based on System.nanoTime, so it measures intervals, not wall-clock time; the conversion
        // truncates, turning 1,500,999 ns into 1,500 µs.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    @Override
    public Boolean isStringOrNull(Object obj) {
        // True for any String and for null, false for every other object.
        return Boolean.valueOf((obj instanceof String) || obj == null);
    }

    @Override
    public Class getDataClass() {
        // Matches open and close, which produce and close InputStreams.
        return InputStream.class;
    }

    @Override
    public Object getStringValue(Object obj) {
        // Kind 0 reads a ResultDetail and any other kind reads a ResultBrief; a null text becomes
        // the empty string, so callers never receive null.
        int kind = this.kind;
        String s = "";
        switch (kind) {
            case 0:
                {
                    String text = ((ResultDetail) obj).text;
                    return text != null ? text : s;
                }
            default:
                {
                    String text = ((ResultBrief) obj).text;
                    return text != null ? text : s;
                }
        }
    }

    @Override
    public void onClose(CacheRequest request, boolean all) {}

    /**
     * The data must be the InputStream made by open; anything else fails with ClassCastException.
     */
    @Override
    public void close(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public long passThrough(long j) {
        return j;
    }

    @Override
    public void onEvent(int code, Object payload) {
        // For codes 6, 7 and 8 the payload is cast to Throwable, which fails if it is anything
        // else; all other codes are ignored.
        if (code == 6 || code == 7 || code == 8) {
            Throwable e = (Throwable) payload;
        }
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // The caller owns the returned stream and must hand it to close.
        return new FileInputStream(file);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // The listener is started as soon as it is registered, and removeListener does nothing, so
        // no listener is ever stopped here.
        listener.onStart();
    }

    public Object apply(Object input) {
        // Everything runs inside one try, so any throwable, checked or not, leaves through
        // sneakyThrow unchanged.
        try {
            switch (this.kind) {
                // Kind 3 compresses the packet's bitmap to JPEG at the requested quality. It
                // copies the packet's EXIF, size, crop, rotation, transform and capture result
                // into a new output of format 256, the value the other branch treats as JPEG.
                case 3:
                    {
                        CompressRequest request = (CompressRequest) input;
                        ImageOutput packet = request.packet;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        ((Bitmap) packet.data).compress(Bitmap.CompressFormat.JPEG, request.quality, stream);
                        byte[] bs = stream.toByteArray();
                        ExifData exif = packet.exif;
                        // The packet must carry EXIF data; if it is missing, NullPointerException
                        // is thrown before any output is built.
                        Objects.requireNonNull(exif);
                        Matrix transform = packet.transform;
                        CaptureResult captureResult = packet.captureResult;
                        Size size = packet.size;
                        Rect cropRect = packet.cropRect;
                        int rotation = packet.rotation;
                        return new ImageOutput(bs, exif, 256, size, cropRect, rotation, transform, captureResult);
                    }
                default:
                    {
                        ImageRequest request = (ImageRequest) input;
                        ImageFrame image = request.image;
                        int format = image.getFormat();
                        int useExifRotation = 1;
                        ExifData exif;
                        // Format 256 is the case treated as JPEG, and its EXIF is parsed from the
                        // bytes of plane 0.
                        if (format == 256) {
                            try {
                                ExifFactory factory = ExifData.factory;
                                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                                ((Buffer) buffer).rewind();
                                // The buffer was rewound just above so the copy starts at byte 0;
                                // the array is as long as the buffer's capacity.
                                byte[] bs = new byte[buffer.capacity()];
                                buffer.get(bs);
                                ByteArrayInputStream stream = new ByteArrayInputStream(bs);
                                ExifStreamReader reader = new ExifStreamReader(stream);
                                // After parsing, the plane's buffer is rewound again so later
                                // readers of the image also start from its beginning.
                                exif = new ExifData(reader);
                                ((Buffer) image.getPlanes()[0].getBuffer()).rewind();
                            } catch (IOException e) {
                                // A read failure becomes a CaptureException with code 1, with the
                                // original cause attached.
                                throw new CaptureException(1, "Failed to extract EXIF data.", e);
                            }
                        } else {
                            exif = null;
                        }
                        // When an OptionalFeature is registered, EXIF-based correction is switched
                        // off and the frame keeps the requested crop, rotation and transform as
                        // given.
                        if ((OptionalFeature) ServiceRegistry.entries.get(OptionalFeature.class) != null) {
                            ConfigOption option = CaptureConfig.defaultOption;
                            useExifRotation = 0;
                        }
                        ProcessingOptions options = request.options;
                        ImageOutput output;
                        if (useExifRotation != 0 && image.getFormat() == 256) {
                            Guards.checkNotNull(exif, "JPEG image must have exif.");
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Size size = new Size(width, height);
                            // The delta is normalised into 0..359 before the test. A requested
                            // rotation of 0 with EXIF rotation 90 gives -90, then (-90 % 360 +
                            // 360) % 360 = 270, and when isRightAngle accepts it a 4000x3000 frame
                            // becomes 3000x4000.
                            int rotationDelta = options.rotation - exif.getRotation();
                            Size rotatedSize;
                            if (OrientationUtil.isRightAngle((rotationDelta % 360 + 360) % 360)) {
                                int rotatedWidth = size.getHeight();
                                int rotatedHeight = size.getWidth();
                                rotatedSize = new Size(rotatedWidth, rotatedHeight);
                            } else {
                                rotatedSize = size;
                            }
                            float sourceWidth = size.getWidth();
                            float sourceHeight = size.getHeight();
                            RectF sourceRect = new RectF(0.0F, 0.0F, sourceWidth, sourceHeight);
                            float targetWidth = rotatedSize.getWidth();
                            float targetHeight = rotatedSize.getHeight();
                            // This matrix maps the unrotated frame onto the rotated size by the
                            // delta; it carries the crop into rotated coordinates and also becomes
                            // part of the combined transform.
                            Matrix matrix = OrientationUtil.rectToRect(rotationDelta, sourceRect, new RectF(0.0F, 0.0F, targetWidth, targetHeight), false);
                            Rect cropRect = options.cropRect;
                            RectF mappedCrop = new RectF(cropRect);
                            matrix.mapRect(mappedCrop);
                            // Rotation can leave the mapped rectangle with left past right or top
                            // past bottom; sort restores the order before rounding to whole
                            // pixels.
                            mappedCrop.sort();
                            Rect rect = new Rect();
                            mappedCrop.round(rect);
                            // The output's rotation is the EXIF rotation, not the delta.
                            int exifRotation = exif.getRotation();
                            Matrix transform = options.transform;
                            Matrix combined = new Matrix(transform);
                            // postConcat applies the rotation matrix after the requested
                            // transform.
                            combined.postConcat(matrix);
                            CaptureResult captureResult = ((FrameInfo) image.getImageInfo()).captureResult;
                            image.getFormat();
                            int imageFormat = image.getFormat();
                            output = new ImageOutput(image, exif, imageFormat, rotatedSize, rect, exifRotation, combined, captureResult);
                        } else {
                            // Without correction, the frame's own size and the requested crop,
                            // rotation and transform pass through unchanged, though a JPEG frame
                            // must still have EXIF.
                            Rect cropRect = options.cropRect;
                            CaptureResult captureResult = ((FrameInfo) image.getImageInfo()).captureResult;
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Size size = new Size(width, height);
                            if (image.getFormat() == 256) {
                                Guards.checkNotNull(exif, "JPEG image must have Exif.");
                            }
                            int imageFormat = image.getFormat();
                            int rotation = options.rotation;
                            Matrix transform = options.transform;
                            output = new ImageOutput(image, exif, imageFormat, size, cropRect, rotation, transform, captureResult);
                        }
                        return output;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onOpen(CacheRequest request) {
        return false;
    }

    public AudioTrack buildAudioTrack(TrackConfig config, PlaybackAttributes attributes, int sessionId) {
        int sdkInt = PlatformUtil.sdkInt;
        // From API 23 a builder sets the format, attributes, buffer size and session, and offload
        // is applied only from API 29. Older releases use the constructor with the same values and
        // transfer mode 1.
        if (sdkInt >= 23) {
            AudioFormat format = PlatformUtil.audioFormat(config.sampleRate, config.channelConfig, config.encoding);
            AudioAttributes audioAttributes = attributesFor(attributes, config.tunneling);
            AudioTrack.Builder builder = new AudioTrack.Builder().setAudioAttributes(audioAttributes).setAudioFormat(format)
                    .setTransferMode(1).setBufferSizeInBytes(config.bufferSize).setSessionId(sessionId);
            if (sdkInt >= 29) {
                AudioCompat.setOffloaded(builder, config.offload);
            }
            return builder.build();
        }
        return new AudioTrack(attributesFor(attributes, config.tunneling), PlatformUtil.audioFormat(config.sampleRate, config.channelConfig, config.encoding), config.bufferSize, 1, sessionId);
    }

    @Override
    public ModelLoader build(MultiLoader factory) {
        // Kind 25 builds a local-file loader around a kind-26 FileOpenerAdapter that wraps this
        // object; every other kind adapts the factory's UrlModel-to-InputStream loader.
        switch (kind) {
            case 25:
                return new LocalFileLoader(0, new FileOpenerAdapter(26, this));
            default:
                return new StreamLoader(factory.build(UrlModel.class, InputStream.class));
        }
    }

    public boolean consumeSpannable(Spannable spannable) {
        // Always reports the spannable as not consumed.
        return false;
    }

    public void openFriendProfile(long targetUserId, long groupId, boolean fromGroupChat) {
        // Both branches build the same route, so kind does not change navigation: the target user
        // ID, the group-chat flag and the group ID go to the profile screen.
        switch (kind) {
            case 0:
                {
                    Router.getInstance().getClass();
                    Router.build("/user/friend_user_profile").withLong("target_user_id", targetUserId)
                            .withBoolean("from_group_chat", fromGroupChat).withLong("groupId", groupId).navigation();
                    return;
                }
            default:
                {
                    Router.getInstance().getClass();
                    Router.build("/user/friend_user_profile").withLong("target_user_id", targetUserId)
                            .withBoolean("from_group_chat", fromGroupChat).withLong("groupId", groupId).navigation();
                    return;
                }
        }
    }

    @Override
    public String getDeviceId(Context context) {
        // Binds to a device-ID service by explicit package and class name, reads the ID through
        // its binder, and unbinds in finally whether or not the read worked.
        DeviceIdConnection connection = new DeviceIdConnection(null);
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        // A failed bind, or any exception while reading, gives null rather than an error.
        if (context.bindService(intent, connection, 1)) {
            try {
                return ((DeviceIdInterface) DeviceIdStub.asInterface(connection.getBinder())).getId();
            } catch (Exception e) {
                return null;
            } finally {
                context.unbindService(connection);
            }
        }
        return null;
    }

    @Override
    public void removeListener(LifecycleListener listener) {}

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as itself; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
