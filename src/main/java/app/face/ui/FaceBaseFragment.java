/*
 * Builds the face-capture screen in onCreateView. It inflates an outer layout, adds an inner page
 * to its LinearLayout and, only when the subclass's ytInitSuccess flag is set, wires the widgets,
 * theme colors, tips, back and start buttons, the face processor, the camera preview and a
 * front-facing camera. The method casts this to BaseFragment and stores every reference in that
 * subclass's fields, so the concrete fragment must be a BaseFragment. getColorById and
 * getStringById check isAdded first and log an error instead of reaching resources while detached.
 */
package app.face.ui;

import android.util.TypedValue;
import app.facecheck.BaseFragment;
import app.facecheck.StartClickListener;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.status.FaceConfig;
import app.status.TaggedMessage;
import app.facecheck.FaceVerifyCallback;
import app.timer.AnalyticsTracker;
import app.defender.DefenderState;
import app.preview.TuringPreviewViewAdapter;
import com.ixrivel.service.im.data.dao.DaoUtils;
import app.task.ActionClickListener;
import app.tint.DrawableTintUtils;
import hash2.DrawableHelper;
import app.log.Logger2;

import com.tencent.cloud.huiyansdkface.facelight.api.FaceVerifyConfig;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.HeadBorderView;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewFrameLayout;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewMask;
import com.tencent.cloud.huiyansdkface.wecamera.f_2;

public abstract class FaceBaseFragment extends Fragment implements android.view.View.OnClickListener {
    /**
     * The inner page is inflated through this same field a few lines into onCreateView.
     */
    public LayoutInflater inflater;
    public LinearLayout rootLayout;

    /**
     * The 0 returned when detached is a fully transparent color for any paint or tint that uses
     * it.
     */
    public final int getColorById(int id) {
        if (isAdded()) {
            return getResources().getColor(id);
        }
        Logger2.error("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return 0;
    }

    public final String getStringById(int id) {
        if (isAdded()) {
            return getString(id);
        }
        Logger2.error("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false, so the framework adds the returned view to container. Later
        // lookups all search under rootLayout.
        View rootView = inflater.inflate(2131559265, container, false);
        this.rootLayout = (LinearLayout) rootView.findViewById(2131365351);
        rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        BaseFragment baseFragment = (BaseFragment) this;
        Logger2.info("D", "setFragmentView");
        // The page is inflated with a null parent, so its own layout params are dropped. The
        // explicit MATCH_PARENT params below make it fill rootLayout.
        View fragmentView = baseFragment.inflater.inflate(2131559270, null);
        fragmentView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragmentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseFragment.rootLayout.addView(fragmentView);
        // 判断是否初始化YT
        if (baseFragment.ytInitSuccess) {
            Logger2.info("D", "init yt success,go to next!");
            // 初始化View
            Logger2.info("D", "initView");
            baseFragment.contentFrame = (FrameLayout) baseFragment.rootLayout.findViewById(2131365357);
            // 配置默认边框
            baseFragment.headBorderView = (HeadBorderView) baseFragment.rootLayout.findViewById(2131365364);
            // themeStyle must be non-null here. "custom" gives paint c a solid color and sets d.
            // "black" gives c a different solid color. Any other theme, such as "white", leaves c
            // untouched. Every theme except "custom" gets the same color for d.
            if (baseFragment.faceConfig.themeStyle.equals("custom")) {
                HeadBorderView headBorderView = baseFragment.headBorderView;
                int colorById = baseFragment.getColorById(2131101415);
                Paint paint = headBorderView.c;
                paint.setShader(null);
                paint.setColor(colorById);
                baseFragment.headBorderView.d.setColor(baseFragment.getColorById(2131101409));
            } else {
                if (baseFragment.faceConfig.themeStyle.equals("black")) {
                    HeadBorderView headBorderView2 = baseFragment.headBorderView;
                    int colorById2 = baseFragment.getColorById(2131101420);
                    Paint paint2 = headBorderView2.c;
                    paint2.setShader(null);
                    paint2.setColor(colorById2);
                }
                baseFragment.headBorderView.d.setColor(baseFragment.getColorById(2131101424));
            }
            // This runs after the theme branch, so when info is shown it overrides the color just
            // set on c and also sets h.
            if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
                baseFragment.headBorderView.h = true;
                HeadBorderView headBorderView3 = baseFragment.headBorderView;
                int colorById3 = baseFragment.getColorById(2131101409);
                Paint paint3 = headBorderView3.c;
                paint3.setShader(null);
                paint3.setColor(colorById3);
            }
            // The fragment itself receives the border view's path callbacks.
            baseFragment.headBorderView.setWbCloudFacePathListener(baseFragment);
            // 预览区域宽高比 4:3
            baseFragment.previewFrameLayout = (PreviewFrameLayout) baseFragment.rootLayout.findViewById(2131365365);
            // 1.3333 is 4 divided by 3.
            baseFragment.previewFrameLayout.setAspectRatio(1.3333333333333333d);
            baseFragment.outerView = baseFragment.rootLayout.findViewById(2131365350);
            baseFragment.innerView = baseFragment.rootLayout.findViewById(2131365360);
            baseFragment.extraView = baseFragment.rootLayout.findViewById(2131365396);
            baseFragment.statusTextView = (TextView) baseFragment.rootLayout.findViewById(2131365362);
            baseFragment.detailTextView = (TextView) baseFragment.rootLayout.findViewById(2131365361);
            baseFragment.longTipLayout = (RelativeLayout) baseFragment.rootLayout.findViewById(2131365353);
            baseFragment.longTipTextView = (TextView) baseFragment.rootLayout.findViewById(2131365352);
            // Both start GONE and are made VISIBLE only when a non-empty tip is found
            // below.
            baseFragment.longTipLayout.setVisibility(View.GONE);
            baseFragment.longTipTextView.setVisibility(View.GONE);
            // Only the exact string "1" turns tips on. Rich text wins over plain text. When both
            // are empty the tip stays hidden and longTipShown is unchanged.
            if (baseFragment.faceConfig.longTipSwitch != null && baseFragment.faceConfig.longTipSwitch.equals("1")) {
                Logger2.info("D", "enable show long Tip!");
                FaceConfig faceConfig = baseFragment.faceConfig;
                String str = faceConfig.longTip;
                SpannableString spannableString = faceConfig.richLongTip;
                if (!TextUtils.isEmpty(spannableString)) {
                    Logger2.info("D", "show rich long Tip!");
                    baseFragment.longTipShown = true;
                    baseFragment.longTipLayout.setVisibility(View.VISIBLE);
                    baseFragment.longTipTextView.setVisibility(View.VISIBLE);
                    baseFragment.longTipTextView.setText(spannableString);
                } else if (!TextUtils.isEmpty(str)) {
                    Logger2.info("D", "show long Tip!");
                    baseFragment.longTipShown = true;
                    baseFragment.longTipLayout.setVisibility(View.VISIBLE);
                    baseFragment.longTipTextView.setVisibility(View.VISIBLE);
                    baseFragment.longTipTextView.setText(str);
                }
            }
            // tipOrder 1 and 0 swap which of the same two text views becomes the main tip (22sp)
            // and which the sub tip (18sp).
            if (baseFragment.faceConfig.tipOrder == 1) {
                baseFragment.subTipTextView = (TextView) baseFragment.rootLayout.findViewById(2131365367);
                baseFragment.mainTipTextView = (TextView) baseFragment.rootLayout.findViewById(2131365354);
            } else if (baseFragment.faceConfig.tipOrder == 0) {
                baseFragment.mainTipTextView = (TextView) baseFragment.rootLayout.findViewById(2131365367);
                baseFragment.subTipTextView = (TextView) baseFragment.rootLayout.findViewById(2131365354);
            }
            baseFragment.infoTextView = (TextView) baseFragment.rootLayout.findViewById(2131365404);
            baseFragment.mainTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
            baseFragment.subTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            baseFragment.backButton = (ImageView) baseFragment.rootLayout.findViewById(2131365363);
            // Back clicks go to an ActionClickListener built with this fragment.
            baseFragment.backButton.setOnClickListener(new ActionClickListener(8, baseFragment));
            baseFragment.retryTextView = (TextView) baseFragment.rootLayout.findViewById(2131365368);
            baseFragment.retryTextView.setText(baseFragment.sdkManager.getTexts().kyc_network_retry);
            // The retry text, hint and action views start hidden, already holding the texts from
            // sdkManager.
            baseFragment.retryTextView.setVisibility(View.GONE);
            baseFragment.hintTextView = (TextView) baseFragment.rootLayout.findViewById(2131365400);
            baseFragment.hintTextView.setVisibility(View.GONE);
            baseFragment.hintLayout = (RelativeLayout) baseFragment.rootLayout.findViewById(2131365399);
            baseFragment.hintLayout.setVisibility(View.GONE);
            baseFragment.actionTextView = (TextView) baseFragment.rootLayout.findViewById(2131365398);
            baseFragment.actionTextView.setText(baseFragment.sdkManager.getSettings().actionText);
            baseFragment.actionTextView.setVisibility(View.GONE);
            RelativeLayout relativeLayout = (RelativeLayout) baseFragment.rootLayout.findViewById(2131365402);
            TextView textView = (TextView) baseFragment.rootLayout.findViewById(2131365403);
            ImageView imageView = (ImageView) baseFragment.rootLayout.findViewById(2131365401);
            // setupViews runs after the fields above are assigned, so it can use them.
            baseFragment.setupViews();
            Activity activity = baseFragment.getActivity();
            int i = 2131755015;
            // mutate gives this drawable its own state, so tinting it does not change other users
            // of the same resource. Only the "white" and "custom" themes are tinted; other themes
            // keep the drawable's own colors.
            Drawable mutate = DrawableHelper.getDrawable(activity, i).mutate();
            if ("white".equals(baseFragment.faceConfig.themeStyle)) {
                int colorById4 = baseFragment.getColorById(2131101420);
                DrawableTintUtils.setTint(mutate, colorById4);
            } else if ("custom".equals(baseFragment.faceConfig.themeStyle)) {
                int colorById5 = baseFragment.getColorById(2131101414);
                DrawableTintUtils.setTint(mutate, colorById5);
            }
            baseFragment.backButton.setImageDrawable(mutate);
            View view = baseFragment.backButton;
            int i6 = FaceBaseActivity.DEFAULT_VALUE;
            if (view != null) {
                // Scale X is set to 1.0 so the back icon is drawn unmirrored.
                view.setScaleX(1.0f);
            }
            // Mode "2" is an exact match, but any mode string containing "3" takes the second
            // branch. The start button is tinted for every theme except "black", and it is hidden
            // and gets no listener when disabled.
            if (baseFragment.verifyMode.equals("2")) {
                baseFragment.startButton = (ImageView) baseFragment.rootLayout.findViewById(2131365349);
                if (baseFragment.faceConfig.startButtonEnabled) {
                    if (!baseFragment.faceConfig.themeStyle.equals("black")) {
                        Drawable mutate3 = DrawableHelper.getDrawable(baseFragment.getActivity(), 2131755016).mutate();
                        int colorById6 = baseFragment.getColorById(2131101420);
                        DrawableTintUtils.setTint(mutate3, colorById6);
                        baseFragment.startButton.setImageDrawable(mutate3);
                    }
                    baseFragment.startButton.setVisibility(View.VISIBLE);
                    baseFragment.startButton.setOnClickListener(new StartClickListener(baseFragment));
                } else {
                    baseFragment.startButton.setVisibility(View.GONE);
                }
            } else if(baseFragment.verifyMode.contains("3")) {
                baseFragment.previewMask = (PreviewMask) baseFragment.rootLayout.findViewById(2131365366);
            }
            // The preview is taken from the frame layout found above, so it must be set before the
            // processor and camera steps below.
            baseFragment.cameraPreview = baseFragment.previewFrameLayout.a;
            TaggedMessage taggedMessage = baseFragment.taggedMessage;
            // The shared message is reset before the processor is created.
            taggedMessage.kind = 0;
            taggedMessage.message = null;
            Logger2.info("D", "init FaceDetect!");
            // The processor is built from the fragment's input, options and a callback bound to
            // this fragment. The two a(...) calls that follow pass it the detect mode and then the
            // fragment.
            baseFragment.faceProcessor = new com.tencent.cloud.huiyansdkface.facelight.process.a_2(baseFragment.processorInput, baseFragment.processorOptions, new FaceVerifyCallback(baseFragment, 0));
            baseFragment.faceProcessor.a(baseFragment.detectMode);
            baseFragment.faceProcessor.a(baseFragment);
            // 初始化相机配置
            Logger2.info("D", "初始化相机配置");
            // With the Turing setting on, one DefenderState is created and used as the preview
            // adapter's controller. Otherwise null is passed for the preview adapter. The tracked
            // event name records which path was taken.
            if (baseFragment.sdkManager.getSettings().isTuringEnabled()) {
                Logger2.debug("D", "init turing preview");
                baseFragment.defenderState = new DefenderState();
                baseFragment.turingPreviewAdapter = new TuringPreviewViewAdapter();
                TuringPreviewViewAdapter turingPreviewViewAdapter = baseFragment.turingPreviewAdapter;
                turingPreviewViewAdapter.controller = baseFragment.defenderState;
                baseFragment.cameraPreview.a(turingPreviewViewAdapter);
                DaoUtils.trackEvent(baseFragment, AnalyticsTracker.getInstance(), "facepage_turing_preview", null, null);
            } else {
                Logger2.debug("D", "init system preview");
                baseFragment.cameraPreview.a((com.tencent.cloud.huiyansdkface.wecamera.view.a_2) null);
                DaoUtils.trackEvent(baseFragment, AnalyticsTracker.getInstance(), "facepage_system_preview", null, null);
            }
            // The same FRONT value is saved on the fragment and passed to the camera together with
            // the fragment's camera callback.
            com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2 facing = com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2.FRONT;
            baseFragment.setCameraFacing(facing);
            baseFragment.weCamera = new f_2(facing, baseFragment.cameraCallback);
        } else {
            Logger2.error("D", "init yt failed! finish!");
        }
        // The root view is returned in both branches.
        return rootView;
    }
}
