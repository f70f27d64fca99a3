/*
 * Hilt base for the income detail screen over a BaseActivity bound to
 * ActivityMallSpiritIncomeDetailBinding, with the subclass supplying the inflater function.
 * Construction registers a context-available callback that injects the
 * MallSpiritIncomeDetailActivity instance once, using a component obtained from an
 * ActivityComponentManager that is created on first request. The SavedStateHandleHolder is fetched
 * and possibly seeded in onCreate, then cleared in onDestroy.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.view.LayoutInflater;
import mallbinding.ActivityMallSpiritIncomeDetailBinding;

public abstract class BaseIncomeDetailActivity extends BaseActivity<ActivityMallSpiritIncomeDetailBinding> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the double-checked locking publishes the manager safely across threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject() call so that later calls do nothing.
     */
    private boolean injected = false;

    public BaseIncomeDetailActivity(kotlin.jvm.functions.Function1<LayoutInflater, ActivityMallSpiritIncomeDetailBinding> inflater) {
        super(inflater);
        // Context availability comes before onCreate, so the fields of
        // MallSpiritIncomeDetailActivity are injected before its onCreate body runs.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // First check without the lock for speed; the second inside it ensures a single manager
        // even when two threads arrive together.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained from this activity go through Hilt's factory, which keeps the
        // superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((IncomeDetailActivityComponent) generatedComponent()).injectMallSpiritIncomeDetailActivity((MallSpiritIncomeDetailActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Existing extras are left alone; only an invalid holder gets the default creation
            // extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The null check covers the case where onCreate never stored a holder because the
        // Application is not a Hilt holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
