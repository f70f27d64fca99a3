package com.ixrivel.core.teen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.format.AlipayPayContinuation;
import app.format.AllowReason;
import app.format.BlockReason;
import app.format.TeenModeAllowList;
import app.format.TeenModeDialogs;
import app.format.TeenModeUtils;
import app.location2.ActivityState;
import app.util3.RestrictionReason;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Route interceptor (priority 8) of teen mode: while a restriction holds, only the allow-listed
 * routes and activities open; any other route is stopped and the restriction is shown on the
 * top screen. Fragments and providers never reach interceptors.
 */
public final class TeenModeRouterInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        RestrictionReason result = check(postcard);
        if (!(result instanceof BlockReason)) {
            callback.onContinue(postcard);
            return;
        }
        AlipayPayContinuation reason = ((BlockReason) result).reason;
        Activity top = ActivityState.topActivity != null ? ActivityState.topActivity.get() : null;
        if (top instanceof FragmentActivity) {
            // Interceptors run on ARouter's pool; the dialog needs the main thread.
            new Handler(Looper.getMainLooper()).post(() -> TeenModeDialogs.showRestriction((FragmentActivity) top, reason, postcard.getPath()));
        }
        callback.onInterrupt(new IllegalStateException("teen mode: " + result + " " + postcard.getPath()));
    }

    /** Allow when teen mode is off or the route is allow-listed; else Block with the current restriction. */
    public static RestrictionReason check(Postcard postcard) {
        AlipayPayContinuation restriction = TeenModeUtils.currentRestriction();
        Class<?> destination = postcard.getDestination();
        if (restriction == null || TeenModeAllowList.allowedPaths.contains(postcard.getPath())
                || (destination != null && TeenModeAllowList.allowedActivities.contains(destination.getName()))) {
            return AllowReason.INSTANCE;
        }
        return new BlockReason(restriction);
    }
}
