/*
 * Hilt injection base for the product detail screen. It builds one activity component manager on
 * demand, injects the screen's realtime IM service and signed URL resolver from the
 * application-wide component, and routes default ViewModel creation through Hilt's factory. The
 * constructor registers injection to run when the context becomes available, which
 * ComponentActivity signals inside its onCreate. So both fields are set before the saved-state
 * holder is bound, and onDestroy clears that holder. Because inject casts this to
 * MallProductDetailActivity, the class only works as that activity's superclass.
 */
package app.mall.productui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.main.ApplicationComponent;
import app.oss.SignedUrlResolver;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;
import com.ixrivel.service.im.api.IImRealtimeService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMallProductDetailActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so that a thread which reads a non-null manager outside the lock also sees it fully
    * built.
    */
   private volatile ActivityComponentManager componentManager;
   private SavedStateHandleHolder savedStateHandleHolder;
   private final Object componentManagerLock = new Object();
   /**
    * Set on the first inject call; later calls return at once, so each field is assigned once per
    * instance.
    */
   private boolean injected = false;

   public BaseMallProductDetailActivity() {
      super(ProductDetailBindingInflater.INSTANCE);
      // Injection waits for the context callback because the Hilt component comes from the
      // application, which is not attached during construction.
      this.addOnContextAvailableListener(context -> inject());
   }

   // Lazily created with double-checked locking.
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Injects the activity's dependencies once, from the Hilt component.
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         MallProductDetailActivityGeneratedInjector injector = (MallProductDetailActivityGeneratedInjector) this.generatedComponent();
         MallProductDetailActivity activity = (MallProductDetailActivity) this;
         // The component is cast to ViewModelComponentImpl to reach its singletonImpl, whose
         // providers supply both services; a component of any other type throws
         // ClassCastException.
         ApplicationComponent applicationComponent = ((ViewModelComponentImpl) injector).singletonImpl;
         activity.imService = (IImRealtimeService) applicationComponent.imRealtimeServiceProvider.get();
         activity.ossMediaResolver = (SignedUrlResolver) applicationComponent.signedUrlResolverProvider.get();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof GeneratedComponentManager
            && (this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }
   }

   public GeneratedComponentManager componentManagerHolder() {
      return this.componentManager();
   }
}
