/*
 * Shows a floating card for an incoming call on top of the activity in front. pendingCall holds
 * the call to show, and bannerView holds the single card currently attached, if any. The listener,
 * added to ActivityState.resumeListeners, shows the card on an activity while the service still
 * reports INCOMING_RINGING, skipping the two call activities. show inflates the card and attaches
 * it to the activity's decor view, replacing any earlier card. dismiss removes the card, stops the
 * ringtone and, when asked, rejects the call.
 */
package app.im.call;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.call2.CallMediaType;
import app.call2.CallPhase;
import app.call2.ImCallUiState;
import app.call2.ImIncomingCallPayload;

import app.call.CallIntents;
import app.location2.ActivityState;
import app.location2.MediaPermissionHelper;

import app.util3.TextUtils2;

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
import com.ixrivel.feature.im.publicspace.call.ImCallActivity;
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;
import com.ixrivel.service.im.api.IImCallService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class InAppIncomingBanner {

    public final Context context;
    public final IImCallService imCallService;
    /**
     * Shows the card only when a call is pending, the service phase is still INCOMING_RINGING and
     * the activity is neither ImCallActivity nor ImIncomingCallActivity; otherwise it does
     * nothing.
     */
    public final kotlin.jvm.functions.Function1<Activity, kotlin.Unit> listener;
    /**
     * Set once by startListening and never cleared here, so the listener is added at most once.
     */
    public boolean listening;
    /**
     * The card attached to some activity's decor view, or null; show and dismiss both detach it
     * from its parent before replacing or clearing it.
     */
    public MaterialCardView bannerView;
    /**
     * Set by IncomingCallCollector before it calls show, and cleared only by dismiss; show never
     * sets it.
     */
    public ImIncomingCallPayload pendingCall;

    public InAppIncomingBanner(Context context, IImCallService imCallService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imCallService, "imCallService");
        this.context = context;
        this.imCallService = imCallService;
        this.listener = activity -> {
            ImIncomingCallPayload pending = this.pendingCall;
            if (pending != null && ((ImCallUiState) imCallService.getCallState().getValue()).phase == CallPhase.INCOMING_RINGING && !(activity instanceof ImCallActivity) && !(activity instanceof ImIncomingCallActivity)) {
                show(activity, pending);
            }
            return kotlin.Unit.INSTANCE;
        };
    }

    /**
     * Returns early, leaving bannerView untouched, for a finishing or destroyed activity or when
     * the decor view is not a FrameLayout.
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
        // Any earlier card, possibly on another activity, is detached first so at most one card
        // exists.
        MaterialCardView materialCardView = this.bannerView;
        if (materialCardView != null) {
            ViewParent parent = materialCardView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(materialCardView);
            }
            this.bannerView = null;
        }
        // Inflated with the decor view as parent so layout params resolve, but not attached;
        // addView below attaches it.
        View inflate = activity.getLayoutInflater().inflate(2131559082, decorView2, false);
        // i follows the id being looked up, so the exception at the end names the first child view
        // that is missing.
        int i = 2131361963;
        ImageView answerButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131361963);
        if (answerButton != null) {
            i = 2131362084;
            ImageView declineButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131362084);
            if (declineButton != null) {
                MaterialCardView root = (MaterialCardView) inflate;
                i = 2131362673;
                ImageView peerAvatar = (ImageView) ViewBindings.findChildViewById(inflate, 2131362673);
                if (peerAvatar != null) {
                    i = 2131364806;
                    TextView peerName = (TextView) ViewBindings.findChildViewById(inflate, 2131364806);
                    if (peerName != null) {
                        i = 2131365046;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(inflate, 2131365046);
                        if (subtitle != null) {
                            String peerName2 = event.peerName;
                            // The title gets the raw name through setTextOrHide, while the
                            // subtitle uses the sanitized copy.
                            TextUtils2.setTextOrHide(peerName, peerName2);
                            String sanitizeText = TextUtils2.sanitizeText(peerName2);
                            // With a non-empty sanitized name, a VIDEO call uses one format string
                            // and any other type another, both filled with the name; with an empty
                            // name, a plain string is picked by media type, so an empty peerName
                            // on a non-VIDEO call gives the last fallback.
                            boolean z = sanitizeText.length() > 0;
                            CallMediaType callMediaType = event.mediaType;
                            subtitle.setText(z && callMediaType == CallMediaType.VIDEO ? activity.getString(2131952389, sanitizeText) : sanitizeText.length() > 0 ? activity.getString(2131952387, sanitizeText) : activity.getString(callMediaType == CallMediaType.VIDEO ? 2131952392 : 2131952390));
                            String peerAvatar2 = event.peerAvatar;
                            // A blank avatar URL shows the placeholder background without loading;
                            // otherwise the background is cleared and the loader gets the same
                            // drawable id as its placeholder.
                            if (kotlin.text.StringsKt.isBlank(peerAvatar2)) {
                                peerAvatar.setImageDrawable(null);
                                peerAvatar.setBackgroundResource(2131231184);
                            } else {
                                peerAvatar.setBackground(null);
                                MediaPermissionHelper.loadCenterCropImageDefaults(activity, peerAvatar2, peerAvatar, 2131231184, 0, 48);
                            }
                            // Answering opens the call screen with the answer flag, as the notification's answer action
                            // does; the call-state collector removes the banner once ringing ends.
                            answerButton.setOnClickListener(v -> activity.startActivity(CallIntents.buildCallIntent(activity, event.fromUserId, event.peerName, event.peerAvatar, event.mediaType, false, event.roomId, 0, false).putExtra("im_call_answer_incoming", true)));
                            // Decline goes through dismiss(true), which rejects the call only
                            // while the phase is still INCOMING_RINGING.
                            declineButton.setOnClickListener(v -> dismiss(true));
                            // 16dp in pixels, truncated; at density 2.75 this is 44 px, used for
                            // both side margins here and again in the insets listener.
                            int i2 = (int) (16 * activity.getResources().getDisplayMetrics().density);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // 49 is Gravity.TOP (48) combined with CENTER_HORIZONTAL (1), pinning
                            // the card to the top centre.
                            layoutParams.gravity = 49;
                            layoutParams.setMarginStart(i2);
                            layoutParams.setMarginEnd(i2);
                            decorView2.addView(root, layoutParams);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            // Runs on each insets dispatch, so the top margin follows the current
                            // status bar height.
                            ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
                                // Mask 1 is the status bar, plus 8dp; both side margins take i2.
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                                // For example, a 63 px status bar at density 2.75 gives 63 + 22 =
                                // 85 px.
                                lp.topMargin = insets.getInsets(1).top + (int) (8 * view.getResources().getDisplayMetrics().density);
                                lp.setMarginStart(i2);
                                lp.setMarginEnd(i2);
                                view.setLayoutParams(lp);
                                return insets;
                            });
                            // Asks for an insets pass now so the top margin is applied without
                            // waiting for a later layout change.
                            ViewCompat.requestApplyInsets(root);
                            root.setElevation(decorView2.getResources().getDimension(2131165707));
                            new WeakReference<>(activity);
                            // Set only after a successful attach; IncomingCallCollector reads it
                            // to tell whether the card appeared.
                            this.bannerView = root;
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; the message carries the resource
        // name of the id held in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing true rejects the call, but only while the phase is INCOMING_RINGING. In every case
     * it stops the ringtone, detaches any card and clears pendingCall, so the listener will not
     * bring the card back.
     */
    public final void dismiss(boolean z) {
        IImCallService iImCallService = this.imCallService;
        CallPhase callPhase = ((ImCallUiState) iImCallService.getCallState().getValue()).phase;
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
     * Registers the listener once and runs it right away for the current top activity, so a card
     * can appear without waiting for the next resume.
     */
    public final void startListening() {
        if (this.listening) {
            return;
        }
        this.listening = true;
        kotlin.jvm.functions.Function1<Activity, kotlin.Unit> dispatcher = this.listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "listener");
        // Register the listener and run it once for the current top activity
        ActivityState.resumeListeners.add(dispatcher);
        // topActivity is a weak reference; a null or cleared reference means there is no activity
        // to show on now.
        Reference resolved = ActivityState.topActivity;
        Activity resolved2 = resolved != null ? (Activity) resolved.get() : null;
        if (resolved2 == null) {
            return;
        }
        // Any Throwable from this first run is caught and wrapped by createFailure, whose result
        // is discarded, so startListening does not throw from it.
        try {
            dispatcher.invoke(resolved2);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
    }
}
