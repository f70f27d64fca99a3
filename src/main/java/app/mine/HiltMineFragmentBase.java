/*
 * Base class for the mine screen fragment that connects it to Hilt dependency injection. A
 * fragment component manager is created lazily on first use. The fragment's context and layout
 * inflater are wrapped so that lookups and inflated views see that component. On either attach,
 * the context wrapper is created first, and then inject fills MineFragment's four dependencies
 * from the application component's providers, once only.
 */
package app.mine;

import Q4.O5_2;
import Q4.r5_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.ApplicationComponent;
import app.main.ViewWithFragmentComponentImpl;
import app.oss.SignedUrlResolver;
import app.showcase.FragmentMineBinding;
import media.thumb.ThumbnailLoader;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator;
import com.ixrivel.feature.user.ui.mine.MineFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMineFragmentBase extends BaseFragment<FragmentMineBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so that the unsynchronised first null check in componentManager sees a manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public HiltMineFragmentBase() {
        super(MineBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * second check inside stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if(this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Not final, so a subclass can supply a different manager; componentManager calls this at most
     * once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, null is returned instead of a wrapper around a
        // null context. If the flag is on, the wrapper is returned even without a base context.
        if(super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override  // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory through Hilt's DefaultViewModelFactories for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag means repeated attaches, through either onAttach overload, inject only once.
        if(!this.injected) {
            this.injected = true;
            BankCardPrefillEventsHandler injector = (BankCardPrefillEventsHandler)this.generatedComponent();
            // The cast requires the concrete instance to be a MineFragment; any other subclass
            // fails here with a ClassCastException.
            MineFragment mineFragment = (MineFragment)this;
            ApplicationComponent applicationComponent = ((ViewWithFragmentComponentImpl)injector).singletonImpl;
            mineFragment.privateSpaceEntryCoordinator = (PrivateSpaceEntryCoordinator)applicationComponent.privateSpaceEntryCoordinatorProvider.get();
            mineFragment.videoThumbnailLoader = (ThumbnailLoader)applicationComponent.thumbnailLoaderProvider.get();
            mineFragment.ossMediaResolver = (SignedUrlResolver)applicationComponent.signedUrlResolverProvider.get();
            mineFragment.coverImageLoader = (MediaUrlResolver)applicationComponent.mediaUrlResolverProvider.get();
        }
    }

    public final void ensureComponentContext() {
        // Built once from the base context; later calls reuse the same wrapper.
        if(this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = r5_2.f(super.getContext());
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A wrapper kept from an earlier attach must belong to the same activity. A first attach,
        // which has no wrapper yet, keeps sameActivity true.
        if(contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        O5_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a component context wrapper means views inflated through this
        // fragment receive the wrapped context instead of the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }
}
