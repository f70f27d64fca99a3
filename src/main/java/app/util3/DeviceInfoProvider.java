/*
 * Gives fixed default answers for several unrelated interfaces in one class. These cover a disk
 * cache that stores nothing, camera states reported as unknown, and a codec list backed by
 * MediaCodecList. They also cover data-source setup for MediaExtractor and MediaMetadataRetriever,
 * a filter, a model loader factory and an OAID lookup. The kind field, set by the constructor,
 * changes behavior only in build, and sInstance is created lazily by initInstance.
 */
package app.util3;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.cache.DiskCache;
import android.hardware.camera2.CaptureResult;
import app.capture.ExposureState;
import app.capture.FocusState;
import app.capture.ScaleBundle;
import app.capture.WhiteBalanceState;
import app.dispatch.ActionDispatcher;
import app.encode.Encoder;
import androidx.media3.datasource.cache.CacheWriter;
import app.filter.NetworkFilter;
import app.load.Key;
import app.loader.DataLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.UrlModel;
import app.loader.WrappedLoader;
import app.media.CodecList;
import app.oaid.IdObserver;
import app.oaid.IdentifierManager;
import app.video.MediaSourceInitializer;

public final class DeviceInfoProvider implements CaptureResult, CodecList, NetworkFilter, MediaSourceInitializer, DiskCache, ModelLoaderFactory, Encoder {
    public static DeviceInfoProvider sInstance;
    public static DeviceInfoProvider secondaryInstance;
    public int kind;

    public DeviceInfoProvider() {
        // The no-argument form uses kind 13.
        this(13, 0);
    }

    /**
     * Worked example: 17 stays 17, while 5 or 13 becomes 1.
     */
    public DeviceInfoProvider(int i) {
        // kinds other than the listed ones fall back to 1
        this(i == 8 || i == 9 || i == 11 || i == 12 || (i >= 16 && i <= 20) ? i : 1, 0);
    }

    /**
     * The second argument is ignored, and this form stores any kind without checking it.
     */
    public DeviceInfoProvider(int kind, int i) {
        this.kind = kind;
    }

    public DeviceInfoProvider(Object obj) {
        // The argument is ignored and kind is always 10.
        kind = 10;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, with kind 0.
     */
    public static synchronized void initInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfoProvider(0, 0);
        }
    }

    @Override
    public final void clear() {
    }

    /**
     * Nothing is ever cached: lookups return null, the size is -1, and put and clear do nothing.
     */
    @Override
    public final File getFile(Key key) {
        return null;
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final void put(Key key, CacheWriter cacheWriter) {
    }

    @Override
    public final boolean isCodecFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Only the secure-playback feature for video/avc is reported as supported, and no feature
        // is ever required.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public final FocusState getFocusState() {
        return FocusState.UNKNOWN;
    }

    @Override
    public final void initExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be a ParcelFileDescriptor, or the cast fails; initRetriever has the same
        // requirement.
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final boolean isCodecFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final ModelLoader build(MultiLoaderFactory multiLoaderFactory) {
        // Any kind except 25 wraps the loader that the factory gives for UrlModel to InputStream.
        // Kind 25 builds a DataLoader around an ActionDispatcher bound to this instance.
        if (this.kind != 25) {
            return new WrappedLoader(multiLoaderFactory.build(UrlModel.class, InputStream.class), 1);
        }
        return new DataLoader(0, new ActionDispatcher(25, this));
    }

    @Override
    public final ExposureState getExposureState() {
        return ExposureState.UNKNOWN;
    }

    @Override
    public final WhiteBalanceState getWhiteBalanceState() {
        return WhiteBalanceState.UNKNOWN;
    }

    @Override
    public final Boolean accepts(Object obj) {
        boolean z = true;
        // Accepts null as well as any NetworkInfo; every other object gives false.
        if (!(obj instanceof NetworkInfo) && obj != null) {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    @Override
    public final ScaleBundle getScale() {
        return ScaleBundle.DEFAULT;
    }

    @Override
    public final String getOaid(Context context) {
        IdentifierManager.getInstance(context);
        // Returns null at once when the identifier service reports no support.
        boolean z = IdentifierManager.supported;
        String str = null;
        if (!z) {
            return null;
        }
        IdentifierManager.getInstance(context);
        if (IdentifierManager.supported) {
            str = IdentifierManager.oaid;
            // With no cached value, a query is started and a content observer is registered once,
            // guarded by the null check. The field is then read again, so the result is whatever
            // the query left there.
            if (str == null) {
                IdentifierManager.queryId(0, null);
                if (IdentifierManager.observer == null) {
                    Context context2 = IdentifierManager.context;
                    IdentifierManager.observer = new IdObserver(IdentifierManager.instance, 0);
                    context2.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, IdentifierManager.observer);
                }
                str = IdentifierManager.oaid;
            }
        }
        return str;
    }
}
