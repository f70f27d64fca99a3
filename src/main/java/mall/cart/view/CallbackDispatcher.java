/*
 * A single callback object that implements many listener and adapter interfaces, so one class can
 * stand in for many small callbacks. Each instance pairs an integer kind with a target object.
 * Most callback methods switch on kind to decide what type to cast the target to and where to
 * forward the call. The numbers are read separately by each method: kind 20 reloads the wallet in
 * onRefresh but delivers a PlayerEvent in invoke. A caller must therefore build the instance with
 * a target whose runtime type matches the branch reached through the interface it is registered
 * as, or the cast throws ClassCastException.
 */
package mall.cart.view;

import app.mall.order.LogisticsNoInputFragment;
import app.mall.order.LogisticsScanCompanion;
import app.mall.order.OrderTokenExtractor;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.C0_2;

import audio.AudioSourceHandle;

import binding.LogisticsInputBinding;

import camera.BankCardPrefillEventsHandler;
import camera.CameraConfig;
import camera.CameraFrame;
import camera.CustomerServiceAdapter;
import camera.TransformInfo;
import camera.TransformListener;

import camera2.AePreCaptureTask;
import androidx.camera.view.CameraController;
import camera2.CompleterCaptureCallback;
import camera2.FocusMeteringControl;
import camera2.ResultWaiter;
import camera2.TorchTask;

import capture.CaptureConfigBuilder;
import capture.MutableOptions;
import capture.OptionsSnapshot;

import chains.FutureChains;

import androidx.media3.transformer.ExportException.CodecInfo;
import codec.CodecUtil;
import android.webkit.PermissionRequest;

import com.amap.api.col._3sl.j3_2;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.cart.MallCartActivity;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;
import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritFaceFailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;
import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity;
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;
import com.ixrivel.feature.user.ui.settings.UserMessageSoundModeActivity;

import common.InsetsUtils;
import app.location2.ToastHelper;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import concurrent.EventSubscriber;

import drm.ValueConsumer;

import executors.Hasher;

import exo.PlayerHolder;

import future.TrackedFuture;

import interop.CaptureRequestOptions;

import mall.nearby.PeopleNearbyFragment;

import media.ListenerEvent;
import media.ResultConsumer;

import os.CancelListener;

import panel.PanelInsetsHelper;

import picker.TripleIntListener;

import player.ConfirmReceiveContinuation;
import player.PlayerEvent;
import player.PlayerListener;
import player.PlayerMetadata;
import player.PlayerState;
import androidx.media3.common.VideoSize;

import preview.PreviewController;

import processing.IndexedTask;
import processing.OutputSpec;
import processing.OutputSurface;
import processing.SettableResult;
import processing.SurfaceOutputHandle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import regex.TextRegex;

import result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import session.RepeatingRequestWaiter;

import sheet.SheetInsetsHelper;

import showcase.ShowcaseFragment;

import subtitle.SubtitleCues;

import tasks.IndexedRunnable;

import androidx.camera.core.impl.utils.TransformUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances are plain value pairs with no mutable state, so one can be registered on several
 * sources at once. The interface it is called through, together with kind, fixes what target must
 * be.
 */
public final class CallbackDispatcher implements OnApplyWindowInsetsListener, ActivityResultCallback, TripleIntListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, EventSubscriber, CustomerServiceAdapter, TransformListener, CancelListener, ListenerEvent, ResultConsumer, PermissionRequest {
    /**
     * Chooses the branch inside switching methods, and every switch ends in a default branch, so
     * an unlisted kind falls into that method's default. Methods that do not switch ignore kind
     * entirely.
     */
    public final int kind;
    /**
     * Receiver or payload for the chosen branch, cast without any instanceof check.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and hands the three picker indices unchanged to the sole-merchant onboarding
     * activity's region handler.
     */
    @Override
    public void onOptionsSelected(int option1, int option2, int option3) {
        MallMerchantSoleOnboardActivity.onRegionIndicesSelected((MallMerchantSoleOnboardActivity) target, option1, option2, option3);
    }

    /**
     * Here target is the failure and value is the consumer to notify; the cast through Throwable
     * still requires target to be an Exception at runtime.
     */
    @Override
    public void accept(Object value) {
        ((ValueConsumer) value).onError((Exception) (Throwable) target);
    }

    /**
     * Returns 1 when the handler can decode the request, else 0, and ignores kind.
     */
    @Override
    public int score(Object value) {
        ConfirmReceiveContinuation request = (ConfirmReceiveContinuation) target;
        CodecInfo handler = (CodecInfo) value;
        HashMap cache = CodecUtil.decoderCache;
        // Dereferences handler so a null handler fails here, before its mime type is read.
        handler.getClass();
        String requestMimeType = request.mimeType;
        String handlerMimeType = handler.mimeType;
        // The mime check runs first and short-circuits: with request "video/avc", a handler of
        // "audio/mp4a-latm" that also differs from the alternative type scores 0 without
        // isFormatSupported being called, while a matching "video/avc" handler scores 1 only if
        // isFormatSupported(request, false) is true.
        return (!handlerMimeType.equals(requestMimeType) && !handlerMimeType.equals(CodecUtil.alternativeMimeType(request)) ? 0 : 1) == 0 || !handler.isFormatSupported(request, false) ? 0 : 1;
    }

    /**
     * Kind 6 asks the nearby-people view model to reload, kind 20 reloads the wallet, and every
     * other kind refreshes the footprint screen.
     */
    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 6:
                PeopleNearbyFragment fragment = (PeopleNearbyFragment) this.target;
                int index = PeopleNearbyFragment.defaultIndex;
                fragment.getViewModel().reloadFromSwipe();
                return;
            case 20:
                MallWalletActivity.reloadFromSwipe3((MallWalletActivity) target);
                return;
            default:
                UserFootprintActivity.onRefreshRequested((UserFootprintActivity) this.target);
                return;
        }
    }

    /**
     * Ignores kind and forwards the frame to a target that is itself a CustomerServiceAdapter.
     */
    @Override
    public void onFrame(CameraFrame frame) {
        CustomerServiceAdapter customerServiceAdapter = (CustomerServiceAdapter) target;
        CameraConfig config = BankCardPrefillEventsHandler.DEFAULT_CONFIG;
        customerServiceAdapter.onFrame(frame);
    }

    /**
     * Kind 12 treats target as a map from output spec to output surface and pushes a corrected
     * rotation to each surface; every other kind stores the info on a preview controller.
     */
    @Override
    public void onTransformInfo(TransformInfo info) {
        switch (this.kind) {
            case 12:
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
                    // Each output gets the rotation relative to its own spec, and a mirrored
                    // output turns in the opposite direction.
                    int rotation = info.rotationDegrees - ((OutputSpec) entry.getKey()).rotationDegrees;
                    if (((OutputSpec) entry.getKey()).mirrored) {
                        rotation = -rotation;
                    }
                    RectF rect = TransformUtils.NORMALIZED_RECT;
                    // Folds negative and large values into 0..359: info 90 with spec 270 gives
                    // -180, which becomes 180; a mirrored spec at 0 with info 90 gives -90, which
                    // becomes 270.
                    int normalized = (rotation % 360 + 360) % 360;
                    ((OutputSurface) entry.getValue()).setRotation(normalized, -1);
                }
                return;
            // Only the latest info is kept, since each call overwrites the field.
            default:
                ((PreviewController) target).transformInfo = info;
                return;
        }
    }

    /**
     * Target is the payload passed to every listener; kind picks which listener method receives
     * it.
     */
    @Override
    public void invoke(Object listener) {
        switch (this.kind) {
            case 19:
                ((PlayerListener) listener).onStateChanged((PlayerState) this.target);
                return;
            case 20:
                ((PlayerListener) listener).onPlayerEvent((PlayerEvent) this.target);
                return;
            case 21:
                ((PlayerListener) listener).onCues((SubtitleCues) this.target);
                return;
            // Unlike kind 19, this reads the state from the holder's session each time invoke
            // runs, so the listener gets whatever state is current at delivery.
            case 22:
                ((PlayerListener) listener).onStateChanged(((PlayerHolder) this.target).session.playerState);
                return;
            case 23:
                ((PlayerListener) listener).onMetadataChanged((PlayerMetadata) this.target);
                return;
            case 24:
                ((PlayerListener) listener).onItemsChanged((List) this.target);
                return;
            default:
                ((PlayerListener) listener).onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    /**
     * Hands the completer to the target or queues work that holds it, then returns a descriptive
     * label for the future; attach itself completes it only when kind 1 finds the camera inactive.
     */
    @Override
    public String attach(Completer completer) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    CameraController controller = (CameraController) obj;
                    controller.getClass();
                    // The controller and completer go to a task on the controller's own executor,
                    // so attach returns immediately.
                    controller.executor.execute(new IndexedRunnable(2, controller, completer));
                    return "updateSessionConfigAsync";
                }
            case 1:
                {
                    AePreCaptureTask task = (AePreCaptureTask) obj;
                    FocusMeteringControl control = task.camera.focusMeteringControl;
                    // An inactive control fails the completer at once instead of submitting a
                    // request.
                    if (!control.active) {
                        com.ixrivel.service.im.data.dao.DaoUtils.failCompleter("Camera is not active.", completer);
                    } else {
                        // Builds one capture request on the control's template that targets the
                        // repeating surface and sets the AE precapture trigger to 1, which is
                        // Camera2's START value; the attached callback carries the completer.
                        CaptureConfigBuilder builder = new CaptureConfigBuilder();
                        builder.templateType = control.templateType;
                        builder.useRepeatingSurface = true;
                        MutableOptions options = MutableOptions.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        Integer integer = 1;
                        options.insertOption(CaptureRequestOptions.createKey(key), integer);
                        builder.addOptions(new CaptureRequestOptions(OptionsSnapshot.from(options)));
                        builder.addCaptureCallback(new CompleterCaptureCallback(completer, 1));
                        control.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                    }
                    // Set in both branches, so the flag is true even when the completer was failed
                    // because the camera was inactive.
                    task.state.preCaptureTriggered = true;
                    return "AePreCapture";
                }
            // Kinds 2, 5, 10 and 11 only store the completer on the target, leaving completion to
            // later code that reads it.
            case 2:
                ((ResultWaiter) obj).completer = completer;
                return "waitFor3AResult";
            case 3:
                ((TorchTask) obj).camera.torchControl.enableTorch(completer, true);
                return "TorchOn";
            case 4:
                {
                    FocusMeteringControl control = (FocusMeteringControl) obj;
                    control.getClass();
                    control.executor.execute(new IndexedRunnable(10, control, completer));
                    return "cancelFocusAndMetering";
                }
            case 5:
                {
                    RepeatingRequestWaiter waiter = (RepeatingRequestWaiter) obj;
                    waiter.startCompleter = completer;
                    // The label embeds the waiter's own string form so separate waits can be told
                    // apart.
                    return "WaitForRepeatingRequestStart[" + waiter + "]";
                }
            case 8:
                {
                    j3_2 fetcher = (j3_2) obj;
                    fetcher.getClass();
                    Hasher.backgroundExecutor().execute(new IndexedRunnable(26, fetcher, completer));
                    // The uptime stamp in the label distinguishes repeated fetches of the same
                    // fetcher.
                    return fetcher + " [fetch@" + SystemClock.uptimeMillis() + "]";
                }
            case 9:
                {
                    TrackedFuture future = (TrackedFuture) obj;
                    FutureChains.propagate(false, future, completer, Hasher.directExecutor());
                    return "nonCancellationPropagating[" + future + "]";
                }
            case 10:
                {
                    SettableResult result = (SettableResult) obj;
                    result.completer = completer;
                    return "SettableFuture hashCode: " + result.hashCode();
                }
            case 11:
                ((SurfaceOutputHandle) obj).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            // Release work, holding the source and completer, runs on the audio source's executor.
            default:
                {
                    AudioSourceHandle source = (AudioSourceHandle) obj;
                    source.executor.execute(new IndexedTask(9, source, completer));
                    return "AudioSource-release";
                }
        }
    }

    /**
     * Kinds 5 and 18 receive a Map result and kind 8 reads a tracking number; every other listed
     * kind, and the default, receives an ActivityResult.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 1:
                MallInviteUserActivity.onInviteResult((MallInviteUserActivity) target, (ActivityResult) obj);
                return;
            case 5:
                MallNearbyActivity.onLocationPermissionResult((MallNearbyActivity) target, (Map) obj);
                return;
            case 8:
                {
                    LogisticsNoInputFragment fragment = (LogisticsNoInputFragment) target;
                    ActivityResult result = (ActivityResult) obj;
                    int style = LogisticsNoInputFragment.STYLE;
                    LogisticsScanCompanion companion = MallAfterSaleLogisticsScanActivity.Companion;
                    // A missing data intent passes null to the extractor instead of reading an
                    // extra.
                    Intent data = result.data;
                    companion.getClass();
                    TextRegex pattern = OrderTokenExtractor.PATTERN;
                    String trackingNo = OrderTokenExtractor.extract(data != null ? data.getStringExtra("extra_logistics_tracking_no") : null);
                    // A null extraction is treated the same as an empty one, so the next check
                    // sees "" in both cases.
                    if (trackingNo == null) {
                        trackingNo = "";
                    }
                    if (trackingNo.length() == 0) {
                        // A toast appears only when the scan returned RESULT_OK (-1) yet yielded
                        // no tracking number; a cancelled scan (0) stays silent.
                        if (result.resultCode == -1) {
                            WeakReference ref = ToastHelper.toastRef;
                            Context context = fragment.requireContext();
                            String message = fragment.getString(2131953532);
                            ToastHelper.show(context, message);
                        }
                    } else {
                        ((LogisticsInputBinding) fragment.getBinding()).trackingNoInput.setText(trackingNo);
                        ((LogisticsInputBinding) fragment.getBinding()).trackingNoInput.setSelection(trackingNo.length());
                        fragment.onTrackingNoChanged();
                    }
                    return;
                }
            case 18:
                MallSpiritNearbyActivity.onLocationPermissionResult((MallSpiritNearbyActivity) target, (Map) obj);
                return;
            case 21:
                MallWalletAddBankCardActivity.onBankCardResult((MallWalletAddBankCardActivity) target, (ActivityResult) obj);
                return;
            case 25:
                FriendUserProfileActivity.onProfileResult((FriendUserProfileActivity) target, (ActivityResult) obj);
                return;
            default:
                UserMessageSoundModeActivity.onSoundPickerResult((UserMessageSoundModeActivity) target, (ActivityResult) obj);
                return;
        }
    }

    /**
     * Most kinds delegate to a static insets handler on the matching activity; kind 24 pads a
     * panel's bottom view, and the default updates a sheet helper.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return MallCartActivity.applyWindowInsets((MallCartActivity) target, view, insets);
            case 2:
                return MallMerchantOnboardActivity.applyWindowInsets((MallMerchantOnboardActivity) target, view, insets);
            case 4:
                return MallMerchantSoleQualificationActivity.applyWindowInsets((MallMerchantSoleQualificationActivity) target, view, insets);
            case 7:
                return MallAfterSaleDetailActivity.applyWindowInsets((MallAfterSaleDetailActivity) target, view, insets);
            case 9:
                return MallCommonWebActivity.applyWindowInsets((MallCommonWebActivity) target, view, insets);
            case 10:
                return MallConfirmOrderActivity.applyWindowInsets((MallConfirmOrderActivity) target, view, insets);
            case 11:
                return MallOrderAfterSaleApplyActivity.applyWindowInsets((MallOrderAfterSaleApplyActivity) target, view, insets);
            case 12:
                return MallSpiritConfirmOrderActivity.applyWindowInsets((MallSpiritConfirmOrderActivity) target, view, insets);
            case 14:
                return MallProductWriteReviewActivity.applyWindowInsets((MallProductWriteReviewActivity) target, view, insets);
            case 15:
                return MallShopHomeActivity.applyWindowInsets((MallShopHomeActivity) target, view, insets);
            case 16:
                return MallSpiritFaceFailActivity.applyWindowInsets((MallSpiritFaceFailActivity) target, view, insets);
            case 17:
                return MallSpiritGuardLiveActivity.applyWindowInsets((MallSpiritGuardLiveActivity) target, view, insets);
            case 19:
                return MallSpiritOnboardActivity.applyWindowInsets((MallSpiritOnboardActivity) target, view, insets);
            case 22:
                return UserCustomerServiceActivity.applyWindowInsets((UserCustomerServiceActivity) target, view, insets);
            case 24:
                {
                    PanelInsetsHelper helper = (PanelInsetsHelper) target;
                    // Every branch here returns the insets unchanged, so they are not consumed for
                    // child views.
                    helper.dispatchInsets(insets);
                    helper.updateLayout();
                    View bottomView = helper.bottomView;
                    int inset = InsetsUtils.bottomInset(bottomView, insets, 4);
                    // Bottom padding is the helper's base plus the computed inset: a base of 16
                    // and an inset of 48 gives 64.
                    int paddingBottom = helper.basePaddingBottom + inset;
                    // Padding is reset only when it actually differs, so repeated passes with the
                    // same insets leave the view alone.
                    if (bottomView.getPaddingBottom() != paddingBottom) {
                        bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), paddingBottom);
                    }
                    helper.updateState();
                    return insets;
                }
            default:
                {
                    SheetInsetsHelper helper = (SheetInsetsHelper) target;
                    helper.dispatchInsets(insets);
                    helper.updateLayout();
                    return insets;
                }
        }
    }

    @Override
    public void onCancel() {
        C0_2 operation = (C0_2) target;
        operation.a();
    }

    /**
     * Kind 13 loads the next page of the detail screen; every other kind loads the showcase for
     * the fragment's target user.
     */
    @Override
    public void onLoadMore() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 13:
                EvteLioDetailActivity.onLoadMoreRequested((EvteLioDetailActivity) target);
                return;
            default:
                ShowcaseFragment fragment = (ShowcaseFragment) target;
                int page = ShowcaseFragment.DEFAULT_PAGE;
                fragment.getViewModel().loadShowcase(fragment.getTargetUserId(), true, false);
                return;
        }
    }
}
