package com.ixrivel.app;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.ActivityMainBinding;
import app.main.BottomInsetFragmentCallback;
import app.main.BottomTab;
import app.main.HiltBaseActivity;
import app.main.MainActivityCompanion;
import app.main.WindowInsetsPadder;
import app.main.shell.MainBottomHost;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.List;

/**
 * The app's main screen: one fragment per bottom tab (IM, feed, mall, mine), opened by the tab's
 * ARouter path and kept in the container under that path as tag; switching hides the others.
 * Intents may name the tab to show in "select_tab_path"; else it opens on the default home that
 * settings chose (TeenModeUtils.defaultHomeTab: the mine tab in teen mode).
 */
@Route(path = "/app/main")
public final class MainActivity extends HiltBaseActivity implements MainBottomHost {

    public static final MainActivityCompanion Companion = new MainActivityCompanion();

    public static final List<BottomTab> TABS = Arrays.asList(
            new BottomTab(R.id.tab_im, R.string.main_tab_im, "/im/main", R.drawable.ic_main_tab, R.drawable.ic_main_tab_discover),
            new BottomTab(R.id.tab_feed, R.string.main_tab_feed, "/feed/main", R.drawable.ic_main_tab, R.drawable.ic_main_tab_discover),
            new BottomTab(R.id.tab_mall, R.string.main_tab_mall, "/mall/main", R.drawable.ic_main_tab, R.drawable.ic_main_tab_discover),
            new BottomTab(R.id.tab_mine, R.string.main_tab_mine, "/user/mine", R.drawable.ic_main_tab, R.drawable.ic_main_tab_discover));

    public app.im.notification.ImNotificationDependencies imPublicMainUnreadObserver;
    public app.update.AppUpdateChecker appVersionUpdateCoordinator;
    public boolean imDefaultHomePromptShowing;
    public WindowInsetsPadder bottomInsetHelper;
    /** Path of the tab shown, null before the first switch. */
    public String currentTabPath;

    public static ActivityMainBinding access$getBinding(MainActivity activity) {
        return activity.getBinding();
    }

    public static void onBottomTabClick(BottomTab tab, MainActivity activity, View view) {
        activity.switchTab(tab.path);
    }

    /** Runs a tab switch that was put off (e.g. until the fragment host could commit). */
    public static void runSwitchFragmentCallback(Object host, MainActivity activity, String path) {
        activity.switchTab(path);
    }

    /** After the switch committed: marks the tab selected and lets the new page take the bottom insets. */
    public static void onSwitchFragmentDone(MainActivity activity, String path) {
        boolean discover = "/feed/main".equals(path);
        for (BottomTab tab : TABS) {
            View tabView = activity.findViewById(tab.containerId);
            tabView.setSelected(tab.path.equals(path));
            ((android.widget.TextView) tabView).setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    discover ? tab.iconSelectorDiscover : tab.iconSelector, 0, 0);
        }
        activity.getBinding().bottomNavBar.setBackgroundColor(discover ? 0xFF000000 : 0xFFFFFFFF);
        activity.requestMainBottomInsets();
    }

    @Override
    public void initView() {
        ActivityMainBinding binding = getBinding();
        bottomInsetHelper = new WindowInsetsPadder(binding.fragmentContainer, binding.root, (Function1<Integer, Unit>) bottom -> {
            View navBar = getBinding().bottomNavBar;
            navBar.setPadding(navBar.getPaddingLeft(), navBar.getPaddingTop(), navBar.getPaddingRight(), bottom);
            return Unit.INSTANCE;
        });
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new BottomInsetFragmentCallback(this), false);
        for (BottomTab tab : TABS) {
            findViewById(tab.containerId).setOnClickListener(view -> onBottomTabClick(tab, this, view));
        }
        switchTab(tabPathOf(getIntent()));
    }

    @Override
    public void initData() {
        // The update check at start; a version the user chose to skip stays quiet unless forced.
        appVersionUpdateCoordinator.checkUpdate(this, app.update.UpdateSource.AUTO, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    @Override
    public void initObserver() {
        // The IM tab's badge (ObserverDispatcher kind 0): the unread count of the public main list, as the launcher badge counts it.
        app.im.notification.ImNotificationDependencies deps = imPublicMainUnreadObserver;
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(app.util3.CloseableUtils.combine(deps.realtimeService.observeConversations(0), deps.realtimeService.observeHiddenFromPublicMainList(), deps.membershipStore.getMembersByGroupId(), new app.im.conversationgroup.ConversationBadgeCombiner(1, null)))
                .observe(this, unread -> updateImBadge((Integer) unread));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The IM start-up hook, run on focus as the login screen runs it: a signed-in user's later launch opens here.
        if (hasFocus && !isFinishing() && !isDestroyed()) {
            app.util3.ImStartupHelpers.bootstrapImOnActivity(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switchTab(tabPathOf(intent));
    }

    private static String tabPathOf(Intent intent) {
        String path = intent == null ? null : intent.getStringExtra("select_tab_path");
        for (BottomTab tab : TABS) {
            if (tab.path.equals(path)) {
                return path;
            }
        }
        return app.format.TeenModeUtils.defaultHomeTab();
    }

    /** Shows the tab's fragment, adding it on first use, and hides the one shown before. */
    public void switchTab(String path) {
        if (path.equals(currentTabPath)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        if (currentTabPath != null) {
            Fragment shown = fm.findFragmentByTag(currentTabPath);
            if (shown != null) {
                tx.hide(shown);
            }
        }
        Fragment target = fm.findFragmentByTag(path);
        if (target == null) {
            // A tab whose route no table holds yet gets no page: the container stays empty.
            target = (Fragment) ARouter.getInstance().build(path).navigation();
            if (target != null) {
                tx.add(R.id.fragment_container, target, path);
            }
        } else {
            tx.show(target);
        }
        currentTabPath = path;
        tx.runOnCommit(() -> onSwitchFragmentDone(this, path));
        tx.commitAllowingStateLoss();
    }

    /** Shows the unread count on the IM tab; none or less hides it, more than 99 shows "99+". */
    public void updateImBadge(int count) {
        android.widget.TextView badge = getBinding().imBadge;
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    @Override
    public void requestMainBottomInsets() {
        if (bottomInsetHelper != null) {
            bottomInsetHelper.scheduleDispatch();
        }
    }

    @Override
    public void addMainBottomOverlayListener(Function0 listener) {
        bottomInsetHelper.callbacks.add(listener);
    }

    @Override
    public void removeMainBottomOverlayListener(Function0 listener) {
        bottomInsetHelper.callbacks.remove(listener);
    }

    @Override
    public int getMainBottomNavBarHeightPx() {
        return getBinding().bottomNavBar.getHeight();
    }

    @Override
    public int getMainFabTopOffsetFromBottomPx() {
        return getBinding().root.getHeight() - getBinding().mainFab.getTop();
    }

    @Override
    public void setMainFabVisible(boolean visible) {
        getBinding().mainFab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
