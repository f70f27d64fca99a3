/*
 * Builds the application component manager at construction and, on the first onCreate, pulls each
 * dependency from the component's providers into the application's fields before calling
 * Application.onCreate. Assignments run in a fixed order with the channel holder first, and the
 * injected flag stops them from running twice on one instance.
 */
package app.main;

import app.util3.BuildConfigHolder;
import android.app.Application;

import app.im.call.CallCoordinator;
import app.im.call.CallForegroundState;
import app.im.call.CallEndCoordinator;
import app.im.call.SessionKickedHandler;
import app.im.notification.ImNotificationController;
import app.im.notification.ImNotificationCoordinator;
import app.im.push.PresenceManager;
import app.im.push.PushRegistrar;
import app.im.realtime.GroupConversationSync;
import app.im.realtime.ImRealtimeManager;
import app.im.realtime.PrivateSpaceMatcher;
import app.push.vendor.PushChannelHolder;

import com.ixrivel.app.IxriVelApplication;
import com.ixrivel.core.network.AppLifecycleBridge;
import com.ixrivel.service.im.api.IImRealtimeService;

import component.ApplicationComponentSupplier;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base that owns the Hilt application component manager. It fills IxriVelApplication's
 * fields from the component before the base onCreate runs.
 */
public abstract class GeneratedComponentApplication extends Application implements GeneratedComponentManager {

    /**
     * Created once per application instance and shared by generatedComponent and onCreate, so both
     * work with the same manager.
     */
    public final ApplicationComponentManager componentManager;
    /**
     * Set before the assignments run, so if a provider throws, the flag stays true and a later
     * onCreate call skips injection instead of retrying.
     */
    public boolean injected = false;

    public GeneratedComponentApplication() {
        // The supplier is given this application, tying the component to this instance.
        this.componentManager = new ApplicationComponentManager(new ApplicationComponentSupplier(this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // This cast requires the concrete application to be a IxriVelApplication. Any other
            // subclass throws ClassCastException here.
            IxriVelApplication app = (IxriVelApplication)this;
            // The same object that generatedComponent returns; each get call below asks its
            // provider for an instance.
            ApplicationComponent component = (ApplicationComponent)this.componentManager.generatedComponent();
            app.config = (PushChannelHolder)component.pushChannelHolder.get();
            // The providers below reach RetrofitManager, which needs the channel holder set first.
            BuildConfigHolder.buildConfigManager = app.config;
            app.imRealtimeService = (IImRealtimeService)component.imRealtimeServiceProvider.get();
            app.lifecycleBridge = (AppLifecycleBridge)component.lifecycleBridge.get();
            app.pushHelper = (CallCoordinator)component.callCoordinator.get();
            app.imageLoader = (CallEndCoordinator)component.callImageLoader.get();
            app.networkClient = (SessionKickedHandler)component.sessionKickedHandler.get();
            app.mapSettings = (ImNotificationCoordinator)component.imNotificationCoordinator.get();
            app.storageManager = (CallForegroundState)component.callForegroundState.get();
            app.messageStore = (ImRealtimeManager)component.imRealtimeManager.get();
            app.analyticsTracker = (GroupConversationSync)component.groupConversationSync.get();
            app.sessionManager = (PrivateSpaceMatcher)component.privateSpaceMatcher.get();
            app.pushRegistry = (PushRegistrar)component.pushRegistrarProvider.get();
            app.notificationHelper = (PresenceManager)component.presenceManagerProvider.get();
            app.routerConfig = (ImNotificationController)component.imNotificationController.get();
        }
        // Runs after injection, so the base lifecycle starts with every listed field already
        // assigned; when injection was already done, only this call runs.
        super.onCreate();
    }
}
