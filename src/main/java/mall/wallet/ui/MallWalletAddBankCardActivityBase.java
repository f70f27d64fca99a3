/*
 * Hilt base for the add-bank-card screen. Unlike the wallet and Alipay bases, it takes the binding
 * inflater from its subclass. It creates the Hilt component manager at most once, under
 * double-checked locking. Injection runs a single time from the context-available callback. The
 * saved-state holder is prepared in onCreate when the application is a Hilt holder and cleared in
 * onDestroy. Because componentManager is the only path to the component, generatedComponent,
 * inject and onCreate share one manager.
 */
package mall.wallet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.binding2.WalletAddBankCardBinding;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class MallWalletAddBankCardActivityBase extends BaseActivity<WalletAddBankCardBinding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in componentManager never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent. It is also the reason an extra call from ActivityInjector case 0
     * does nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The subclass provides the inflater that builds the screen's binding, and it is handed
     * straight to BaseActivity.
     */
    public MallWalletAddBankCardActivityBase(kotlin.jvm.functions.Function1<LayoutInflater, WalletAddBankCardBinding> inflater) {
        super(inflater);
        // Injection runs on the context-available callback, before onCreate (the ActivityInjector
        // case that did this stands here as a lambda).
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, stops two threads from each creating one.
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models for this activity, and falls back to the default factory
        // otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts check the component and activity types.
        MallWalletAddBankCardActivityGeneratedInjector injector = (MallWalletAddBankCardActivityGeneratedInjector) this.generatedComponent();
        MallWalletAddBankCardActivity activity = (MallWalletAddBankCardActivity) this;
        // getClass is the only use of the component, so this line fails only if the component is
        // null.
        injector.getClass();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the application is a Hilt component holder. The holder field is then left
        // null.
        if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder h = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = h;
            if (h.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the Hilt branch, so there is nothing to clear.
        SavedStateHandleHolder h = this.savedStateHandleHolder;
        if (h != null) {
            h.clear();
        }
    }
}
