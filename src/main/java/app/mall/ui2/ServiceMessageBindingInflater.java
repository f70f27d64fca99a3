/*
 * Adapts ActivityMallServiceMessageBinding.inflate to a Kotlin one-argument function so a base
 * activity can take it as its binding inflater.
 */
package app.mall.ui2;

import android.view.LayoutInflater;

import com.ixrivel.feature_mall.databinding.ActivityMallServiceMessageBinding;

import kotlin.jvm.functions.Function1;

public final class ServiceMessageBindingInflater implements Function1<LayoutInflater, ActivityMallServiceMessageBinding> {
    /**
     * Stateless, so one shared instance serves every activity.
     */
    public static final ServiceMessageBindingInflater INSTANCE = new ServiceMessageBindingInflater();

    @Override
    public ActivityMallServiceMessageBinding invoke(LayoutInflater inflater) {
        return ActivityMallServiceMessageBinding.inflate(inflater);
    }
}
