/*
 * Hilt base class for FeedReceivedCommentsActivity. It builds an ActivityComponentManager lazily
 * and thread-safely, exposes it through generatedComponent, and sends ViewModel creation through
 * Hilt's activity factory. The constructor registers inject to run once a Context is available,
 * and a flag keeps that work to a single run. onCreate takes a SavedStateHandleHolder from the
 * manager only when the application is a Hilt component manager, and onDestroy clears it after
 * super.onDestroy.
 */
package app.feed.comment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseFeedReceivedCommentsActivity extends BaseActivity<ui.binding.ContentBinding> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    
    // 组件管理
    private volatile ActivityComponentManager componentManager;
    /**
     * Monitor for the double-checked creation in componentManager; it is final, so every thread
     * locks the same object.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseFeedReceivedCommentsActivity() {
        // Passes NotificationListInflater.INSTANCE up to BaseActivity. The listener registered
        // next is what triggers inject.
        super(NotificationListInflater.INSTANCE);

        // 注册上下文可用监听器
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // 双重检查锁定模式，确保线程安全的单例创建
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Only the first thread past both null checks creates the manager. The
                    // volatile write then publishes the manager fully to threads that take the
                    // unlocked fast path.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * 创建 Activity 级别的组件管理器
     * @return ActivityComponentManager 实例
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 组合默认的 ViewModelProvider.Factory 和 Hilt 的 Factory
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * 执行依赖注入
     */
    public void inject() {
        // The flag is set before any other work, so later calls return at once. The casts require
        // generatedComponent to return a BaseFeedReceivedCommentsActivity_GeneratedInjector and
        // this to be a FeedReceivedCommentsActivity, or a ClassCastException is thrown.
        if (injected) return;

        injected = true;
        BaseFeedReceivedCommentsActivity_GeneratedInjector injector = 
            (BaseFeedReceivedCommentsActivity_GeneratedInjector) generatedComponent();
        FeedReceivedCommentsActivity activity = (FeedReceivedCommentsActivity) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedStateHandleHolder stays null unless the application implements GeneratedComponentManager. onDestroy
        // relies on that null check.
        super.onCreate(savedInstanceState);
        // 处理 SavedStateHandleHolder 的初始化
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // 获取 SavedStateHandleHolder 实例
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

            // 只有在 Holder 无效时才设置额外参数
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清理 SavedStateHandleHolder
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
