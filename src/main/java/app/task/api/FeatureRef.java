package app.task.api;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.Feature;

public final class FeatureRef {
    public final Feature feature;
    public final int featureId;

    public FeatureRef(Feature feature, int featureId) {
        // feature goes through Preconditions.checkNotNull before it is stored; featureId is not checked.
        Preconditions.checkNotNull(feature);
        this.feature = feature;
        this.featureId = featureId;
    }
}
