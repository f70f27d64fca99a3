package app.task.api;

import com.amap.api.col._3sl.k5_2;

import app.feature.Feature;

public final class FeatureRef {
    public final Feature feature;
    public final int featureId;

    public FeatureRef(Feature feature, int featureId) {
        // feature goes through k5_2.w before it is stored; featureId is not checked.
        k5_2.w(feature);
        this.feature = feature;
        this.featureId = featureId;
    }
}
