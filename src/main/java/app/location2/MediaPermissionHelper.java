/*
 * Decides which Android permissions each TrackingPage scenario needs, shows a purpose dialog
 * before the system request and a denied dialog afterwards, and routes the request outcome to
 * caller callbacks. A single static pendingDialog slot ties these steps together, so showing a new
 * purpose dialog, handling a result or detecting a grant each dismiss the previous one. Inset
 * helpers turn window insets into spacer heights and bar styling. A family of Glide helpers loads
 * images, most of them first checking the context with ActivityCompatHelper and mapping string
 * models through resolveImageSource. As a picture selector listener the class replaces the preview
 * fragment, the media edit screen and the camera screen. Methods taking a trailing defaultMask
 * replace the arguments whose bits are set with defaults before doing any work.
 */
package app.location2;

import app.base.ConfirmDialog;
import app.common.DialogHelper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import results.ResultUtils;
import kotlin.Result.Failure;
import app.common.unit.Pair2;
import androidx.core.graphics.Insets;
import app.insets.InsetListener;
import app.oss.OssAccessHelper;
import app.ui.ShaderTileModeHelper;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import app.util3.PrivacyConsentUtil;
import app.util3.RenderEffectHelper;
import windowstyle.WindowStyleHelper;
import consent.dialog.ContactsFlags;
import text.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Permission prompts, system bar and inset helpers and Glide image loading; also intercepts the
 * picture selector's camera, media edit and preview screens.
 */
public final class MediaPermissionHelper implements OnCameraInterceptListener, OnMediaEditInterceptListener, OnPreviewInterceptListener {
    /**
     * Single slot for the purpose dialog currently shown. showPurposeDialog,
     * handlePermissionResult and dismissDialogIfGranted dismiss it and null it. The dialog's own
     * dismiss callback clears it only while it still holds that dialog. Being static, it is shared
     * across every activity.
     */
    public static ConfirmDialog pendingDialog;
    /**
     * The class declares only static fields, so the four shared instances carry no state and
     * behave alike.
     */
    public static final MediaPermissionHelper primaryInstance = new MediaPermissionHelper();
    public static final MediaPermissionHelper secondaryInstance = new MediaPermissionHelper();
    public static final MediaPermissionHelper tertiaryInstance = new MediaPermissionHelper();
    public static final MediaPermissionHelper quaternaryInstance = new MediaPermissionHelper();

    // Bits of defaultMask select the default value of the optional arguments.
    public static int getNavigationBarInset(View anchor, WindowInsetsCompat insets, int defaultMask) {
        int navigationInset;
        int gestureInset;
        int tappableInset;
        // Bit 2 discards the passed insets, so the anchor's root window insets are read instead;
        // with neither available, all three inset values below fall back to 0.
        if ((defaultMask & 2) != 0) {
            insets = null;
        }
        if (insets == null) {
            insets = ViewCompat.getRootWindowInsets(anchor);
        }
        Insets navigationValues;
        // Type masks 2, 32 and 64 are WindowInsetsCompat.Type's navigation bars, mandatory system
        // gestures and tappable element; only the bottom edge of each is used.
        if (insets != null && (navigationValues = insets.getInsets(2)) != null) {
            navigationInset = navigationValues.bottom;
        } else {
            navigationInset = 0;
        }
        Insets gestureValues;
        if (insets != null && (gestureValues = insets.getInsets(32)) != null) {
            gestureInset = gestureValues.bottom;
        } else {
            gestureInset = 0;
        }
        Insets tappableValues;
        if (insets != null && (tappableValues = insets.getInsets(64)) != null) {
            tappableInset = tappableValues.bottom;
        } else {
            tappableInset = 0;
        }
        // A positive gesture or tappable inset smaller than the navigation inset replaces it; a 0
        // is skipped by the lower bound of 1, and neither can raise a navigation inset of 0. E.g.
        // navigation 126, gesture 63 and tappable 0 give 63.
        if (1 <= gestureInset && gestureInset < navigationInset) {
            navigationInset = gestureInset;
        }
        if (1 <= tappableInset && tappableInset < navigationInset) {
            navigationInset = tappableInset;
        }
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(anchor.getContext());
        // With no usable inset, the ImmersionBar height is returned, clamped at 0.
        if (navigationInset <= 0) {
            if (navigationBarHeight > 0) {
                return navigationBarHeight;
            }
            return 0;
        }
        // Insets more than 8dp above the navigation bar height fall back to the bar height
        if (navigationBarHeight <= 0 || navigationInset <= ((int) (8 * anchor.getResources().getDisplayMetrics().density)) + navigationBarHeight) {
            // E.g. a bar height of 126 at density 2.75 allows insets up to 126 + 22 = 148, so an
            // inset of 200 returns 126 while 63 is returned as is.
            return navigationInset;
        }
        return navigationBarHeight;
    }

    /**
     * Maps each scenario by enum ordinal, so reordering TrackingPage constants changes which
     * permissions are asked for; ordinals past 17 throw NoWhenBranchMatchedException.
     * hasPermissions, handlePermissionResult and the request methods all go through this table.
     */
    public static String[] getRequiredPermissions(TrackingPage scenario) {
        switch (scenario.ordinal()) {
            case 0:
                return new String[]{"android.permission.CAMERA"};
            case 1:
                // From Android 13 (TIRAMISU) media access uses per-type permissions, so newer
                // devices ask for READ_MEDIA_IMAGES or READ_MEDIA_VIDEO and older ones for
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{"android.permission.READ_MEDIA_IMAGES"};
                }
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case 2:
                return new String[]{"android.permission.CAMERA"};
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{"android.permission.READ_MEDIA_IMAGES"};
                }
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{"android.permission.READ_MEDIA_VIDEO"};
                }
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case 5:
                return new String[]{"android.permission.CAMERA"};
            case 6:
                return new String[]{"android.permission.READ_CONTACTS"};
            case 7:
            case 9:
                return new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            case 8:
            case 16:
                return new String[]{"android.permission.RECORD_AUDIO"};
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Location scenarios take their array from AppHelper; hasPermissions and
                // handlePermissionResult treat them apart, accepting either fine or coarse
                // location.
                return AppHelper.locationPermissions;
            case 15:
                // A scenario with no runtime permission: hasPermissions reports it granted and
                // requestPermissions goes straight to onGranted.
                return new String[0];
            case 17:
                return new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A missing or unreadable setting makes getInt throw; the throwable is wrapped by
     * ResultUtils.createFailure, and a Failure maps to null, so callers get null instead of an
     * exception.
     */
    public static Integer getSecureSetting(Context context, String name) {
        Object result;
        try {
            result = Integer.valueOf(Settings.Secure.getInt(context.getContentResolver(), name));
        } catch (Throwable throwable) {
            result = ResultUtils.createFailure(throwable);
        }
        return (Integer) (result instanceof Failure ? null : result);
    }

    /**
     * The scenario comes from isVideo, and bit 8 drops onDenied. The granted callback is
     * DeviceProbe.NOOP_PROBE, and no cancel callback is passed.
     */
    public static void requestCallPermission(FragmentActivity activity, boolean isVideo, ActivityResultLauncher launcher, Function0 onDenied, int defaultMask) {
        Function0 completionAction;
        if ((defaultMask & 8) != 0) {
            completionAction = null;
        } else {
            completionAction = onDenied;
        }
        requestPermissions(activity, getCallScenario(isVideo), launcher, DeviceProbe.NOOP_PROBE, null, completionAction);
    }

    /**
     * Order matters. A finishing or destroyed activity makes the call a no-op with no callback at
     * all. A disabled permission flow runs only onCancel. No permissions needed, or all already
     * held, runs onGranted at once, so it must not be null. Otherwise the purpose dialog is shown,
     * and its confirm button runs PermissionLaunchAction with onDenied, the launcher and the
     * permission array.
     */
    public static void requestPermissions(FragmentActivity activity, TrackingPage scenario, ActivityResultLauncher launcher, Function0 onGranted, Function0 onCancel, Function0 onDenied) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (!isPermissionFlowEnabled()) {
                if (onCancel != null) {
                    onCancel.invoke();
                }
                return;
            }
            String[] requiredPermissions = getRequiredPermissions(scenario);
            if (requiredPermissions.length == 0 || hasPermissions(activity, scenario)) {
                onGranted.invoke();
                return;
            }
            showPurposeDialog(activity, scenario, new PermissionLaunchAction(onDenied, launcher, requiredPermissions, 1), onCancel);
        }
    }

    /**
     * Bit 16 drops onCancel; onDenied is always null on this path.
     */
    public static void requestPermissionsWithDefaults(FragmentActivity activity, TrackingPage scenario, ActivityResultLauncher launcher, Function0 onGranted, Function0 onCancel, int defaultMask) {
        if ((defaultMask & 16) != 0) {
            onCancel = null;
        }
        requestPermissions(activity, scenario, launcher, onGranted, onCancel, null);
    }

    /**
     * Unlike requestPermissions, a disabled flow invokes nothing. A scenario whose table entry
     * lists several permissions, such as ordinal 7 with camera and audio, ends silently with no
     * dialog when not yet granted, because only a single permission string is handed to
     * PermissionLaunchAction.
     */
    public static void requestSinglePermission(FragmentActivity activity, TrackingPage scenario, ActivityResultLauncher launcher, Function0 onGranted) {
        if (activity.isFinishing() || activity.isDestroyed() || !isPermissionFlowEnabled()) {
            return;
        }
        if (hasPermissions(activity, scenario)) {
            onGranted.invoke();
            return;
        }
        String[] requiredPermissions = getRequiredPermissions(scenario);
        String permission;
        if (requiredPermissions.length == 1) {
            permission = requiredPermissions[0];
        } else {
            permission = null;
        }
        if (permission != null) {
            showPurposeDialog(activity, scenario, new PermissionLaunchAction(null, launcher, permission, 2), null);
        }
    }

    /**
     * String models go through OssAccessHelper.resolveRef; any other model is passed on unchanged.
     */
    public static Object resolveImageSource(Object model) {
        if (model instanceof String) {
            return OssAccessHelper.resolveRef((String) model);
        }
        return model;
    }

    public static void showPurposeDialog(FragmentActivity activity, TrackingPage scenario, Function0 onConfirm, Function0 onCancel) {
        // At feature level 5 or higher the dialog is skipped and onConfirm runs at once, even
        // before the activity state is checked.
        if (FeatureFlags.isEnabled() && ((Number) FeatureFlags.level.getValue()).intValue() >= 5) {
            onConfirm.invoke();
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only one purpose dialog is shown at a time: the previous one is dismissed immediately
        // and the slot is cleared before the next is built.
        ConfirmDialog currentDialog = pendingDialog;
        if (currentDialog != null) {
            currentDialog.dismissImmediately();
        }
        pendingDialog = null;
        // A one-element array lets the dismiss lambda read the dialog that showConfirmDialog
        // returns only after the lambda exists.
        ConfirmDialog[] dialogHolder = new ConfirmDialog[1];
        String title = activity.getString(getTitleRes(scenario));
        int messageRes;
        // Messages are chosen by ordinal in the same order as getTitleRes and the denied messages
        // in showDeniedDialog, so the three switches must be edited together.
        switch (scenario.ordinal()) {
            case 0:
                messageRes = 2131951964;
                break;
            case 1:
                messageRes = 2131951961;
                break;
            case 2:
                messageRes = 2131951954;
                break;
            case 3:
                messageRes = 2131951909;
                break;
            case 4:
                messageRes = 2131951912;
                break;
            case 5:
                messageRes = 2131951922;
                break;
            case 6:
                messageRes = 2131951933;
                break;
            case 7:
                messageRes = 2131951925;
                break;
            case 8:
                messageRes = 2131951929;
                break;
            case 9:
                messageRes = 2131951936;
                break;
            case 10:
                messageRes = 2131951939;
                break;
            case 11:
                messageRes = 2131951951;
                break;
            case 12:
                messageRes = 2131951942;
                break;
            case 13:
                messageRes = 2131951945;
                break;
            case 14:
                messageRes = 2131951948;
                break;
            case 15:
                messageRes = 2131951957;
                break;
            case 16:
                messageRes = 2131951915;
                break;
            case 17:
                messageRes = 2131951919;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String message = activity.getString(messageRes);
        String positiveText = activity.getString(2131951927);
        String negativeText = activity.getString(2131951931);
        // The last callback runs on dismissal and clears pendingDialog only if it still holds this
        // dialog. A dialog dismissed because a newer one replaced it therefore does not wipe the
        // newer one's slot.
        ConfirmDialog dialog = DialogHelper.showConfirmDialog(activity, "SensitivePermissionPurpose", title, message, positiveText, negativeText, onConfirm, onCancel, () -> {
            if (pendingDialog == dialogHolder[0]) {
                pendingDialog = null;
            }
            return kotlin.Unit.INSTANCE;
        });
        // A null result from showConfirmDialog leaves pendingDialog null, so nothing will be
        // dismissed later.
        if (dialog != null) {
            dialogHolder[0] = dialog;
            pendingDialog = dialog;
        }
    }

    /**
     * Shows only the purpose dialog and hands onConfirm straight to it. No launcher is involved,
     * so requesting the permission after confirmation is left to onConfirm.
     */
    public static void requestPermissionIfNeeded(FragmentActivity activity, TrackingPage scenario, Function0 onConfirm, Function0 onCancel) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!isPermissionFlowEnabled()) {
            if (onCancel != null) {
                onCancel.invoke();
            }
            return;
        }
        // NOTIFICATION always gets the dialog, even when hasPermissions would report it granted.
        if (scenario != TrackingPage.NOTIFICATION && hasPermissions(activity, scenario)) {
            onConfirm.invoke();
            return;
        }
        showPurposeDialog(activity, scenario, onConfirm, onCancel);
    }

    /**
     * Writes the height only when it is positive, layout params exist and the value differs.
     * Repeated inset callbacks with the same height therefore do not trigger a new layout.
     */
    public static void applySpacerHeight(int height, View spacer) {
        if (height <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.height == height) {
            return;
        }
        layoutParams.height = height;
        spacer.setLayoutParams(layoutParams);
    }

    /**
     * Bit 4 of defaultMask drops positiveText, so the default confirm text is used. Bit 8 drops
     * onDismiss. This dialog is not tracked in pendingDialog.
     */
    public static void showDeniedDialog(FragmentActivity activity, TrackingPage trackingPage, String positiveText, Function0 onDismiss, int defaultMask) {
        String confirmText;
        Function0 dismissAction;
        if ((defaultMask & 4) != 0) {
            confirmText = null;
        } else {
            confirmText = positiveText;
        }
        if ((defaultMask & 8) != 0) {
            dismissAction = null;
        } else {
            dismissAction = onDismiss;
        }
        // Both default bits are applied before this check, so a finishing or destroyed activity
        // returns without showing anything.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String title = activity.getString(getTitleRes(trackingPage));
        int messageRes;
        switch (trackingPage.ordinal()) {
            case 0:
                messageRes = 2131951963;
                break;
            case 1:
                messageRes = 2131951960;
                break;
            case 2:
                messageRes = 2131951953;
                break;
            case 3:
                messageRes = 2131951908;
                break;
            case 4:
                messageRes = 2131951911;
                break;
            case 5:
                messageRes = 2131951921;
                break;
            case 6:
                messageRes = 2131951932;
                break;
            case 7:
                messageRes = 2131951924;
                break;
            case 8:
                messageRes = 2131951928;
                break;
            case 9:
                messageRes = 2131951935;
                break;
            case 10:
                messageRes = 2131951938;
                break;
            case 11:
                messageRes = 2131951950;
                break;
            case 12:
                messageRes = 2131951941;
                break;
            case 13:
                messageRes = 2131951944;
                break;
            case 14:
                messageRes = 2131951947;
                break;
            case 15:
                messageRes = 2131951956;
                break;
            case 16:
                messageRes = 2131951914;
                break;
            case 17:
                messageRes = 2131951918;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String message = activity.getString(messageRes);
        // A null confirmText, whether passed in or dropped by bit 4, takes the same default
        // confirm string as the purpose dialog.
        if (confirmText == null) {
            confirmText = activity.getString(2131951927);
        }
        String negativeText = activity.getString(2131951959);
        // The confirm action is an ActivityAction built on this activity, and dismissAction is the
        // cancel callback. No dismiss listener is passed, which is why this dialog never touches
        // pendingDialog.
        DialogHelper.showConfirmDialog(activity, "SensitivePermissionDenied", title, message, confirmText, negativeText, new ActivityAction(activity, 0), dismissAction, null);
    }

    /**
     * Reads the top of the status bar insets (type mask 1) and keeps the result within a band
     * around the ImmersionBar height. An inset of zero or below that height gives the height, and
     * so does one more than 8dp above it. E.g. height 72 at density 3 sets the limit to 72 + 24 =
     * 96: insets 0 or 60 give 72, 90 gives 90, and 120 gives 72.
     */
    public static int getStatusBarInset(View anchor, WindowInsetsCompat insets) {
        int statusInset;
        if (insets == null) {
            insets = ViewCompat.getRootWindowInsets(anchor);
        }
        Insets statusValues;
        if (insets != null && (statusValues = insets.getInsets(1)) != null) {
            statusInset = statusValues.top;
        } else {
            statusInset = 0;
        }
        int statusBarHeight = ImmersionBar.getStatusBarHeight(anchor.getContext());
        if (statusInset <= 0) {
            return statusBarHeight;
        }
        if (statusInset < statusBarHeight) {
            return statusBarHeight;
        }
        // Insets more than 8dp above the status bar height fall back to the bar height
        if (statusInset <= ((int) (8 * anchor.getResources().getDisplayMetrics().density)) + statusBarHeight) {
            return statusInset;
        }
        return statusBarHeight;
    }

    /**
     * Title resource per ordinal, shared by the purpose and denied dialogs.
     */
    public static int getTitleRes(TrackingPage scenario) {
        switch (scenario.ordinal()) {
            case 0:
                return 2131951965;
            case 1:
                return 2131951962;
            case 2:
                return 2131951955;
            case 3:
                return 2131951910;
            case 4:
                return 2131951913;
            case 5:
                return 2131951923;
            case 6:
                return 2131951934;
            case 7:
                return 2131951926;
            case 8:
                return 2131951930;
            case 9:
                return 2131951937;
            case 10:
                return 2131951940;
            case 11:
                return 2131951952;
            case 12:
                return 2131951943;
            case 13:
                return 2131951946;
            case 14:
                return 2131951949;
            case 15:
                return 2131951958;
            case 16:
                return 2131951916;
            case 17:
                return 2131951920;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Dismisses any pending purpose dialog first, so it is gone once the result arrives. Location
     * scenarios pass when either fine or coarse location was granted. All others need every
     * permission in the table mapped to Boolean.TRUE, and a missing key or a null counts as
     * denied. E.g. ordinal 17 with RECORD_AUDIO true and CAMERA false runs onDenied, while an
     * empty table falls through to onGranted.
     */
    public static void handlePermissionResult(TrackingPage scenario, Map grantResults, Function0 onGranted, Function0 onDenied) {
        boolean isLocation;
        ConfirmDialog currentDialog = pendingDialog;
        if (currentDialog != null) {
            currentDialog.dismissImmediately();
        }
        pendingDialog = null;
        switch (scenario.ordinal()) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                isLocation = true;
                break;
            default:
                isLocation = false;
                break;
        }
        if (!isLocation) {
            String[] requiredPermissions = getRequiredPermissions(scenario);
            if (requiredPermissions.length != 0) {
                int length = requiredPermissions.length;
                int index = 0;
                // Walks the permissions in table order: the first one not granted ends the walk
                // with onDenied, and reaching the end runs onGranted.
                while (true) {
                    if (index < length) {
                        if (Boolean.TRUE.equals(grantResults.get(requiredPermissions[index]))) {
                            index++;
                        } else {
                            onDenied.invoke();
                            return;
                        }
                    } else {
                        onGranted.invoke();
                        return;
                    }
                }
            }
        } else if (!Boolean.TRUE.equals(grantResults.get("android.permission.ACCESS_FINE_LOCATION")) && !Boolean.TRUE.equals(grantResults.get("android.permission.ACCESS_COARSE_LOCATION"))) {
            // Either location accuracy is enough
            onDenied.invoke();
            return;
        }
        onGranted.invoke();
    }

    /**
     * Matches by class name: anything under the picture selector's package, or one of the two crop
     * activities from isCropActivity.
     */
    public static final boolean isPictureSelectorActivity(Activity activity) {
        return StringUtils.startsWith(activity.getClass().getName(), "com.luck.picture.lib", false) || isCropActivity(activity);
    }

    /**
     * Sizes the spacer now from the anchor's current root insets. It then installs InsetListener
     * on the view and requests a fresh inset pass, so later inset dispatches reach the listener
     * too.
     */
    public static void applyStatusBarSpacer(View view, View insetAnchor) {
        updateStatusBarSpacer(view, insetAnchor);
        InsetListener listener = new InsetListener(1, insetAnchor);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Passing null insets makes getStatusBarInset read the anchor's root window insets.
     */
    public static void updateStatusBarSpacer(View spacer, View insetAnchor) {
        applySpacerHeight(getStatusBarInset(insetAnchor, null), spacer);
    }

    /**
     * Shows the bitmap fit to center in the foreground and hands the same bitmap to
     * loadBlurBackground for the background; an invalid context does nothing.
     */
    public static void showBlurredImage(Context context, Bitmap bitmap, ImageView backgroundView, ImageView foregroundView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        foregroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        foregroundView.setImageBitmap(bitmap);
        loadBlurBackground(context, bitmap, backgroundView);
    }

    public static TrackingPage getCallScenario(boolean isVideo) {
        return isVideo ? TrackingPage.CALL_VIDEO : TrackingPage.CALL_AUDIO;
    }

    /**
     * Once the scenario's permissions are held, the pending purpose dialog is closed and the slot
     * cleared; otherwise the dialog stays.
     */
    public static void dismissDialogIfGranted(FragmentActivity activity, TrackingPage scenario) {
        if (hasPermissions(activity, scenario)) {
            ConfirmDialog currentDialog = pendingDialog;
            if (currentDialog != null) {
                currentDialog.dismissImmediately();
            }
            pendingDialog = null;
        }
    }

    /**
     * All four must hold: the privacy policy is accepted, and the ContactsFlags are ready, agreed
     * and not pending exit. When false, the request methods show neither dialogs nor system
     * prompts.
     */
    public static boolean isPermissionFlowEnabled() {
        if (PrivacyConsentUtil.isPolicyAccepted() && ContactsFlags.isReady && ContactsFlags.agreed && !ContactsFlags.exitPending) {
            return true;
        }
        return false;
    }

    /**
     * checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission, so a location
     * scenario passes when either fine or coarse location is held. Other scenarios need every
     * table entry to pass AppHelper.hasPermission, and an empty table counts as granted.
     */
    public static boolean hasPermissions(FragmentActivity activity, TrackingPage scenario) {
        switch (scenario.ordinal()) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    return false;
                }
                return true;
            default:
                String[] requiredPermissions = getRequiredPermissions(scenario);
                if (requiredPermissions.length == 0) {
                    return true;
                }
                for (String permission : requiredPermissions) {
                    if (!AppHelper.hasPermission(activity, permission)) {
                        return false;
                    }
                }
                return true;
        }
    }

    /**
     * Bits 2 to 64 restore defaults: dark status bar font on, no status bar view, no title bar
     * view, no white navigation bar, no explicit navigation colour and no explicit icon choice.
     * The navigation bar is styled only when a colour results, either navigationBarColor or white
     * (-1) when whiteNavigationBar is set.
     */
    public static void setStatusBarStyle(Activity activity, boolean darkStatusBarFont, View statusBarView, View titleBarView, boolean whiteNavigationBar, Integer navigationBarColor, Boolean navigationBarDarkIcon, int defaultMask) {
        Integer color = null;
        boolean darkIcons;
        if ((defaultMask & 2) != 0) {
            darkStatusBarFont = true;
        }
        if ((defaultMask & 4) != 0) {
            statusBarView = null;
        }
        if ((defaultMask & 8) != 0) {
            titleBarView = null;
        }
        if ((defaultMask & 16) != 0) {
            whiteNavigationBar = false;
        }
        if ((defaultMask & 32) != 0) {
            navigationBarColor = null;
        }
        if ((defaultMask & 64) != 0) {
            navigationBarDarkIcon = null;
        }
        if (navigationBarColor == null) {
            if (whiteNavigationBar) {
                color = -1;
            }
        } else {
            color = navigationBarColor;
        }
        if (navigationBarDarkIcon != null) {
            darkIcons = navigationBarDarkIcon;
        } else if (color != null) {
            // Worked numbers: white gives 255 and dark icons. 0xFF2196F3 gives 33 x 0.299 + 150 x
            // 0.587 + 243 x 0.114, about 125.6, which is below 180 and gives light icons. With no
            // colour at all, icons default to dark.
            int intValue = color;
            int red = Color.red(intValue);
            int green = Color.green(intValue);
            // Dark icons on light colours, judged by perceived brightness
            darkIcons = Color.blue(intValue) * 0.114 + (green * 0.587 + red * 0.299) >= 180.0;
        } else {
            darkIcons = true;
        }
        if (color != null) {
            int intValue = color;
            // Drawing behind the system bars lets the chosen colour show. From Android 10 (Q),
            // contrast enforcement is switched off, so the system adds no scrim of its own over
            // that colour.
            WindowStyleHelper.setDecorFitsSystemWindows(activity.getWindow(), false);
            activity.getWindow().setNavigationBarColor(intValue);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.Q) {
                activity.getWindow().setNavigationBarContrastEnforced(false);
            }
            new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightNavigationBars(darkIcons);
        }
        // ImmersionBar then makes the status bar transparent. A statusBarView takes precedence
        // over titleBarView, and without a colour the navigation bar is left out of ImmersionBar's
        // handling.
        ImmersionBar with = ImmersionBar.with(activity, false);
        with.transparentStatusBar();
        with.statusBarDarkFont(darkStatusBarFont);
        if (statusBarView != null) {
            with.statusBarView(statusBarView);
        } else if (titleBarView != null) {
            with.titleBar(titleBarView);
        }
        with.statusBarColor(android.R.color.transparent);
        if (color != null) {
            with.navigationBarEnable(true);
            with.navigationBarColorInt(color.intValue());
            with.navigationBarDarkIcon(darkIcons);
        } else {
            with.navigationBarEnable(false);
        }
        with.init();
        with.init();
    }

    /** Light unless the activity runs in night mode (AppLifecycleCallbacks picks the bar colours by it). */
    public static boolean isLightTheme(Activity activity) {
        int nightMode = activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return nightMode != android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Exact class name match against the two uCrop activities, so subclasses do not match.
     */
    public static boolean isCropActivity(Activity activity) {
        String name = activity.getClass().getName();
        if (!"com.yalantis.ucrop.UCropActivity".equals(name) && !"com.yalantis.ucrop.UCropMultipleActivity".equals(name)) {
            return false;
        }
        return true;
    }

    /**
     * Bits 8, 16, 32 and 64 reset placeholder, error, centerCrop and dontAnimate, and a resource
     * id of 0 means none. E.g. loadBackground passes 448, of which only bit 64 is checked here. It
     * therefore keeps its placeholder, error and centerCrop while leaving Glide's default
     * animation in place.
     */
    public static void loadImage(MediaPermissionHelper helper, Context context, Object model, ImageView imageView, int placeholder, int error, boolean centerCrop, boolean dontAnimate, int defaultMask) {
        if ((defaultMask & 8) != 0) {
            placeholder = 0;
        }
        if ((defaultMask & 16) != 0) {
            error = 0;
        }
        if ((defaultMask & 32) != 0) {
            centerCrop = false;
        }
        if ((defaultMask & 64) != 0) {
            dontAnimate = false;
        }
        // Nothing is loaded when ActivityCompatHelper rejects the context.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            BaseRequestOptions options = new RequestOptions();
            if (centerCrop) {
                options = options.centerCrop();
            }
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (dontAnimate) {
                options = options.dontAnimate();
            }
            Glide.with(context).load(resolveImageSource(model)).apply(options).into(imageView);
        }
    }

    /**
     * From Android 12 (S), the bitmap is set directly and a render effect from
     * ShaderTileModeHelper with CLAMP tile mode goes on the view. Older versions let Glide
     * center-crop and run BlurTransformation, caching both source and transformed data on disk.
     */
    public static void loadBlurBackground(Context context, Bitmap bitmap, ImageView backgroundView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            backgroundView.setImageBitmap(bitmap);
            RenderEffectHelper.setRenderEffect(backgroundView, ShaderTileModeHelper.createEffect(Shader.TileMode.CLAMP));
        } else {
            RequestBuilder builder = Glide.with(context).as(Drawable.class).load(bitmap);
            builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(new RequestOptions().transform(new CenterCrop(), new BlurTransformation())).into(backgroundView);
        }
    }

    /**
     * Placeholder doubles as the error image, animation stays on, and the static path of
     * loadRoundedImage is used.
     */
    public static void loadRounded(Context context, Object model, ImageView imageView, int radius, int placeholder) {
        loadRoundedImage(context, model, imageView, radius, placeholder, placeholder, false, false);
    }

    /**
     * Circle loading is delegated, with placeholder doubling as the error image.
     */
    public static void loadAvatar(Context context, Object model, ImageView imageView, int placeholder) {
        util.MobileImageLotteryService.loadCircleImageDefaults(context, model, imageView, placeholder, placeholder);
    }

    public static void loadRoundedImage(Context context, Object model, ImageView imageView, int radius, int placeholder, int error, boolean dontAnimate, boolean asGif) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // On this path dontAnimate is ignored, and AutoStartAnimationListener is attached to the
        // GIF request.
        if (asGif) {
            // GIFs are clipped by the outline instead of a bitmap transformation
            if (radius <= 0) {
                imageView.setClipToOutline(false);
            } else {
                imageView.setOutlineProvider(new feed.discover.spirit.RoundedOutlineProvider(radius, 0));
                imageView.setClipToOutline(true);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BaseRequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            Glide.with(context).asGif().load(resolveImageSource(model)).apply(options)
                    .listener(new AutoStartAnimationListener()).into(imageView);
            return;
        }
        // CenterCrop runs before RoundedCorners, so corners are cut on the cropped size. Glide's
        // RoundedCorners rejects a radius of 0 or less, so this path needs a positive radius,
        // unlike the GIF path.
        BaseRequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        Glide.with(context).load(resolveImageSource(model)).apply(options).into(imageView);
    }

    /** A rounded, cropped image whose placeholder also stands for a failed load. */
    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius, int placeholder) {
        loadRoundedImage(context, model, imageView, radius, placeholder, placeholder, false, false);
    }

    /**
     * Bit 64 forces dontAnimate off, and the static path is always taken.
     */
    public static void loadRoundedImageWithDefaults(Context context, Object model, ImageView imageView, int radius, int placeholder, int error, boolean dontAnimate, int defaultMask) {
        loadRoundedImage(context, model, imageView, radius, placeholder, error, (defaultMask & 64) != 0 ? false : dontAnimate, false);
    }

    /**
     * One drawable serves as both placeholder and error image over a center-cropped, rounded load.
     */
    public static void loadRoundedImageWithDrawable(Context context, Object model, ImageView imageView, int radius, BitmapDrawable drawable) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            BaseRequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
            options = options.placeholder(drawable);
            options = options.error(drawable);
            Glide.with(context).load(resolveImageSource(model)).apply(options).into(imageView);
        }
    }

    /**
     * Zero resource ids skip the placeholder and error image; the load is center-cropped without
     * rounding.
     */
    public static void loadCenterCropImage(Context context, Object model, ImageView imageView, int placeholder, int error, boolean dontAnimate) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions options = new RequestOptions().transform(new CenterCrop());
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        Glide.with(context).load(resolveImageSource(model)).apply(options).into(imageView);
    }

    /**
     * Bits 8 and 16 zero placeholder and error, and animation is always left on.
     */
    public static void loadCenterCropImageDefaults(Context context, Object model, ImageView imageView, int placeholder, int error, int defaultMask) {
        loadCenterCropImage(context, model, imageView, (defaultMask & 8) != 0 ? 0 : placeholder, (defaultMask & 16) != 0 ? 0 : error, false);
    }

    /**
     * GIF detection runs on the raw model, before resolveImageSource, and only non-GIF sources
     * have animation disabled. The size override applies only when both width and height are
     * positive.
     */
    public static void loadThumbnailImage(Context context, Object model, ImageView imageView, Object thumbnail, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        boolean gif = isGifSource(model);
        BaseRequestOptions options = new RequestOptions().fitCenter();
        if (!gif) {
            options = options.dontAnimate();
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        RequestBuilder builder = Glide.with(context).load(resolveImageSource(model)).apply(options);
        // The thumbnail is used only when it is a String. It is trimmed and compared with the
        // trimmed model, so thumbnail " a.jpg " against model "a.jpg" counts as the same and adds
        // no thumbnail request. Non-string or blank thumbnails are ignored.
        String thumbnailText;
        if (thumbnail instanceof String) {
            thumbnailText = (String) thumbnail;
        } else {
            thumbnailText = null;
        }
        String thumbnailUrl;
        if (thumbnailText != null) {
            thumbnailUrl = StringUtils.trim(thumbnailText).toString();
        } else {
            thumbnailUrl = null;
        }
        if (thumbnailUrl == null) {
            thumbnailUrl = "";
        }
        String modelText;
        if (model instanceof String) {
            modelText = (String) model;
        } else {
            modelText = null;
        }
        String modelUrl = null;
        if (modelText != null) {
            modelUrl = StringUtils.trim(modelText).toString();
        }
        String currentUrl = modelUrl != null ? modelUrl : "";
        // Only a thumbnail that differs from the image itself is loaded first
        if (thumbnailUrl.length() > 0 && !StringUtils.equals(thumbnailUrl, currentUrl, true)) {
            // The thumbnail request also goes through resolveImageSource, fit to center without
            // animation, and Glide shows it until the main image arrives.
            builder = builder.thumbnail((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(resolveImageSource(thumbnailUrl)).dontAnimate()).fitCenter());
        }
        builder.into(imageView);
    }

    /**
     * Bits 16 and 32 zero width and height, which turns off the size override; no thumbnail is
     * passed.
     */
    public static void loadThumbnailImageDefaults(Context context, Object model, ImageView imageView, int width, int height, int defaultMask) {
        loadThumbnailImage(context, model, imageView, null, (defaultMask & 16) != 0 ? 0 : width, (defaultMask & 32) != 0 ? 0 : height);
    }

    /**
     * Behaves like the static path of loadRoundedImage without dontAnimate, so radius must be
     * positive here as well; String and Uri both fit the Comparable model.
     */
    public static void loadImageWithTransform(Context context, Comparable model, ImageView imageView, int radius, int placeholder, int error) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        Glide.with(context).load(resolveImageSource(model)).apply(options).into(imageView);
    }

    /**
     * Bit 16 zeroes the placeholder, and the error image is always none.
     */
    public static void loadImageWithTransformDefaults(Context context, Comparable model, ImageView imageView, int radius, int placeholder, int defaultMask) {
        loadImageWithTransform(context, model, imageView, radius, (defaultMask & 16) != 0 ? 0 : placeholder, 0);
    }

    /**
     * Only String and Uri models can be GIF sources; anything else, and blank strings, return
     * false. Query and fragment are cut and the rest lowercased. E.g. "Pic.GIF?w=1#top" becomes
     * "pic.gif" and matches; a string containing "image/gif" also matches.
     */
    public static boolean isGifSource(Object model) {
        String source;
        if (model instanceof String) {
            source = (String) model;
        } else {
            if (!(model instanceof Uri)) {
                return false;
            }
            source = ((Uri) model).toString();
        }
        String trimmed = StringUtils.trim(source).toString();
        if (trimmed.length() == 0) {
            return false;
        }
        // Ignore query and fragment when looking at the extension
        String path = StringUtils.substringBefore(StringUtils.substringBefore(trimmed, '?'), '#').toLowerCase(Locale.ROOT);
        return StringUtils.endsWith(path, ".gif") || StringUtils.contains(path, "image/gif", false);
    }

    /**
     * Only views with MarginLayoutParams are handled. The bottom margin at call time is captured
     * once and passed to MarginInsetsListener, which is installed on the parent group. A fresh
     * inset pass is requested at once.
     */
    public static void applyBottomMarginInset(ViewGroup group, TextView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = null;
        }
        if (params != null) {
            int bottomMargin = params.bottomMargin;
            MarginInsetsListener listener = new MarginInsetsListener(view, bottomMargin, 1);
            ViewCompat.setOnApplyWindowInsetsListener(group, listener);
            ViewCompat.requestApplyInsets(group);
        }
    }

    /**
     * The scale type is set before either path. From Android 12 (S), the render effect goes on the
     * view, and loadImage with mask 448 center-crops while keeping placeholder and error. Older
     * versions use CenterCrop plus BlurTransformation and pass model to Glide without
     * resolveImageSource. For that reason loadImageSafe and loadImageWithForeground resolve the
     * model beforehand.
     */
    public void loadBackground(Context context, Object model, ImageView imageView, int placeholder, int error) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectHelper.setRenderEffect(imageView, ShaderTileModeHelper.createEffect(Shader.TileMode.CLAMP));
            loadImage(this, context, model, imageView, placeholder, error, true, false, 448);
            return;
        }
        BaseRequestOptions options = new RequestOptions().transform(new CenterCrop(), new BlurTransformation());
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * Opens MediaPreviewFragment in place of the selector's own preview, but only for a
     * FragmentActivity context. It also needs checkFragmentNonExits to accept the preview tag. The
     * preview data is handed over as received, before the fragment is injected under that tag.
     */
    @Override
    public void onPreview(Context context, int currentPosition, int currentOffset, int listSize, long locationMediaId, String currentAlbumName, boolean fromPlayGif, ArrayList data, boolean isEditPlayGifAudio) {
        FragmentActivity fragmentActivity;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        } else {
            fragmentActivity = null;
        }
        if (fragmentActivity == null) {
            return;
        }
        if (!ActivityCompatHelper.checkFragmentNonExits(fragmentActivity, "CorePictureSelectorPreviewFragment")) {
            return;
        }
        MediaPreviewFragment mediaPreviewFragment = new MediaPreviewFragment();
        mediaPreviewFragment.setArguments(new Bundle());
        mediaPreviewFragment.setInternalPreviewData(isEditPlayGifAudio, currentAlbumName, fromPlayGif, currentPosition, currentOffset, listSize, locationMediaId, data);
        FragmentInjectManager.injectFragment(fragmentActivity, "CorePictureSelectorPreviewFragment", mediaPreviewFragment);
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        Uri parse;
        // A null mime type or path becomes "", so the checks below never see null. GIF mime types,
        // paths ending in .gif or containing ".gif?", and audio are skipped without feedback,
        // while a blank path shows a toast.
        String mimeType = currentLocalMedia.getMimeType();
        if (mimeType == null) {
            mimeType = "";
        }
        String availablePath = currentLocalMedia.getAvailablePath();
        if (availablePath == null) {
            availablePath = "";
        }
        // GIFs and audio are not editable
        if (!PictureMimeType.isHasGif(mimeType)) {
            String lowerCase = availablePath.toLowerCase(Locale.ROOT);
            if (!StringUtils.endsWith(lowerCase, ".gif") && !StringUtils.contains(lowerCase, ".gif?", false) && !PictureMimeType.isHasAudio(mimeType)) {
                if (StringUtils.isBlank(availablePath)) {
                    Context requireContext = fragment.requireContext();
                    String string = fragment.getString(2131951897);
                    ToastHelper.showMessage(requireContext, string);
                    return;
                }
                // Content paths are parsed as URIs, and anything else is treated as a file path;
                // e.g. "/sdcard/a.jpg" becomes a file URI.
                if (!PictureMimeType.isContent(availablePath) && !StringUtils.startsWith(availablePath, "content://", false)) {
                    parse = Uri.fromFile(new File(availablePath));
                } else {
                    parse = Uri.parse(availablePath);
                }
                // Videos go to the video edit route and everything else to the image edit route,
                // each with its own extra key carrying the URI string.
                String route = PictureMimeType.isHasVideo(mimeType) ? "/im/video_edit" : "/im/image_edit";
                String key = PictureMimeType.isHasVideo(mimeType) ? "video_input_uri" : "image_input_uri";
                Context requireContext = fragment.requireContext();
                String uri = parse.toString();
                Postcard postcard = ARouter.getInstance().build(route).with(BundleKt.bundleOf(new kotlin.Pair(key, uri)));
                // LogisticsCenter.completion fills in the postcard's destination class, so an
                // explicit Intent can be built. Starting it through the fragment delivers the
                // result for requestCode back to that fragment.
                LogisticsCenter.completion(postcard);
                fragment.startActivityForResult(new Intent(requireContext, postcard.getDestination()).putExtras(postcard.getExtras()), requestCode);
            }
        }
    }

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        // A detached fragment with no context does nothing. The capture activity is named by a
        // class string resolved against the context's package.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.startActivityForResult(new Intent().setClassName(context, "com.ixrivel.core.camera.CoreCameraCaptureActivity"), requestCode);
    }

    /**
     * Resolves string references before loadBackground, whose pre-S path does not resolve them
     * itself.
     */
    public void loadImageSafe(Context context, Object model, ImageView imageView, int placeholder, int error) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        loadBackground(context, resolveImageSource(model), imageView, placeholder, error);
    }

    /**
     * The same resolved model feeds both views: the background through loadBackground, and the
     * foreground fit to center with the same placeholder and error image.
     */
    public void loadImageWithForeground(Context context, String url, ImageView imageView, ImageView foregroundView, int placeholder, int error) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Object model = resolveImageSource(url);
        loadBackground(context, model, imageView, placeholder, error);
        BaseRequestOptions options = new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        foregroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(model).apply(options).into(foregroundView);
    }
}
