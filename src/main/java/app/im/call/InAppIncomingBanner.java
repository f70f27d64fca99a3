package app.im.call;

import androidx.core.view.ViewCompat;

import app.common.error.PaddingInsetsListener;

import app.call2.CallMediaType;
import app.call2.CallPhase;
import app.call2.ImIncomingCallPayload;

import app.location2.ActivityState;
import app.location2.MediaPermissionHelper;

import app.privatespace.group.ActionDispatcher;

import app.util3.TextUtils2;

import privatespace2.ViewClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ixrivel.service.im.api.IImCallService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Shows an incoming-call card over the current activity's window and removes it again; at most one
 * card is held at a time.
 */
public final class InAppIncomingBanner {

    public final Context context;
    public final IImCallService imCallService;
    public final ActionDispatcher listener;
    public boolean listening;
    public MaterialCardView bannerView;
    public ImIncomingCallPayload pendingCall;

    public InAppIncomingBanner(Context context, IImCallService imCallService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imCallService, "imCallService");
        this.context = context;
        this.imCallService = imCallService;
        this.listener = new ActionDispatcher(21, this);
    }

    /**
     * Returns without changes for a finishing or destroyed activity, or when the decor view is not
     * a FrameLayout; bannerView then keeps its previous value.
     */
    public final void show(Activity activity, final ImIncomingCallPayload event) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        FrameLayout decorView2 = decorView instanceof FrameLayout ? (FrameLayout) decorView : null;
        if (decorView2 == null) {
            return;
        }
        // Detaches any earlier card first so two banners are never stacked.
        MaterialCardView materialCardView = this.bannerView;
        if (materialCardView != null) {
            ViewParent parent = materialCardView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(materialCardView);
            }
            this.bannerView = null;
        }
        View inflate = activity.getLayoutInflater().inflate(2131559082, decorView2, false);
        // i tracks the ID being looked up, so the exception at the end names the first required
        // child that is missing.
        int i = 2131361963;
        ImageView answerButton = (ImageView) D.h_2.h(2131361963, inflate);
        if (answerButton != null) {
            i = 2131362084;
            ImageView declineButton = (ImageView) D.h_2.h(2131362084, inflate);
            if (declineButton != null) {
                MaterialCardView root = (MaterialCardView) inflate;
                i = 2131362673;
                ImageView peerAvatar = (ImageView) D.h_2.h(2131362673, inflate);
                if (peerAvatar != null) {
                    i = 2131364806;
                    TextView peerName = (TextView) D.h_2.h(2131364806, inflate);
                    if (peerName != null) {
                        i = 2131365046;
                        TextView subtitle = (TextView) D.h_2.h(2131365046, inflate);
                        if (subtitle != null) {
                            String peerName2 = event.peerName;
                            TextUtils2.setTextOrHide(peerName, peerName2);
                            String sanitizeText = TextUtils2.sanitizeText(peerName2);
                            boolean z = sanitizeText.length() > 0;
                            CallMediaType callMediaType = event.mediaType;
                            // A non-empty sanitized name selects a format that includes the name,
                            // with a separate one for video; with no name, a generic string is
                            // chosen by media type.
                            subtitle.setText(z && callMediaType == CallMediaType.VIDEO ? activity.getString(2131952389, sanitizeText) : sanitizeText.length() > 0 ? activity.getString(2131952387, sanitizeText) : activity.getString(callMediaType == CallMediaType.VIDEO ? 2131952392 : 2131952390));
                            String peerAvatar2 = event.peerAvatar;
                            if (kotlin.text.StringsKt.isBlank(peerAvatar2)) {
                                peerAvatar.setImageDrawable(null);
                                peerAvatar.setBackgroundResource(2131231184);
                            } else {
                                peerAvatar.setBackground(null);
                                MediaPermissionHelper.loadCenterCropImageDefaults(activity, peerAvatar2, peerAvatar, 2131231184, 0, 48);
                            }
                            answerButton.setOnClickListener(new com.chad.library.adapter.base.a_2(this, activity, event, 8));
                            declineButton.setOnClickListener(new ViewClickListener(18, this));
                            // 16dp in pixels, truncated; for example, density 2.75 gives 44 px. It
                            // is used for both side margins and the inset padding.
                            int i2 = (int) (16 * activity.getResources().getDisplayMetrics().density);
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 49 is TOP |
                            // CENTER_HORIZONTAL (48 | 1).
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                            layoutParams.gravity = 49;
                            layoutParams.setMarginStart(i2);
                            layoutParams.setMarginEnd(i2);
                            decorView2.addView(root, layoutParams);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            PaddingInsetsListener insetsListener = new PaddingInsetsListener(i2, 2);
                            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                            ViewCompat.requestApplyInsets(root);
                            root.setElevation(decorView2.getResources().getDimension(2131165707));
                            new WeakReference<>(activity);
                            // Set only after the card is attached, so a non-null bannerView means
                            // a card is in the window; callers test this to decide on a fallback.
                            this.bannerView = root;
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing from the inflated layout.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * z also rejects the call, but only while it is still ringing. The ringtone is always stopped
     * and pendingCall always cleared, even when no card is shown.
     */
    public final void dismiss(boolean z) {
        IImCallService iImCallService = this.imCallService;
        CallPhase callPhase = iImCallService.getCallState().getValue().phase;
        if (z && callPhase == CallPhase.INCOMING_RINGING) {
            iImCallService.rejectIncomingCall();
        }
        iImCallService.stopRingtone();
        MaterialCardView materialCardView = this.bannerView;
        if (materialCardView != null) {
            ViewParent parent = materialCardView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(materialCardView);
            }
            this.bannerView = null;
        }
        this.pendingCall = null;
    }

    /**
     * Idempotent; the listener is registered once, then run immediately for the current top
     * activity if it is still alive.
     */
    public final void startListening() {
        if (this.listening) {
            return;
        }
        this.listening = true;
        boolean initialized = ActivityState.initialized;
        ActionDispatcher dispatcher = this.listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "listener");
        // Register the listener and run it once for the current top activity
        ActivityState.resumeListeners.add(dispatcher);
        // A missing or cleared weak reference means there is no activity to run the listener on
        // now.
        Reference resolved = ActivityState.topActivity;
        Activity resolved2 = resolved != null ? (Activity) resolved.get() : null;
        if (resolved2 == null) {
            return;
        }
        // An exception from this first run is caught here and does not reach the caller.
        try {
            dispatcher.invoke(resolved2);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
    }
}
