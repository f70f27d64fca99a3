/*
 * Runs one of many unrelated deferred tasks, picked by the integer kind. The untyped owner and arg
 * are cast in each case to the types that case expects, so a kind paired with the wrong objects
 * fails with ClassCastException only when run. The tasks include opening a pending overflow popup,
 * passing future results to completers or callbacks, lifecycle and router setup, report upload,
 * map engine overlay updates, thread setup wrappers, PDF render results, ending a job and sign-in
 * or connection handling. Any kind without its own case, such as 9, 13 or 14, runs the sign-in
 * result branch at the end.
 */
package app.ui2;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.f_2;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.v_2;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.amap.api.col._3sl.I3_2;
import com.amap.api.col._3sl.W6_2;
import com.amap.api.col._3sl.i2_2;
import com.amap.api.col._3sl.k5_2;
import com.amap.api.col._3sl.m1_2;
import com.amap.api.col._3sl.r5_2;
import com.amap.api.col._3sl.t6_2;
import com.amap.api.services.nearby.UploadInfo;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.gloverlay.BaseMapOverlay;
import com.autonavi.base.ae.gmap.gloverlay.CrossVectorOverlay;
import com.autonavi.base.ae.gmap.gloverlay.GLOverlayBundle;
import com.autonavi.base.ae.gmap.gloverlay.RouteOverlayInner;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.MapConfig;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ixrivel.service.im.data.dao.DaoHelper;

import app.callback.Completer;
import app.common.AppHelper;
import kotlin.NoWhenBranchMatchedException;
import app.concurrent.ChainedFuture;
import app.concurrent.CompleterFuture;
import app.concurrent.FutureUtils;
import app.concurrent.ResultCallback;
import app.future.ObservableFuture;
import app.gms.api.ApiClientHolder;
import app.gms.api.ApiKey;
import app.gms.api.ApiManager;
import app.gms.api.SignInHandler;
import app.gms.client.ApiClient;
import app.gms.common.ConnectionStatus;
import app.gms.internal.AccountAccessor;
import app.gms.internal.AccountAccessorProxy;
import app.gms.internal.AccountBinder;
import app.gms.internal.ResolveAccountResponse;
import app.gms.log.ApiLogger;
import app.gms.state.ClientConnectionState;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.pdf.cache.PartCache;
import app.pdf.error.PageRenderException;
import app.pdf.listener.PdfCallbacks;
import app.pdf.model.RenderedPart;
import app.pdf.render.PageRenderHandler;
import app.recreate.LifecycleCheckCallbacks;
import app.recreate.Recreator;
import app.report.ReportClient;
import app.result.ValueHolder;
import app.router.base.UniqueKeyMap;
import app.router.core.RouteWarehouse;
import app.threading.NamedThreadFactory;
import auth.parcel.ResolutionParcel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int kind;
    /**
     * The object the task acts on. Its type depends on kind.
     */
    public final Object owner;
    /**
     * The task's second input, such as a view, future, runnable or request. Its type also depends
     * on kind.
     */
    public final Object arg;

    public DispatchRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Sets the same three fields as the other constructor, with the parameters in reverse order.
     */
    public DispatchRunnable(Object arg, Object owner, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final String toString() {
        // Only kind 3 has a custom string: the simple class name, a comma, then the callback's own
        // string. Every other kind uses Object.toString.
        switch (this.kind) {
            case 3:
                StringBuilder sb = new StringBuilder();
                sb.append(DispatchRunnable.class.getSimpleName());
                sb.append(",");
                sb.append((ResultCallback) this.owner);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PushStarter pushStarter = (PushStarter) this.owner;
                // The menu callback is told about the mode change before the popup is shown.
                MenuModel menu = pushStarter.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View view = (View) pushStarter.menuView;
                // A menu view with no window token is not attached. In that case nothing is shown
                // and overflowPopup is left unchanged.
                if (view != null && view.getWindowToken() != null) {
                    ActionOverflowPopup anchor = (ActionOverflowPopup) this.arg;
                    // A popup that is not yet showing is recorded only after showPopup, and only
                    // if it has an anchor. One that is already showing is simply recorded.
                    if (!anchor.isShowing()) {
                        if (anchor.anchorView != null) {
                            anchor.showPopup(0, 0, false, false);
                            pushStarter.overflowPopup = anchor;
                        }
                    } else {
                        pushStarter.overflowPopup = anchor;
                    }
                }
                // Cleared on every path, including when the view was detached or the popup had no
                // anchor.
                pushStarter.postedOpenRunnable = null;
                return;
            }
            case 1:
                ((Runnable) this.arg).run();
                return;
            // Copies the outcome of the input future into the chained future's completer. A value
            // goes to set. A cancellation cancels the chain with false. An ExecutionException
            // passes on its unwrapped cause through setException.
            case 2:
                try {
                    CompleterFuture future = (ChainedFuture) this.owner;
                    Object result = FutureUtils.getDone((ObservableFuture) this.arg);
                    // A null completer means the value or exception is dropped.
                    Completer completer = future.completer;
                    if (completer != null) {
                        completer.set(result);
                    }
                } catch (CancellationException e) {
                    ((ChainedFuture) this.owner).cancel(false);
                } catch (ExecutionException e2) {
                    CompleterFuture future = (ChainedFuture) this.owner;
                    Throwable cause = e2.getCause();
                    Completer completer = future.completer;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((ChainedFuture) this.owner).inputFuture = null;
                }
                return;
            // Waits for the future without reacting to interrupts, then reports to the callback. A
            // cancelled future throws CancellationException, which is a RuntimeException, so it
            // reaches onFailure unchanged.
            case 3: {
                Object result;
                try {
                    result = FutureUtils.getUninterruptibly((Future) this.arg);
                } catch (ExecutionException e3) {
                    Throwable cause = e3.getCause();
                    // An ExecutionException with no cause is reported as itself rather than as
                    // null.
                    if (cause != null) {
                        ((ResultCallback) this.owner).onFailure(cause);
                        return;
                    }
                    ((ResultCallback) this.owner).onFailure(e3);
                    return;
                } catch (Error e4) {
                    ((ResultCallback) this.owner).onFailure(e4);
                    return;
                } catch (RuntimeException e5) {
                    ((ResultCallback) this.owner).onFailure(e5);
                    return;
                }
                ((ResultCallback) this.owner).onSuccess(result);
                return;
            }
            // Stores the owner in the callbacks' target field.
            case 4:
                ((LifecycleCheckCallbacks) this.arg).target = this.owner;
                return;
            // Removes the owner callbacks from the Application passed as arg.
            case 5:
                ((Application) this.arg).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.owner);
                return;
            // Reflectively stops the activity identified by token on the thread object. The
            // variant that takes a reason string is used when it was found, and the three-argument
            // one otherwise.
            case 6: {
                Object thread = this.arg;
                Object token = this.owner;
                try {
                    Method performStop = Recreator.performStopWithReason;
                    if (performStop != null) {
                        performStop.invoke(thread, token, false, "AppCompat recreation");
                    } else {
                        Recreator.performStop.invoke(thread, token, false);
                    }
                } catch (RuntimeException e6) {
                    // only the framework's own stop failure is passed on
                    if (e6.getClass() == RuntimeException.class && e6.getMessage() != null) {
                        // The exact class check means subclasses of RuntimeException are swallowed
                        // even when their message matches.
                        if (e6.getMessage().startsWith("Unable to stop")) {
                            throw e6;
                        }
                    }
                } catch (Throwable th2) {
                    // other failures while stopping are ignored
                }
                return;
            }
            // A diff result is applied only while differ.g still equals the latch's c. If they
            // differ, the result is dropped without touching the list.
            case 7: {
                f_2 latch = (f_2) this.owner;
                h_2 differ = latch.e;
                if (differ.g == latch.c) {
                    List list = latch.b;
                    v_2 diffResult = (v_2) this.arg;
                    Runnable runnable = latch.d;
                    differ.e = list;
                    // Field e keeps the list itself and f an unmodifiable view of it. Both are set
                    // before the diff result is dispatched.
                    differ.f = Collections.unmodifiableList(list);
                    diffResult.a(differ.a);
                    differ.a(runnable);
                    return;
                }
                return;
            }
            // Creates each registered interceptor through its no-arg constructor, initialises it
            // with the Context in arg and adds it to the shared interceptor list.
            case 8: {
                UniqueKeyMap<String, Class<? extends IInterceptor>> interceptorClasses = RouteWarehouse.interceptorClasses;
                // With a null or empty class map, the flag is never set and waiters on the lock
                // are never notified.
                if (!(interceptorClasses == null || interceptorClasses.isEmpty())) {
                    for (Map.Entry<String, Class<? extends IInterceptor>> entry : interceptorClasses.entrySet()) {
                        Class<? extends IInterceptor> value = entry.getValue();
                        try {
                            IInterceptor newInstance = (IInterceptor) value.getConstructor(new Class[0]).newInstance(new Object[0]);
                            newInstance.init((Context) this.arg);
                            RouteWarehouse.interceptors.add(newInstance);
                        } catch (Exception e7) {
                            // The first failure stops the loop. Interceptors already added stay in
                            // the list, and the flag and notifyAll after the loop are skipped.
                            throw new NoWhenBranchMatchedException("ARouter::ARouter init interceptor error! name = [" + value.getName() + "], reason = [" + e7.getMessage() + "]", 0);
                        }
                    }
                    // The flag is set before notifyAll, so a thread woken on the lock sees
                    // initialisation as done.
                    InterceptorServiceImpl.interceptorHasInit = true;
                    AppHelper.logger.info("ARouter::", "ARouter interceptors init over.");
                    synchronized (InterceptorServiceImpl.interceptorInitLock) {
                        InterceptorServiceImpl.interceptorInitLock.notifyAll();
                    }
                    return;
                }
                return;
            }
            case 10:
                try {
                    // Success or failure, the last result is kept in the static field rather than
                    // returned.
                    ReportClient.lastResult = ((ReportClient) this.owner).rpcService.reportData((DataReportRequest) this.arg);
                } catch (Throwable th) {
                    DataReportResult result = new DataReportResult();
                    ReportClient.lastResult = result;
                    // A throwable becomes a failed result whose resultCode carries the full stack
                    // trace text after a fixed prefix.
                    result.success = false;
                    StringWriter writer = new StringWriter();
                    th.printStackTrace(new PrintWriter(writer));
                    result.resultCode = "static data rpc upload error, " + writer.toString();
                    StringWriter writer1 = new StringWriter();
                    th.printStackTrace(new PrintWriter(writer1));
                    writer1.toString();
                }
                return;
            case 11:
                ((View) this.arg).setEnabled(true);
                return;
            case 12:
                try {
                    // The message is built from owner.d, and owner.a is set as its obj. Its what
                    // field is 2200 when owner.h is set, and otherwise the value returned by
                    // owner.a for the upload info.
                    Message obtainMessage = ((I3_2) this.owner).d.obtainMessage();
                    obtainMessage.arg1 = 10;
                    obtainMessage.obj = ((I3_2) this.owner).a;
                    I3_2 nearbySearch = (I3_2) this.owner;
                    UploadInfo uploadInfo = (UploadInfo) this.arg;
                    if (nearbySearch.h) {
                        obtainMessage.what = 2200;
                    } else {
                        obtainMessage.what = nearbySearch.a(uploadInfo);
                    }
                    ((I3_2) this.owner).d.sendMessage(obtainMessage);
                    return;
                } catch (Throwable th3) {
                    // Any throwable, including one from sendMessage, goes to i2_2.h with a class
                    // label and a method label instead of leaving run.
                    i2_2.h(th3, "NearbySearch", "uploadNearbyInfoAsyn");
                    return;
                }
            case 15: {
                W6_2 mapDelegate = (W6_2) this.owner;
                // Nothing happens while q is set. Otherwise the stored indoor building info is
                // applied if present.
                if (!mapDelegate.q) {
                    try {
                        if (mapDelegate.u != null) {
                            mapDelegate.setIndoorBuildingInfo(mapDelegate.u);
                        }
                    } catch (Throwable th4) {
                        th4.printStackTrace();
                    }
                    ((m1_2) this.arg).setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 16:
                try {
                    W6_2 mapDelegate = (W6_2) this.owner;
                    // Passes the texture bytes to the engine for the delegate's engine id o. A
                    // missing engine or any failure is printed, not thrown.
                    mapDelegate.a0.setTrafficStyleWithTextureData(mapDelegate.o, (byte[]) this.arg);
                    return;
                } catch (Throwable th5) {
                    th5.printStackTrace();
                    return;
                }
            case 17: {
                // Adds the cross overlay to that engine's overlay bundle. A null engine or a null
                // bundle means the overlay is silently not added.
                W6_2 mapDelegate = (W6_2) this.owner;
                GLMapEngine gLMapEngine = mapDelegate.a0;
                if (gLMapEngine != null) {
                    GLOverlayBundle overlayBundle = gLMapEngine.getOverlayBundle(mapDelegate.o);
                    if (overlayBundle != null) {
                        overlayBundle.addOverlay((CrossVectorOverlay) this.arg);
                        return;
                    }
                    return;
                }
                return;
            }
            case 18: {
                // Adds the route overlay in the same way as kind 17, with the same silent skip on
                // a null engine or bundle.
                W6_2 mapDelegate = (W6_2) this.owner;
                GLMapEngine gLMapEngine2 = mapDelegate.a0;
                if (gLMapEngine2 != null) {
                    GLOverlayBundle overlayBundle2 = gLMapEngine2.getOverlayBundle(mapDelegate.o);
                    if (overlayBundle2 != null) {
                        overlayBundle2.addOverlay((RouteOverlayInner) this.arg);
                        return;
                    }
                    return;
                }
                return;
            }
            case 19: {
                W6_2 mapDelegate = (W6_2) this.owner;
                // Unlike kinds 17 and 18, there are no null checks here, so a missing engine or
                // bundle throws NullPointerException out of run.
                mapDelegate.a0.getOverlayBundle(mapDelegate.o).removeOverlay((BaseMapOverlay) this.arg);
                return;
            }
            case 20:
                try {
                    ((W6_2) this.owner).a0.addGestureSingleTapMessage(((MotionEvent) this.arg).getX(), ((MotionEvent) this.arg).getY());
                    return;
                } catch (Throwable th6) {
                    th6.printStackTrace();
                    return;
                }
            case 21: {
                IAMapDelegate iAMapDelegate = (IAMapDelegate) this.arg;
                // Needs both a delegate and its config. Pro function auth is switched off in every
                // case that gets this far.
                if (!(iAMapDelegate == null || iAMapDelegate.getMapConfig() == null)) {
                    MapConfig mapConfig = iAMapDelegate.getMapConfig();
                    mapConfig.setProFunctionAuthEnable(false);
                    // Only when the pro function is in use is the custom style setting reapplied
                    // and reloaded. After that, t6_2.a receives the Context from the owner's weak
                    // reference g, or null if that reference or its target is gone.
                    if (mapConfig.isUseProFunction()) {
                        iAMapDelegate.setMapCustomEnable(mapConfig.isCustomStyleEnable(), true);
                        iAMapDelegate.reloadMapCustomStyle();
                        WeakReference weakReference = (WeakReference) ((r5_2) this.owner).g;
                        t6_2.a(weakReference != null ? (Context) weakReference.get() : null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 22:
                // The priority is set on the calling thread and is not restored after the task, so
                // it stays for later work on that thread.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.arg).run();
                return;
            case 23: {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.owner;
                // On daemon threads, a StrictMode policy makes any network access from that thread
                // end the process. It applies to the current thread and stays in force.
                if (namedThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.arg).run();
                    return;
                } catch (Throwable th7) {
                    // Any throwable from the task goes to the factory's handler instead of ending
                    // the thread.
                    namedThreadFactory.exceptionHandler.handle(th7);
                    return;
                }
            }
            case 24: {
                PDFView pdfView = ((PageRenderHandler) this.owner).pdfView;
                RenderedPart part = (RenderedPart) this.arg;
                // The change from state 2 to 3 happens at most once, on the first part delivered
                // in state 2, and that is when the render listener is consumed.
                if (pdfView.K == 2) {
                    pdfView.K = 3;
                    PdfCallbacks callbacks = pdfView.q;
                    int pageCount = pdfView.g.c;
                    DaoHelper.consume(callbacks.renderListener);
                }
                // Thumbnails and other parts go into separate stores. Each store has its own lock,
                // so renders and draws do not see a half-updated store.
                if (part.thumbnail) {
                    PartCache cache = pdfView.d;
                    synchronized ((List) cache.thumbnails) {
                        // keep at most eight thumbnails, dropping the oldest
                        while (((List) cache.thumbnails).size() >= 8) {
                            ((RenderedPart) ((List) cache.thumbnails).remove(0)).bitmap.recycle();
                        }
                        Collection thumbnails = (List) cache.thumbnails;
                        Iterator iterator = thumbnails.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                thumbnails.add(part);
                                break;
                            }
                            // A part equal to one already cached is not added. The new part's
                            // bitmap is recycled instead, so the cached copy stays in use.
                            if (((RenderedPart) iterator.next()).equals(part)) {
                                part.bitmap.recycle();
                                break;
                            }
                        }
                    }
                } else {
                    PartCache cache = pdfView.d;
                    // trim runs before offer, so room is made in the active queue before the new
                    // part goes in.
                    synchronized (cache.lock) {
                        cache.trim();
                        ((PriorityQueue) cache.activeParts).offer(part);
                    }
                }
                // The view is invalidated after every part, thumbnail or not, so it redraws with
                // the new content.
                pdfView.invalidate();
                return;
            }
            case 25: {
                PDFView pdfView = ((PageRenderHandler) this.owner).pdfView;
                PageRenderException exception = (PageRenderException) this.arg;
                PdfCallbacks callbacks = pdfView.q;
                int page = exception.page;
                exception.getCause();
                // Only the page error listener is consumed. The exception's page and cause are
                // read but not passed anywhere.
                DaoHelper.consume(callbacks.pageErrorListener);
                exception.getCause();
                return;
            }
            case 26: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.arg;
                JobParameters params = (JobParameters) this.owner;
                int marker = JobInfoSchedulerService.a;
                // Tells the job service that this job is done, with false so the system does not
                // reschedule it.
                jobInfoSchedulerService.jobFinished(params, false);
                return;
            }
            case 27: {
                ClientConnectionState state = (ClientConnectionState) this.owner;
                // If no holder is registered for this API key, the status is ignored.
                ApiClientHolder holder = (ApiClientHolder) ((ApiManager) state.apiManager).clients.get((ApiKey) state.apiKey);
                if (holder != null) {
                    ConnectionStatus status = (ConnectionStatus) this.arg;
                    // A status code of 0 marks the state signed in. A client that needs sign-in
                    // connects only if the sign-in branch below has already stored an accessor.
                    // Any other client connects at once with no accessor and its default scopes.
                    if (status.code == 0) {
                        state.signedIn = true;
                        if (((ApiClient) state.client).requiresSignIn()) {
                            if (state.signedIn) {
                                AccountAccessor accessor = (AccountAccessor) state.accountAccessor;
                                if (accessor != null) {
                                    ((ApiClient) state.client).connect(accessor, (Set) state.scopes);
                                }
                            }
                        } else {
                            try {
                                ApiClient client = (ApiClient) state.client;
                                client.connect(null, client.defaultScopes());
                            } catch (SecurityException e10) {
                                ((ApiClient) state.client).disconnect("Failed to get service from broker.");
                                holder.onConnectionFailed(new ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        // A non-zero status is passed to the holder as it is.
                        holder.onConnectionFailed(status, null);
                    }
                }
                return;
            }
            case 28: {
                Object value = ((ValueHolder) this.arg).value;
                if (value == null) {
                    return;
                }
                android.support.v4.media.session.a_2.q(value);
                // the call above is not expected to return
                throw null;
            }
            default: {
                // Handles a sign-in result. A non-zero outer status fails at once. Otherwise the
                // account response is checked by k5_2.w and its own status is checked next.
                SignInHandler handler = (SignInHandler) this.owner;
                ResolutionParcel resolutionParcel = (ResolutionParcel) this.arg;
                ApiLogger logger = SignInHandler.logger;
                ConnectionStatus status = resolutionParcel.status;
                if (status.code == 0) {
                    ResolveAccountResponse response = resolutionParcel.response;
                    k5_2.w(response);
                    ConnectionStatus responseStatus = response.status;
                    if (responseStatus.code == 0) {
                        ClientConnectionState state = handler.connectionState;
                        IBinder iBinder = response.binder;
                        AccountAccessor accessor = null;
                        if (iBinder != null) {
                            int flags = AccountBinder.flags;
                            // A binder in the same process returns its local object, which is used
                            // directly when it is an AccountAccessor. Otherwise calls go through a
                            // proxy over the binder.
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                        Set set = handler.scopes;
                        // A missing accessor or missing scopes are logged and reported as a
                        // sign-in failure with status 4.
                        if (accessor == null || set == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            state.onSignInFailed(new ConnectionStatus(4));
                        } else {
                            state.accountAccessor = accessor;
                            state.scopes = set;
                            // The accessor and scopes are always stored. The client connects here
                            // only if kind 27 has already marked the state signed in. If not, kind
                            // 27 connects later using the stored values.
                            if (state.signedIn) {
                                ((ApiClient) state.client).connect(accessor, set);
                            }
                        }
                    } else {
                        String valueOf = String.valueOf(responseStatus);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        handler.connectionState.onSignInFailed(responseStatus);
                    }
                } else {
                    handler.connectionState.onSignInFailed(status);
                }
                // The sign-in client is disconnected on every path, success or failure.
                handler.signInClient.disconnect();
                return;
            }
        }
    }
}
