/*
 * Hilt base for MallProductCommentsActivity. The constructor registers inject to run once a
 * context is available. inject reaches the generated component through componentManager, and
 * onCreate and onDestroy attach and clear the SavedStateHandleHolder. The component manager is
 * created once and shared by generatedComponent, inject and onCreate. ViewModels get Hilt's
 * activity factory wrapped around the default one.
 */
package app.mall.productui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_mall.databinding.ActivityMallProductCommentsBinding;
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt 注入的 Activity 基类，使用双重检查锁定延迟创建 ActivityComponentManager。
 */
public abstract class HiltMallActivityBase extends BaseActivity<ActivityMallProductCommentsBinding> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * volatile lets the unlocked first null check see a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its body at most once per activity.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltMallActivityBase() {
        super(CommentsBindingInflater.INSTANCE);
        // The listener fires when the activity dispatches context availability inside
        // super.onCreate. Injection therefore happens before the holder setup below.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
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
     * Called only under componentManagerLock, and only while the field is still null.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MallProductCommentsComponent component =
                    (MallProductCommentsComponent) generatedComponent();
            // Throws ClassCastException if this base is used by any other activity class.
            MallProductCommentsActivity activity = (MallProductCommentsActivity) this;
            // Throws NullPointerException if generatedComponent returned null.
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the Application is a dagger.hilt.internal.GeneratedComponentManager. Otherwise
        // savedStateHandleHolder stays null, and onDestroy skips clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid. A holder that is
            // still valid keeps its existing extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // The null check covers the case where onCreate skipped fetching the holder.
            savedStateHandleHolder.clear();
        }
    }
}
