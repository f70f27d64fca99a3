/*
 * Hilt injection base for the write-review screen, generic over its view binding type, with the
 * subclass supplying the inflater through the constructor. It builds one activity component
 * manager on demand and resolves the Hilt component when the context becomes available. It routes
 * default ViewModel creation through Hilt's factory, binds the saved-state holder in onCreate and
 * clears it in onDestroy.
 */
package app.mall.productui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMallProductWriteReviewActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private SavedStateHandleHolder savedStateHandleHolder;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public BaseMallProductWriteReviewActivity(kotlin.jvm.functions.Function1<LayoutInflater, VB> inflater) {
      super(inflater);
      // Registered in the constructor so the component is resolved during the activity's onCreate,
      // once the application is attached.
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

   /**
    * componentManager() calls this at most once per instance, under componentManagerLock.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt-annotated ViewModels get their dependencies from the wrapper; others fall back to the
      // inherited factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // This activity has no injected fields; only the component is resolved.
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         MallProductWriteReviewActivityGeneratedInjector injector = (MallProductWriteReviewActivityGeneratedInjector) this.generatedComponent();
         MallProductWriteReviewActivity activity = (MallProductWriteReviewActivity) this;
         injector.getClass();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The holder is fetched only when the application is itself a Hilt component holder. If it
      // is not yet valid, it receives this activity's default creation extras so that
      // SavedStateHandle-backed ViewModels can be created.
      if (this.getApplication() instanceof GeneratedComponentManager
            && (this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The holder stays null when the application check failed, so there is nothing to clear.
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }
   }

   public GeneratedComponentManager componentManagerHolder() {
      return this.componentManager();
   }
}
