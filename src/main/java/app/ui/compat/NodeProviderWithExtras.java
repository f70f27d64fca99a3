/*
 * Adds the extra-data callback to the node provider; it only checks that the owner is present and
 * puts nothing into the node info.
 */
package app.ui.compat;

import explore.ExploreHelper;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Objects;

public final class NodeProviderWithExtras extends NodeProviderCompat {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo nodeInfo, String hotspotTop, Bundle argumentsBundle) {
        Objects.requireNonNull(owner);
    }

    public NodeProviderWithExtras(ExploreHelper extractor) {
        super(extractor);
    }
}
