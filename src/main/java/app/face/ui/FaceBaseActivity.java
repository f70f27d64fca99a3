/*
 * Sets up a window that draws edge to edge with transparent system bars, keeps the font scale at
 * 1.0 whatever the system setting is, and forces left-to-right layout. The font scale is pinned in
 * two places: attachBaseContext swaps in a context at scale 1.0 before resources load, and
 * applyOverrideConfiguration clamps any override configuration applied later. Each setContentView
 * overload and onConfigurationChanged runs forceLtrLayout again, so a newly set content tree or a
 * changed configuration still ends up LTR. applyStatusBarStyle is not called here; a subclass
 * calls it with a theme name.
 */
package app.face.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;

public abstract class FaceBaseActivity extends Activity {
    public static final int DEFAULT_VALUE = 0x00000000;


    /**
     * Any theme name other than "black", including null, gets dark status bar icons, and on API 29
     * and above dark navigation buttons too. For example, "white" on API 28 gives the immersive
     * hide-navigation flags plus LIGHT_STATUS_BAR.
     */
    public final void applyStatusBarStyle(String setFaceStatusClass) {
        // 获取版本号
        int currentApiVersion = Build.VERSION.SDK_INT;
        View decorView = this.getWindow().getDecorView();
        // 状态栏样式
        int flags;

        // EMUI 3.1 上保留透明状态栏
        boolean emui3_1 = false;
        // SystemProperties is a hidden class, so it is reached by reflection. Any failure leaves
        // emui3_1 false, and the translucent flag is then cleared.
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(cls, "ro.build.version.emui");
            if ("EmotionUI_3.1".equals(value)) {
                emui3_1 = true;
            }
        } catch (Exception e) {
        }
        if (!emui3_1) {
            // 清除透明状态栏
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 低于Android10的版本
        if (currentApiVersion < Build.VERSION_CODES.Q) {
            // 沉浸式全屏，隐藏导航栏
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // Below Q the navigation bar is hidden, and IMMERSIVE_STICKY lets a swipe show it for
            // a moment. From Q on it stays visible but transparent.
            this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // 非黑色主题使用深色状态栏文字
        if (!"black".equals(setFaceStatusClass)) {
            // The light flags are ORed in so the layout flags chosen above are kept.
            flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            // 非黑色主题使用深色导航栏按钮
            if (!"black".equals(setFaceStatusClass)) {
                flags = flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        // 应用
        decorView.setSystemUiVisibility(flags);
        // 绘制系统栏背景
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 透明
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 锁定字体比例为1,防止系统字体修改导致页面错乱
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // A copy is changed so the caller's Configuration object is left alone. A null override is
        // passed through as is.
        if (overrideConfiguration != null) {
            Configuration uiMode = new Configuration(overrideConfiguration);
            uiMode.fontScale = 1.0f;
            super.applyOverrideConfiguration(uiMode);
        } else {
            super.applyOverrideConfiguration(null);
        }
    }

    /**
     * 锁定字体比例为1
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        // A new configuration context is created only when the scale differs from 1.0. A null
        // base, null resources or a scale already at 1.0 attach the original context.
        if (newBase != null) {
            final Resources resources = newBase.getResources();
            if (resources != null) {
                Configuration newConfig = new Configuration(resources.getConfiguration());
                if (newConfig.fontScale != 1.0f) {
                    newConfig.fontScale = 1.0f;
                    newBase = newBase.createConfigurationContext(newConfig);
                }
            }
        }
        super.attachBaseContext(newBase);
    }

    /**
     * 强制LTR布局
     */
    public final void forceLtrLayout() {
        // 强制LTR
        View contentView = findViewById(android.R.id.content);
        // requestLayout makes views that are already laid out measure again with the new
        // direction.
        if (contentView != null) {
            contentView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            contentView.requestLayout();
        }
        // 强制LTR
        View decorView = null != getWindow() ? getWindow().getDecorView() : null;
        // The decor view is set as well, so views outside the content frame also follow LTR.
        if (decorView != null) {
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super runs first so the new configuration is applied before LTR is forced again.
        super.onConfigurationChanged(newConfig);
        forceLtrLayout();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        forceLtrLayout();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        forceLtrLayout();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        forceLtrLayout();
    }
}
