package privatespace;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache;
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity;
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceMainBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

/**
 * Hilt base of the private space's main screen: PrivateSpaceBaseActivity on the screen's binding
 * inflater; inject() casts this to PrivateSpaceMainActivity and hands it the auto-lock cache.
 */
public abstract class BaseHiltActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceMainBinding> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public BaseHiltActivity(Function1<? super LayoutInflater, ActivityPrivateSpaceMainBinding> inflate) {
        super(inflate);
        addOnContextAvailableListener(new app.privatespace.group.InjectDispatcher(this, 12));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PrivateSpaceMainActivity) this).autoLockCache = (PrivateSpaceAutoLockCache) ((ViewModelComponentImpl) generatedComponent()).singletonImpl.autoLockCacheProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
