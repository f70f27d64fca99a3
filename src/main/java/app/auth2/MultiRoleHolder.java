/*
 * Keeps five untyped fields that each constructor or setup path gives a different role, and groups
 * the methods that work on those roles. The roles are a chunked file download checked against an
 * expected digest, binder requests, builders that validate and package settings, an emoji picker
 * toggle, a capture node that tracks pending stage ids, a bitmap pool trimmer, and a registry that
 * maps lifecycle owners to cameras. Each method casts the fields to the types its role expects, so
 * a method only works on an instance set up for that role. Downloads run startDownload2, then
 * onDownload per chunk, then onFinish or onException, all sharing the open file held in session.
 * The camera registry methods share a lock object in store and call one another while holding it,
 * which works because Java monitors are reentrant.
 */
package app.auth2;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Range;
import android.view.View;
import android.widget.EditText;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.auth.DefaultOptions;
import app.binder.BinderProxy;
import app.binder.ParcelHelper;
import app.callbacks.FutureListener;
import app.callbacks.ValuePair;
import app.camera.CameraCoordinator;
import app.camera.adapter.CameraAdapter;
import app.camera.adapter.CameraException;
import app.camera.adapter.CameraId;
import app.camera.lifecycle.CameraKey;
import androidx.camera.lifecycle.LifecycleCamera;
import app.camera.lifecycle.LifecycleCameraObserver;
import app.client.BaseClient;
import app.client.ClientSettings;
import app.client.internal.ResultCallback;
import app.client.internal.ServiceClient;
import app.client.internal.ServiceListener;
import app.client.internal.ServiceProxy;
import app.client.internal.ServiceRequest;
import app.collection.CompactSet;
import app.core.AppGlobals;
import dagger.hilt.android.components.ViewComponent;
import app.executors.InlineExecutor;
import app.futures.FutureUtils;
import app.imaging.ActivityPrivateSpaceOnboardBinding;
import app.imaging.ClassMapValueB;
import app.imaging.ConversationController;
import app.imaging.ConversationInfo;
import androidx.camera.core.DynamicRange;
import app.imaging.HashUtil;
import app.io.LogSink;
import app.location2.ActionRunnable;
import app.main.ViewComponentImpl;
import app.media.AudioSettings;
import app.openid.OpenIdServiceProxy;
import app.pool.PooledBitmap;
import app.remote.RemoteRequest;
import app.runnables.TaskRunnable;
import app.sort.SwitchComparator;
import app.support.Hasher;
import windowstyle.WindowStyleHelper;
import app.surface.CaptureTags;
import androidx.camera.core.impl.SurfaceConfig;
import app.surface.VideoExporter;
import app.tasks.TaskCompletion;
import androidx.camera.core.impl.utils.Threads;
import app.util3.CommonUtils;
import app.util3.LogUtils;
import app.util4.Preconditions;

import com.amap.api.col._3sl.O4_2;
import com.amap.api.col._3sl.P4_2;
import com.amap.api.col._3sl.S5_2;
import com.amap.api.col._3sl.e7_2;
import com.amap.api.col._3sl.g0_2;
import com.amap.api.col._3sl.g1_2;
import com.amap.api.col._3sl.l0_2;
import com.amap.api.col._3sl.m6_2;
import com.amap.api.col._3sl.p5_2;
import com.amap.api.col._3sl.r7_2;
import com.ixrivel.service.im.data.dao.DaoUtils;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

// The meaning of each field depends on the constructor that was used.
public final class MultiRoleHolder
        implements S5_2, RemoteRequest, ViewWithFragmentComponentBuilder {

    /**
     * Download role: the application Context. Camera registry role: the lock object. Bitmap pool
     * role: one of the two PriorityQueues. Capture node role: the Set of stage ids still awaited.
     */
    public Object store;
    /**
     * Download role: the open RandomAccessFile, or null while no file is open. Camera registry
     * role: the CameraKey to LifecycleCamera map. Capture node role: the current
     * ProcessingRequest. Open-id role: the cached package name.
     */
    public Object session;
    /**
     * Download role: the h_2 descriptor. Camera registry role: the last CameraCoordinator passed
     * to bindUseCases. For addLimited: the List of r7_2 entries. Builder roles: the last setting.
     */
    public Object config;
    /**
     * Download role: the temporary file path as a String. Camera registry role: the ArrayDeque of
     * owners, whose head is the active owner. Bitmap pool role: the lock object. Capture node
     * role: the CallConfig whose edges receive requests and images.
     */
    public Object queue;
    /**
     * Download role: the m6_2 started by startDownload2. Camera registry role: the map from
     * observer to its Set of CameraKeys. Open-id role: the cached hex signature digest. Capture
     * node role: the ConversationController.
     */
    public Object cache;


    /**
     * Sets up the download role; the temporary path is taken from h_2.e, and the expected digest
     * and final path are read from the same h_2 later, in onFinish.
     */
    public MultiRoleHolder(Context context, com.amap.api.col._3sl.h_2 h_2) {
        // Keeps the application context rather than the caller's, so the holder does not keep a
        // shorter-lived context alive.
        this.store = context.getApplicationContext();
        this.config = h_2;
        this.cache = new m6_2(new l0_2(2, h_2), 0, -1L, false);
        this.queue = h_2.e;
    }

    // The type code selects which role the fields take.
    public MultiRoleHolder(int type) {
        // Type codes outside this list, for example 0, 4, 5 or 7, get a fresh HashSet in store;
        // the capture node methods use that Set for pending stage ids.
        switch (type) {
            case 1, 2, 3, 6, 8, 9, 10, 11 -> {
            }
            default -> {
                this.store = new HashSet<>();
                this.session = null;
            }
        }
        switch (type) {
            // Camera registry role: a plain lock object, two maps and the owner stack used by
            // registerCamera, activateCamera and the methods after them.
            case 2 -> {
                this.store = new Object();
                this.session = new HashMap<>();
                this.cache = new HashMap<>();
                this.queue = new ArrayDeque<>();
            }
            case 3 -> {

            }
            // Sets the two lists on the e7_2 before storing it. Sizes the config list for the
            // three entries that addLimited keeps.
            case 6 -> {
                e7_2 collector = new e7_2();
                collector.f = new ArrayList<>();
                collector.g = new ArrayList<>();
                this.queue = collector;
                this.config = new ArrayList(3);
            }
            // Bitmap pool role: both queues use the same comparator, and the initial capacity of
            // 120 matches the limit used in trimBitmapPool.
            case 8 -> {
                this.queue = new Object();
                this.config = new SwitchComparator(1, this);
                this.session = new PriorityQueue<>(120, (SwitchComparator) this.config);
                this.store = new PriorityQueue<>(120, (SwitchComparator) this.config);
                this.cache = new ArrayList();
            }
            case 9 -> {
            }
            case 10 -> {
            }
            // Gives buildCredentials default options when the caller sets no others.
            case 11 -> {
                this.config = DefaultOptions.DEFAULT;
            }
            default -> {
            }
        }
    }

    /**
     * Skips the download when a global context exists and the P4_2 check does not return the
     * success code. Also skips it when the stored hash already matches, so a finished download is
     * not fetched again.
     */
    public final void startDownload2() {
        if (AppGlobals.context != null
                && (O4_2) P4_2.a(AppGlobals.context, g1_2.j()).a != O4_2.SuccessCode) {
            return;
        }
        // Any failure while starting is passed to p5_2.g with a tag, so startDownload2 itself
        // never throws.
        try {
            if (isSignatureMismatch()) {
                m6_2 downloader = (m6_2) this.cache;
                if (downloader != null) {
                    downloader.a(this);
                }
            }
        } catch (Throwable th) {
            p5_2.g("AuthTaskDownload", "startDownload()", th);
        }
    }

    @Override
    public final void onStop() {
    }

    /**
     * Closes the file and nulls session first, so a second call does nothing. It then compares the
     * file's digest with h_2.c ignoring case. On a mismatch or a null digest it only deletes the
     * temporary file. On a match it hands the file to g0_2.a with the final path, saves the digest
     * as the stored hash, and then deletes the temporary file.
     */
    @Override
    public final void onFinish() {
        try {
            RandomAccessFile randomAccessFile = (RandomAccessFile) this.session;
            if (randomAccessFile != null) {
                this.session = null;
                try {
                    randomAccessFile.close();
                } catch (Throwable th2) {
                    p5_2.g("AuthTaskDownload", "onFinish3", th2);
                }
                // The digest check runs only after close, so every written chunk is included in
                // what fileDigest reads.
                com.amap.api.col._3sl.h_2 h_2 = (com.amap.api.col._3sl.h_2) this.config;
                String expected = (String) h_2.c;
                String str = (String) this.queue;
                String digest = WindowStyleHelper.fileDigest(str);
                if (digest == null || !expected.equalsIgnoreCase(digest)) {
                    try {
                        new File((String) this.queue).delete();
                        return;
                    } catch (Throwable th3) {
                        p5_2.g("AuthTaskDownload", "onFinish", th3);
                    }
                } else {
                    String filepath = (String) h_2.f;
                    try {
                        File file = new File((String) this.queue);
                        g0_2.a(file, new File(filepath), -1L, LogSink.length(file), null);
                        ValuePair pair = (ValuePair) h_2.g;
                        // The hash is saved only when both parts of the pair are non-empty, which
                        // is the same condition isSignatureMismatch checks before reading it back.
                        if (pair != null && !TextUtils.isEmpty((String) pair.first)) {
                            String str1 = (String) pair.second;
                            if (!TextUtils.isEmpty(str1)) {
                                HashUtil.saveHash((Context) this.store, (String) pair.first, str1, digest);
                            }
                        }
                        new File((String) this.queue).delete();
                        return;
                    } catch (Throwable th) {
                        p5_2.g("AuthTaskDownload", "onFinish1", th);
                    }
                }
            }
        } catch (Throwable th) {
            p5_2.g("AuthTaskDownload", "onFinish()", th);
        }
    }

    /**
     * Opens the file the first time a chunk arrives, creating missing parent folders. Each chunk
     * is written at its own offset j2, so chunks need not arrive in order. For example, a
     * 4096-byte chunk at offset 8192 fills bytes 8192 to 12287.
     */
    @Override
    public final void onDownload(byte[] bArr, long j2) {
        try {
            if (this.session == null) {
                File file = new File((String) this.queue);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                this.session = new RandomAccessFile(file, "rw");
            }
            ((RandomAccessFile) this.session).seek(j2);
            ((RandomAccessFile) this.session).write(bArr);
        } catch (Throwable th) {
            p5_2.g("AuthTaskDownload", "onDownload()", th);
        }
    }

    /**
     * Closes the file and nulls session, so the next onDownload reopens it instead of writing
     * through a closed handle.
     */
    @Override
    public final void onException(Throwable th) {
        try {
            RandomAccessFile randomAccessFile = (RandomAccessFile) this.session;
            if (randomAccessFile == null) {
                return;
            }
            this.session = null;
            randomAccessFile.close();
        } catch (Throwable th2) {
            p5_2.g("AuthTaskDownload", "onException()", th2);
        }
    }

    /**
     * Returns true, meaning a download is needed, when the pair has an empty part or when the
     * stored hash differs from h_2.c ignoring case. It returns false only when the saved digest
     * matches the expected one.
     */
    public final boolean isSignatureMismatch() {
        ValuePair pair = (ValuePair) ((com.amap.api.col._3sl.h_2) this.config).g;
        if (pair != null && !TextUtils.isEmpty((String) pair.first)) {
            String str = (String) pair.second;
            if (!TextUtils.isEmpty(str)) {
                Object obj = this.store;
                String str1 = (String) pair.first;
                String str2 = HashUtil.readHash((Context) obj, str1, str);
                return !str2.equalsIgnoreCase((String) ((com.amap.api.col._3sl.h_2) this.config).c);
            }
        }
        return true;
    }

    /**
     * Leaves every field null. The builder and request paths fill the fields before their methods
     * are called.
     */
    public MultiRoleHolder() {
    }

    /**
     * Packs the listener, the AtomicReference and the TaskCompletion into a ResultCallback. The
     * parcel is then written in a fixed order: interface token, callback binder, request
     * parcelable, a null binder. It is sent one-way with code 2, so the reply arrives through the
     * callback and not as a return value. The receiving side reads the parcel in the same order.
     */
    @Override
    public final void sendRequest(BaseClient baseClient, Object object) {
        BaseClient client = (ServiceClient) baseClient;
        TaskCompletion taskCompletion = (TaskCompletion) object;
        ServiceListener listener = (ServiceListener) this.store;
        AtomicReference atomicReference = (AtomicReference) this.session;
        DaoUtils.verifyNull(this.cache);
        ResultCallback callback = new ResultCallback(listener, atomicReference, taskCompletion);
        BinderProxy proxy = (ServiceProxy) client.getService();
        ServiceRequest request = (ServiceRequest) this.queue;
        DaoUtils.verifyNull(this.config);
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        ParcelHelper.writeBinder(parcel, callback);
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinder(parcel, null);
        proxy.transactOneway(parcel, 2);
    }

    /**
     * Calling getClass on the view throws NullPointerException for a null view, so the null is
     * rejected here and not later in build.
     */
    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
        view.getClass();
        this.config = view;
        return this;
    }

    /**
     * The stored view is passed to CommonUtils.checkSet first, so view must be called before
     * build.
     */
    @Override
    public final ViewComponent build() {
        CommonUtils.checkSet(View.class, (View) this.config);
        return new ViewComponentImpl();
    }

    // Keeps at most three entries; a new one replaces the entry with the smallest e when it is larger.
    public final void addLimited(r7_2 location) {
        // With an empty list the new entry is added at once. Otherwise the loop looks for an equal
        // entry while tracking the smallest e and its index. On a match it updates the existing
        // entry and returns, because index stays -1. A full list replaces its smallest entry only
        // when the new e is larger.
        int size = ((List) this.config).size();
        if (size != 0) {
            int index = -1;
            long minValue = Long.MAX_VALUE;
            int i = 0;
            int minIndex = -1;
            while (true) {
                if (i >= size) {
                    index = minIndex;
                    break;
                }
                r7_2 existing = (r7_2) ((List) this.config).get(i);
                if (!location.equals(existing)) {
                    minValue = Math.min(minValue, existing.e);
                    if (minValue == existing.e) {
                        minIndex = i;
                    }
                    i++;
                    continue;
                }
                int newValue = location.c;
                if (newValue != existing.c) {
                    existing.e = newValue;
                    existing.c = newValue;
                }
                break;
            }
            if (index < 0) {
                return;
            }
            // Example with three entries whose e values are 5, 9 and 7: minValue is 5 at index 0,
            // so a new entry with e 6 replaces index 0, while one with e 4 is dropped.
            if (size >= 3) {
                if (location.e > minValue && index < size) {
                    ((List) this.config).remove(index);
                    ((List) this.config).add(location);
                }
                return;
            }
        }
        ((List) this.config).add(location);
    }

    /**
     * Uses the package name and signature fingerprint cached in session and cache, computing each
     * only while it is empty. It sends both in a binder call and returns the reply string, or ""
     * when the reply is null or empty.
     */
    public final String getOpenId(Context context) throws RemoteException {
        String str;
        if (TextUtils.isEmpty((String) this.session)) {
            this.session = context.getPackageName();
        }
        if (TextUtils.isEmpty((String) this.cache)) {
            String str1 = (String) this.session;
            Signature[] signatures = null;
            // If the package lookup fails, signatures stays null, so cache is set to null and the
            // lookup is tried again on the next call.
            try {
                signatures = context.getPackageManager().getPackageInfo(str1, 64).signatures;
            }
            catch(PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String str2 = null;
            if(signatures != null && signatures.length > 0) {
                byte[] bytes = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if(messageDigest != null) {
                        byte[] digest = messageDigest.digest(bytes);
                        StringBuilder stringBuilder = new StringBuilder();
                        for(byte b : digest) {
                            // Setting bit 8 before toHexString always gives three digits, and
                            // substring keeps the last two, so each byte becomes two lowercase hex
                            // digits. For example, 0x0a becomes "10a", which becomes "0a".
                            String str3 = Integer.toHexString(b & 0xFF | 0x100).substring(1, 3);
                            stringBuilder.append(str3);
                        }
                        str2 = stringBuilder.toString();
                    }
                }
                catch(NoSuchAlgorithmException noSuchAlgorithmException) {
                    noSuchAlgorithmException.printStackTrace();
                }
            }
            this.cache = str2;
        }

        Object obj = this.store;

        String str4 = (String)this.session;
        String str5 = (String)this.cache;

        Parcel parcel0 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        // The strings are written in the order the remote side reads them. readException rethrows
        // a remote failure before the result is read. The finally block recycles both parcels even
        // then.
        try {
            parcel0.writeInterfaceToken("com.heytap.openid.IOpenID");
            parcel0.writeString(str4);
            parcel0.writeString(str5);
            parcel0.writeString("OUID");
            ((OpenIdServiceProxy)obj).remote.transact(1, parcel0, parcel1, 0);
            parcel1.readException();
            str = parcel1.readString();
        }
        finally {
            parcel1.recycle();
            parcel0.recycle();
        }

        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Passes the five fields straight through with no checks, so the caller must have set each
     * one.
     */
    public final ClientSettings buildCredentials() {
        return new ClientSettings((Account) this.store, (CompactSet) this.session,
                (String) this.cache, (String) this.queue,
                (DefaultOptions) this.config);
    }

    /**
     * Collects the name of every missing field and throws once, listing them all. For example,
     * with store and queue null the message is "Missing required properties: bitrate sampleRate".
     */
    public final AudioSettings buildAudioProfile() {
        String str = "";
        if (this.store == null) {
            str = " bitrate";
        }
        if (this.session == null) {
            str = str.concat(" sourceFormat");
        }
        if (this.cache == null) {
            str = DaoUtils.concat(str, " source");
        }
        if (this.queue == null) {
            str = DaoUtils.concat(str, " sampleRate");
        }
        if (this.config == null) {
            str = DaoUtils.concat(str, " channelCount");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException(
                    "Missing required properties:".concat(str));
        }
        return new AudioSettings((Range) this.store,
                (Integer) this.session, (Integer) this.cache,
                (Range) this.queue, (Integer) this.config);
    }

    /**
     * Checks four of the five fields; cache is passed unchecked, so it may be null in the result.
     */
    public final SurfaceConfig buildSurfaceConfig() {
        String str = "";
        if (this.store == null) {
            str = " surface";
        }
        if (this.session == null) {
            str = str.concat(" sharedSurfaces");
        }
        if (this.queue == null) {
            str = DaoUtils.concat(str, " surfaceGroupId");
        }
        if (this.config == null) {
            str = DaoUtils.concat(str, " dynamicRange");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException(
                    "Missing required properties:".concat(str));
        }
        return new SurfaceConfig((VideoExporter) this.store,
                (List) this.session, (String) this.cache,
                (Integer) this.queue, (DynamicRange) this.config);
    }

    /**
     * Reads visibility before hiding the picker, because hideEmojiPicker changes it. The
     * ActionRunnable is posted only when the picker was visible, so it runs on the EditText's
     * message queue after the focus request.
     */
    public final void toggleEmojiPicker() {
        boolean visible = ((EmojiPickerView) this.cache).getVisibility() == View.VISIBLE;
        hideEmojiPicker();
        ((EditText) this.store).requestFocus();
        if (visible) {
            ((EditText) this.store).post(new ActionRunnable(3, this));
        }
    }

    /**
     * Must run on the main thread with the controller set. It reads capacity minus openCount under
     * the controller's lock, so both values come from the same moment. For example, a capacity of
     * 4 with 3 open images leaves 1.
     */
    public final int getAvailableImageCount() {
        Threads.checkMainThread();
        String str = "The ImageReader is not initialized.";
        boolean checkstate = this.cache != null;
        Preconditions.checkState(str, checkstate);
        ConversationController controller = (ConversationController) this.cache;
        synchronized(controller.lock) {
            return controller.reader.getCapacity() - controller.openCount;
        }
    }

    /**
     * Scans every observer key linearly and matches by owner. It returns null when the owner has
     * never been registered.
     */
    public final LifecycleCameraObserver findCamera(LifecycleOwner owner) {
        synchronized(this.store) {
            for(Object object : ((Map) this.cache).keySet()) {
                LifecycleCameraObserver observer = (LifecycleCameraObserver) object;
                if(owner.equals(observer.owner)) {
                    return observer;
                }
            }
        }
        return null;
    }

    /**
     * Returns a read-only view backed by the map, so cameras registered later also appear in it.
     */
    public final Collection getCameras() {
        synchronized(this.store) {
            return Collections.unmodifiableCollection(((Map) this.session).values());
        }
    }

    /**
     * True as soon as any camera registered under the owner has a use case. False for an unknown
     * owner or when every camera is empty.
     */
    public final boolean hasActiveUseCases(LifecycleOwner owner) {
        synchronized(this.store) {
            LifecycleCameraObserver observer = this.findCamera(owner);
            if(observer == null) {
                return false;
            }
            for(Object object : (Set) ((Map) this.cache).get(observer)) {
                if(!((LifecycleCamera) ((Map) this.session).get((CameraKey) object)).getUseCases().isEmpty()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 8 is the value of View.GONE, so the call is skipped when the picker is already gone.
     */
    public final void hideEmojiPicker() {
        if(((EmojiPickerView) this.cache).getVisibility() == 8) {
            return;
        }
        ((EmojiPickerView) this.cache).setVisibility(View.GONE);
    }

    /**
     * Under the pool lock it drains the store queue first, then the session queue, recycling each
     * polled bitmap until the combined size drops below 120. For example, 70 in session and 60 in
     * store gives 130, so 11 bitmaps leave store and 119 remain.
     */
    public final void trimBitmapPool() {
        synchronized(this.queue) {
            while(((PriorityQueue) this.session).size() + ((PriorityQueue) this.store).size() >= 120 && !((PriorityQueue) this.store).isEmpty()) {
                ((PooledBitmap)((PriorityQueue) this.store).poll()).bitmap.recycle();
            }
            while(((PriorityQueue) this.session).size() + ((PriorityQueue) this.store).size() >= 120 && !((PriorityQueue) this.session).isEmpty()) {
                ((PooledBitmap)((PriorityQueue) this.session).poll()).bitmap.recycle();
            }
        }
    }

    /**
     * Without a current request the image is closed and dropped. Otherwise the stage id from the
     * image's tag bundle must still be pending; it is removed and the image is forwarded to
     * imageEdge. The request finishes when the last pending id arrives.
     */
    public final void onImageCaptured(ClassMapValueB image) {
        ProcessingRequest request;
        Threads.checkMainThread();
        if(((ProcessingRequest) this.session) == null) {
            image.toString();
            LogUtils.logDebug("CaptureNode");
            image.close();
            return;
        }
        CaptureTags tags = image.getImageInfo().getTagBundle();
        String tagKey = ((ProcessingRequest) this.session).tagKey;
        Object stageValue = tags.values.get(tagKey);
        Objects.requireNonNull(stageValue);
        Integer stageId = (Integer) stageValue;
        int stageIdValue = stageId;
        String s = "Received an unexpected stage id" + stageIdValue;
        Preconditions.checkState(s, ((Set) this.store).contains(stageId));
        ((Set) this.store).remove(stageId);
        CallConfig edges = (CallConfig) this.queue;
        Objects.requireNonNull(edges);
        edges.imageEdge.accept(image);
        // Clears session before notifying success, so a listener that starts the next request
        // passes the check in acquireImage. An aborted callback gets no success call.
        if(((Set) this.store).isEmpty()) {
            request = (ProcessingRequest)this.session;
            this.session = null;
            BottomSheetConfig callback = (BottomSheetConfig) request.callback;
            Objects.requireNonNull(callback);
            Threads.checkMainThread();
            if(!callback.aborted) {
                callback.listener.onSuccess(null);
            }
        }
    }

    /**
     * Refuses the request when no image slot is free or when the previous request still has
     * pending stage ids. Its stage ids are added before the request is forwarded, so the images it
     * produces find their ids in onImageCaptured.
     */
    public final void acquireImage(ProcessingRequest request) {
        Threads.checkMainThread();
        String s = "Too many acquire images. Close image to be able to process next.";
        boolean checkstate = this.getAvailableImageCount() > 0;
        Preconditions.checkState(s, checkstate);
        boolean checkstate1 = ((ProcessingRequest) this.session) == null || ((Set) this.store).isEmpty();
        Preconditions.checkState("The previous request is not complete", checkstate1);
        this.session = request;
        ((Set) this.store).addAll(request.stageIds);
        CallConfig edges = (CallConfig) this.queue;
        Objects.requireNonNull(edges);
        edges.requestEdge.accept(request);
        FutureListener listener = new FutureListener(4, this, request);
        InlineExecutor executor = Hasher.callbackExecutor();
        FutureUtils.addCallback(request.future, listener, executor);
    }

    /**
     * Reads the owner under the camera's own lock. The owner's existing key set is reused, so one
     * observer exists per owner. A new observer is created and passed to the lifecycle's a method
     * only the first time an owner appears.
     */
    public final void registerCamera(LifecycleCamera camera) {
        synchronized(this.store) {
            LifecycleOwner owner;
            synchronized(camera.lock) {
                owner = camera.owner;
            }
            CameraId cameraId = camera.adapter.cameraId;
            CameraKey key = new CameraKey(owner, cameraId);
            LifecycleCameraObserver observer = this.findCamera(owner);
            Set set = observer == null ? new HashSet() : ((Set) ((Map) this.cache).get(observer));
            set.add(key);
            ((Map) this.session).put(key, camera);
            if(observer == null) {
                LifecycleCameraObserver newObserver = new LifecycleCameraObserver(owner, this);
                ((Map) this.cache).put(newObserver, set);
                owner.getLifecycle().a(newObserver);
            }
        }
    }

    /**
     * Does nothing without a current, non-aborted request. While remainingRetries is above zero it
     * uses one retry and requeues the continuation at the front of pending. For example, with 1
     * left the first failure retries and leaves 0, and the next failure runs the TaskRunnable on
     * the continuation's executor instead. The listener hears of the failure either way.
     */
    public final void takePicture(ActivityPrivateSpaceOnboardBinding failure) {
        ProcessingRequest request;
        Threads.checkMainThread();
        request = (ProcessingRequest)this.session;
        if(request == null) {
            return;
        }
        BottomSheetConfig callback = (BottomSheetConfig) request.callback;
        Objects.requireNonNull(callback);
        Threads.checkMainThread();
        if(callback.aborted) {
            return;
        }
        AlipayPayContinuation continuation = callback.continuation;
        Objects.requireNonNull(continuation);
        Threads.checkMainThread();
        int remaining = continuation.remainingRetries;
        boolean retry;
        if(remaining > 0) {
            retry = true;
            continuation.remainingRetries = remaining - 1;
        }
        else {
            retry = false;
        }
        if(!retry) {
            Threads.checkMainThread();
            TaskRunnable runnable = new TaskRunnable(20, continuation, failure);
            continuation.executor.execute(runnable);
        }
        callback.markComplete();
        callback.listener.onFailure(failure);
        if(retry) {
            PermissionRequest requests = callback.requests;
            Objects.requireNonNull(requests);
            Threads.checkMainThread();
            LogUtils.logDebug("TakePictureManager");
            requests.pending.addFirst(continuation);
            requests.issueNext();
        }
    }

    /**
     * Only owners with use cases take part. The deque works as a stack whose head is the active
     * owner. Unless the coordinator mode is 2, a different head is suspended and the owner is
     * moved to the front. The owner's cameras are then resumed.
     */
    public final void activateCamera(LifecycleOwner owner) {
        synchronized(this.store) {
            if(this.hasActiveUseCases(owner)) {
                if(((ArrayDeque) this.queue).isEmpty()) {
                    ((ArrayDeque) this.queue).push(owner);
                }
                else {
                    Object object0 = this.config;
                    if(((CameraCoordinator) object0) == null || ((CameraCoordinator) object0).mode != 2) {
                        LifecycleOwner activeOwner = (LifecycleOwner)((ArrayDeque) this.queue).peek();
                        if(!owner.equals(activeOwner)) {
                            this.suspendCameras(activeOwner);
                            ((ArrayDeque) this.queue).remove(owner);
                            ((ArrayDeque) this.queue).push(owner);
                        }
                    }
                }
                this.resumeCameras(owner);
            }
        }
    }

    /**
     * Removes the owner and suspends its cameras. If other owners remain, the cameras of the new
     * head are resumed.
     */
    public final void deactivateCamera(LifecycleOwner owner) {
        synchronized(this.store) {
            ((ArrayDeque) this.queue).remove(owner);
            this.suspendCameras(owner);
            if(!((ArrayDeque) this.queue).isEmpty()) {
                this.resumeCameras(((LifecycleOwner)((ArrayDeque) this.queue).peek()));
            }
        }
    }

    public final void suspendCameras(LifecycleOwner owner) {
        synchronized(this.store) {
            LifecycleCameraObserver observer = this.findCamera(owner);
            if(observer == null) {
                return;
            }
            for(Object object0 : (Set) ((Map) this.cache).get(observer)) {
                CameraKey key = (CameraKey)object0;
                LifecycleCamera camera = (LifecycleCamera) ((Map) this.session).get(key);
                Objects.requireNonNull(camera);
                camera.suspend();
            }
        }
    }

    /**
     * Only cameras that have use cases are unsuspended, so empty cameras stay suspended.
     */
    public final void resumeCameras(LifecycleOwner owner) {
        synchronized(this.store) {
            LifecycleCameraObserver observer = this.findCamera(owner);
            for(Object object0 : (Set) ((Map) this.cache).get(observer)) {
                CameraKey key = (CameraKey)object0;
                LifecycleCamera camera = (LifecycleCamera) ((Map) this.session).get(key);
                Objects.requireNonNull(camera);
                if(!camera.getUseCases().isEmpty()) {
                    camera.unsuspend();
                }
            }
        }
    }

    /**
     * Requires at least one use case. It stores the coordinator in config, where activateCamera
     * reads it. Unless the mode is 2, only one camera per owner may hold use cases. The view port
     * and effects are set under the adapter lock before the use cases are added. A CameraException
     * is rethrown as IllegalArgumentException with the same message.
     */
    public final void bindUseCases(LifecycleCamera camera, ConversationInfo viewPort, List effects, List useCases, CameraCoordinator coordinator) {
        synchronized(this.store) {
            Preconditions.checkArgument(!useCases.isEmpty());
            this.config = coordinator;
            LifecycleOwner owner;
            synchronized(camera.lock) {
                owner = camera.owner;
            }
            LifecycleCameraObserver observer = this.findCamera(owner);
            Set set0 = (Set)((Map) this.cache).get(observer);
            if(((CameraCoordinator) this.config) == null || ((CameraCoordinator) this.config).mode != 2) {
                for(Object object0 : set0) {
                    CameraKey key = (CameraKey)object0;
                    LifecycleCamera other = (LifecycleCamera) ((Map) this.session).get(key);
                    Objects.requireNonNull(other);
                    if(!other.equals(camera) && !other.getUseCases().isEmpty()) {
                        throw new IllegalArgumentException("Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner.");
                    }
                }
            }
            try {
                CameraAdapter adapter = camera.adapter;
                synchronized(adapter.lock) {
                    adapter.viewPort = viewPort;
                }
                CameraAdapter adapter1 = camera.adapter;
                synchronized(adapter1.lock) {
                    adapter1.effects = effects;
                }
                camera.addUseCases(useCases);
            }
            catch(CameraException cameraException) {
                throw new IllegalArgumentException(cameraException.getMessage());
            }
            // Activates right away only when the registry's d field is at or after STARTED.
            // Otherwise activation waits until activateCamera is called later.
            if(((LifecycleRegistry)owner.getLifecycle()).d.compareTo(Lifecycle.State.STARTED) >= 0) {
                this.activateCamera(owner);
            }
        }
    }
}
