/*
 * Supplies the Hilt wiring for the incoming-call activity. It creates the component manager on
 * first use and sends default view model creation through Hilt. It injects once when a context is
 * attached, and it sets up a saved-state holder after super.onCreate that onDestroy later clears.
 */
package app.call;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;

import app.ui.binding2.ActivityImIncomingCallBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * 来电页 Activity 的 Hilt 注入基类
 **/
public abstract class ImIncomingCallActivityBase extends BaseActivity<ActivityImIncomingCallBinding> implements GeneratedComponentManager {

    public ImIncomingCallActivityBase() {
        // The inflater goes to BaseActivity. The listener triggers inject as soon as the activity
        // has a context, ahead of the holder setup in onCreate.
        super(ImIncomingCallInflater.instance);
        addOnContextAvailableListener(context -> inject());
    }

    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    // 保证 componentManager() 标准单例模式的安全初始化
    private final Object componentManagerLock = new Object();

    // getter
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Hook for building the manager; componentManager() invokes it no more than once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // ─────────────────────────────────────
    //  这里是 Lifecycle 相关的处理
    // ─────────────────────────────────────

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is layered over the default one, so Hilt-provided view models
        // are created by Hilt and the rest by the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Once the flag is set, later calls return without doing anything.
        if (!injected) {
            injected = true;
            ((IncomingCallActivityComponent) generatedComponent()).getClass();
            ((ImIncomingCallActivity) this).getClass();
        }
    }

    private boolean injected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 仅当 Application 实现组件接口时才初始化 SavedStateHandleHolder
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Creation extras are supplied only when the holder says it is invalid, and an
            // already-prepared holder is left as is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the application is not a component manager, onCreate never assigns the holder, so
        // it may still be null here.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
