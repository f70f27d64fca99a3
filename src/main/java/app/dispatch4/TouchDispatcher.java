/*
 * Single touch listener shared by many screens: the action code picks a branch, and the target
 * object is cast to the type that branch expects, so a code paired with the wrong target fails
 * with ClassCastException on the first touch. Several branches hand the view and event to a static
 * handler on the target's class and return its result. Others forward the event to another view,
 * or run inline logic: a pager forward, a quick-tap detector, press-and-hold capture on a camera
 * screen, ancestor intercept locking for pickers and sheets, a clear button in a search field, and
 * input-panel handling in chat. The returned boolean tells Android whether the touch was consumed.
 */
package app.dispatch4;

import app.base.DatePickerDialog;
import app.base.FilterPanelDialog;

import app.camera.CameraActionRunnable;
import app.camera.CameraController;
import app.camera.PhotoSaveCallback;

import app.gesture.TapTracker;

import app.media.RecordingHandle;

import app.media.format.MultiDispatcher;

import app.showcase.FragmentUserSocialListBinding;

import app.mall.merchant.BusinessHoursSheet;

import app.mall.spirit.SpiritIncomeDatePickerSheet;

import app.chat2.ChatFragment;
import app.chat2.InputMode;

import app.auth2.MultiRoleHolder;

import user.social.UserSocialListFragment;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.core.camera.CoreCameraCaptureActivity;
import com.ixrivel.core.widget.SearchEditText;
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity;
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity;
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;
import com.ixrivel.feature.im.publicspace.contact.BlacklistActivity;
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity;
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity;
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity;
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity;
import com.ixrivel.feature.user.ui.mine.MineFragment;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import cn.mtjsoft.barcodescanning.ScanningActivity;

import com.chad.library.adapter.base.module.BaseDraggableModule;

import java.io.File;


import x.U_2;
import x.W_2;
import kotlin.jvm.internal.Intrinsics;

public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * Codes 0 to 26 have their own branches; every other value goes to the default, which expects
     * a UserSocialListFragment as target.
     */
    public final int action;
    public final Object target;

    public TouchDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewParent parent;
        ViewParent parent2;
        int i = this.action;
        // Starts true; only cases 3, 7 and 20 return it, and cases 3 and 20 may clear it first.
        boolean z = true;
        Object obj = this.target;
        switch (i) {
            case 0:
                ScanningActivity scanningActivity = (ScanningActivity) obj;
                Handler handler = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(scanningActivity, "this$0");
                ViewPager viewPager = scanningActivity.mViewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                    throw null;
                }
                // The pager's own result for the raw event becomes this listener's result, so the
                // touch counts as consumed only if the pager takes it.
                return viewPager.onTouchEvent(motionEvent);
            case 1:
                return BaseDraggableModule.b((BaseDraggableModule) obj, view, motionEvent);
            case 2:
                TapTracker tapTracker = (TapTracker) obj;
                tapTracker.getClass();
                // Acts only on ACTION_UP (1); all other actions fall through and return false.
                if (motionEvent.getAction() == 1) {
                    boolean z2 = tapTracker.quickTap;
                    long currentTimeMillis = System.currentTimeMillis() - tapTracker.lastTapTime;
                    // quickTap survives only when the previous up was 0 to 300 ms ago: last up at
                    // 1000 and now 1250 gives 250 and keeps it, now 1400 gives 400 and clears it,
                    // and a clock that moved backwards gives a negative gap and clears it.
                    if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                        z2 = false;
                    }
                    tapTracker.quickTap = z2;
                    tapTracker.onTap();
                    // After onTap the flag is reset to true and the time stamped, so the next up
                    // is judged only by its gap to this one.
                    tapTracker.quickTap = true;
                    tapTracker.lastTapTime = System.currentTimeMillis();
                    // Never consumes the touch, so the view's own handling still runs.
                    return false;
                }
                return false;
            case 3:
                CoreCameraCaptureActivity coreCameraCaptureActivity = (CoreCameraCaptureActivity) obj;
                int i2 = CoreCameraCaptureActivity.initMarker;
                Intrinsics.checkNotNullParameter(coreCameraCaptureActivity, "this$0");
                // While capture is disabled nothing happens, yet the touch is still reported as
                // consumed because z stays true.
                if (!coreCameraCaptureActivity.captureDisabled) {
                    int actionMasked = motionEvent.getActionMasked();
                    CameraActionRunnable longPressRunnable = coreCameraCaptureActivity.longPressRunnable;
                    // Masked action 0 is DOWN, 1 is UP and 3 is CANCEL; any other action, such as
                    // MOVE, returns false.
                    if (actionMasked != 0) {
                        if (actionMasked != 1 && actionMasked != 3) {
                            z = false;
                        } else {
                            // Removing the pending long-press runnable on UP or CANCEL means a
                            // release before the timeout keeps it from ever running.
                            view.removeCallbacks(longPressRunnable);
                            view.setPressed(false);
                            CameraController cameraController = coreCameraCaptureActivity.cameraController;
                            if (cameraController != null && cameraController.recording != null) {
                                // Releasing the button ends a running recording
                                if (cameraController != null) {
                                    // The record ticker is taken off the controller's handler
                                    // before the recording is closed.
                                    cameraController.handler.removeCallbacks(cameraController.recordTicker);
                                    RecordingHandle recording = cameraController.recording;
                                    if (recording != null) {
                                        recording.close();
                                    }
                                }
                            } else if (!coreCameraCaptureActivity.longPressTriggered && motionEvent.getActionMasked() == 1
                                    && System.currentTimeMillis() - coreCameraCaptureActivity.pressDownTime
                                    < ViewConfiguration.getLongPressTimeout()) {
                                // A short tap takes a picture
                                CameraController controller2 = coreCameraCaptureActivity.cameraController;
                                // A photo starts only with no recording active and no earlier
                                // picture in progress. A short tap means UP rather than CANCEL, no
                                // long press fired, and a hold under the system long-press
                                // timeout, e.g. 200 ms against a 400 ms timeout.
                                if (controller2 != null && controller2.recording == null && !controller2.takingPicture) {
                                    W_2 imageCapture = controller2.imageCapture;
                                    if (imageCapture == null) {
                                        // With no image capture object the callback receives
                                        // onError with an empty message and no file is created.
                                        controller2.callback.onError("");
                                    } else {
                                        imageCapture.J(controller2.rotation());
                                        String picturesDir = Environment.DIRECTORY_PICTURES;
                                        Context context = controller2.context;
                                        // Saves into the app-specific external Pictures directory,
                                        // falling back to internal files storage when
                                        // getExternalFilesDir returns null; the directory is
                                        // created if it does not exist.
                                        File externalFilesDir = context.getExternalFilesDir(picturesDir);
                                        if (externalFilesDir == null) {
                                            externalFilesDir = context.getFilesDir();
                                        }
                                        if (!externalFilesDir.exists()) {
                                            externalFilesDir.mkdirs();
                                        }
                                        File file = new File(externalFilesDir,
                                                android.support.v4.media.session.a_2.d("core_capture_",
                                                System.currentTimeMillis(), ".jpg"));
                                        U_2 outputOptions = new U_2(file, null, null, null, null, null);
                                        // takingPicture is set before the capture starts, so
                                        // further short taps are ignored by the check above until
                                        // something clears it again.
                                        controller2.takingPicture = true;
                                        PhotoSaveCallback saveCallback = new PhotoSaveCallback(controller2, file);
                                        imageCapture.K(outputOptions, controller2.executor, saveCallback);
                                    }
                                }
                            }
                        }
                    } else {
                        // DOWN hides the controls, clears the long-press flag, stamps the press
                        // time used by the short-tap check, and schedules the long-press runnable
                        // after the system timeout.
                        coreCameraCaptureActivity.setControlsVisible(false);
                        coreCameraCaptureActivity.longPressTriggered = false;
                        coreCameraCaptureActivity.pressDownTime = System.currentTimeMillis();
                        view.setPressed(true);
                        view.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    }
                }
                return z;
            case 4:
                DatePickerDialog datePickerDialog = (DatePickerDialog) obj;
                MultiDispatcher dispatcher = DatePickerDialog.sharedDispatcher;
                Intrinsics.checkNotNullParameter(datePickerDialog, "this$0");
                // Keep the parents from intercepting while the finger is down
                int actionMasked2 = motionEvent.getActionMasked();
                if (actionMasked2 != 0) {
                    if (actionMasked2 != 1 && actionMasked2 != 3) {
                        return false;
                    }
                    Intrinsics.checkNotNull(view);
                    // On UP or CANCEL every ancestor up to the root is released, so scrolling
                    // containers may intercept again; other actions such as MOVE leave the lock as
                    // it was.
                    for (ViewParent ancestor = view.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                        ancestor.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                Intrinsics.checkNotNull(view);
                for (ViewParent ancestor = view.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                    ancestor.requestDisallowInterceptTouchEvent(true);
                }
                // Returns false on every path so the view itself still receives and handles the
                // event.
                return false;
            case 5:
                FilterPanelDialog filterPanelDialog = (FilterPanelDialog) obj;
                int i3 = FilterPanelDialog.initMarker;
                // Without a hosting activity there is nowhere to forward to, and the touch is
                // reported as not consumed.
                Activity findActivity = filterPanelDialog.findActivity();
                if (findActivity == null) {
                    return false;
                }
                // Looks up the first id; if it is absent, uses the parent of the second id's view,
                // but only when that parent is itself a View.
                View findViewById3 = findActivity.findViewById(2131364333);
                if (findViewById3 == null) {
                    View fallbackView = findActivity.findViewById(2131364172);
                    ViewParent fallbackParent;
                    if (fallbackView != null) {
                        fallbackParent = fallbackView.getParent();
                    } else {
                        fallbackParent = null;
                    }
                    findViewById3 = fallbackParent instanceof View ? (View) fallbackParent : null;
                }
                if (findViewById3 == null) {
                    return false;
                }
                // Forward the touch to that view in its own coordinates
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                view.getLocationOnScreen(iArr);
                findViewById3.getLocationOnScreen(iArr2);
                // A copy is shifted and dispatched so the original event stays untouched, and the
                // copy is recycled once the target has handled it.
                MotionEvent obtain = MotionEvent.obtain(motionEvent);
                // Shifts by this view's screen position minus the target's: this view at (100,
                // 400) and the target at (0, 150) give (100, 250), so a touch at local (10, 20)
                // reaches the target at (110, 270).
                obtain.offsetLocation((float) (iArr[0] - iArr2[0]), (float) (iArr[1] - iArr2[1]));
                boolean dispatchTouchEvent = findViewById3.dispatchTouchEvent(obtain);
                obtain.recycle();
                return dispatchTouchEvent;
            case 6:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) obj;
                Intrinsics.checkNotNullParameter(multiRoleHolder, "this$0");
                // On DOWN, when the emoji picker held in cache is visible (0 is View.VISIBLE),
                // toggleEmojiPicker is called; the touch is never consumed.
                if (motionEvent.getActionMasked() == 0 && ((EmojiPickerView) multiRoleHolder.cache).getVisibility() == 0) {
                    multiRoleHolder.toggleEmojiPicker();
                    return false;
                }
                return false;
            case 7:
                SearchEditText searchEditText = (SearchEditText) obj;
                int i4 = SearchEditText.initMarker;
                Intrinsics.checkNotNullParameter(searchEditText, "this$0");
                if (motionEvent.getAction() == 1) {
                    // A tap on the trailing drawable clears the text
                    Drawable drawable = searchEditText.getCompoundDrawablesRelative()[2];
                    if (drawable != null) {
                        // The clear zone starts at width minus end padding, icon width and
                        // drawable padding: width 600, padding 24, icon 48 and gap 8 give 520, so
                        // an UP at x 530 clears while x 500 does not.
                        int clearStart = searchEditText.getWidth() - searchEditText.getPaddingEnd()
                                - drawable.getIntrinsicWidth() - searchEditText.getCompoundDrawablePadding();
                        if (motionEvent.getX() >= clearStart) {
                            Editable text = searchEditText.getText();
                            if (text != null) {
                                text.clear();
                            }
                            kotlin.jvm.functions.Function0 onClearListener = searchEditText.onClearListener;
                            if (onClearListener != null) {
                                onClearListener.invoke();
                            }
                            // Returns true so the clearing tap is consumed; every other touch,
                            // including one with no end drawable, returns false.
                            return z;
                        }
                    }
                }
                return false;
            case 8:
                // Cases 8 to 19 each pass view and event to a static onViewTouch on the target's
                // activity class and return its result unchanged.
                return FeedReceivedCommentsActivity.onViewTouch((FeedReceivedCommentsActivity) obj, view, motionEvent);
            case 9:
                return FeedNewFollowersActivity.onViewTouch((FeedNewFollowersActivity) obj, view, motionEvent);
            case 10:
                return FeedReceivedLikesActivity.onViewTouch((FeedReceivedLikesActivity) obj, view, motionEvent);
            case 11:
                return ChatVideoEditActivity.onViewTouch((ChatVideoEditActivity) obj, view, motionEvent);
            case 12:
                return BlacklistActivity.onViewTouch((BlacklistActivity) obj, view, motionEvent);
            case 13:
                return FriendRequestActivity.onViewTouch((FriendRequestActivity) obj, view, motionEvent);
            case 14:
                return MessageFavoritesActivity.onViewTouch((MessageFavoritesActivity) obj, view, motionEvent);
            case 15:
                return MutedConversationsActivity.onViewTouch((MutedConversationsActivity) obj, view, motionEvent);
            case 16:
                return PhoneContactsFriendsActivity.onViewTouch((PhoneContactsFriendsActivity) obj, view, motionEvent);
            case 17:
                return GroupMemberChangeRecordsActivity.onViewTouch((GroupMemberChangeRecordsActivity) obj, view, motionEvent);
            case 18:
                return ConversationGroupDetailActivity.onViewTouch((ConversationGroupDetailActivity) obj, view, motionEvent);
            case 19:
                return SystemNotifyListActivity.onViewTouch((SystemNotifyListActivity) obj, view, motionEvent);
            case 20:
                ChatFragment chatFragment = (ChatFragment) obj;
                long[] jArr = ChatFragment.timings;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // While input is locked the touch is consumed and nothing else happens. Otherwise
                // a DOWN with a panel open switches to keyboard mode, and the touch passes on as
                // false.
                if (!chatFragment.inputLocked) {
                    if (motionEvent.getActionMasked() == 0 && chatFragment.isPanelOpen()) {
                        chatFragment.switchInputMode(InputMode.KEYBOARD, true);
                    }
                    z = false;
                }
                return z;
            case 21:
                // Here the target is the RecyclerView itself, handed to a static handler on
                // MallMainFragment.
                return MallMainFragment.onRecyclerTouch((RecyclerView) obj, view, motionEvent);
            case 22:
                BusinessHoursSheet businessHoursSheet = (BusinessHoursSheet) obj;
                int i5 = BusinessHoursSheet.initMarker;
                Intrinsics.checkNotNullParameter(businessHoursSheet, "this$0");
                // Same ancestor locking as case 4: DOWN blocks interception in every ancestor, UP
                // or CANCEL lifts it, and the result is always false.
                int actionMasked3 = motionEvent.getActionMasked();
                if (actionMasked3 != 0) {
                    if (actionMasked3 != 1 && actionMasked3 != 3) {
                        return false;
                    }
                    Intrinsics.checkNotNull(view);
                    for (ViewParent ancestor = view.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                        ancestor.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                Intrinsics.checkNotNull(view);
                for (ViewParent ancestor = view.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                    ancestor.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            case 23:
                // Cases 23, 24 and 26 follow the same static onViewTouch forwarding as cases 8 to
                // 19.
                return MallCommonWebActivity.onViewTouch((MallCommonWebActivity) obj, view, motionEvent);
            case 24:
                return MallProductCommentsActivity.onViewTouch((MallProductCommentsActivity) obj, view, motionEvent);
            case 25:
                SpiritIncomeDatePickerSheet spiritIncomeDatePickerSheet = (SpiritIncomeDatePickerSheet) obj;
                MultiDispatcher multiDispatcher = SpiritIncomeDatePickerSheet.sharedDispatcher;
                Intrinsics.checkNotNullParameter(spiritIncomeDatePickerSheet, "this$0");
                // Same ancestor locking as cases 4 and 22, written with explicit while loops.
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked != 1 && actionMasked != 3) {
                        return false;
                    }
                    Intrinsics.checkNotNull(view);
                    parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                        parent = parent.getParent();
                    }
                    return false;
                }
                Intrinsics.checkNotNull(view);
                parent2 = view.getParent();
                while (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(true);
                    parent2 = parent2.getParent();
                }
                return false;
            case 26:
                return MineFragment.onViewTouch((MineFragment) obj, view, motionEvent);
            default:
                BaseFragment baseFragment = (UserSocialListFragment) obj;
                int i7 = UserSocialListFragment.initMarker;
                ((FragmentUserSocialListBinding) baseFragment.getBinding()).content.dispatchTouchEvent(motionEvent);
                // The content view's result is ignored and false is returned, so the touched view
                // still handles the event as well.
                return false;
        }
    }
}
