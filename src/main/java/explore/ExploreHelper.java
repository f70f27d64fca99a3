package explore;

import android.os.Bundle;

import app.ui.compat.VirtualNode;

/**
 * Source of the accessibility nodes of a view's virtual children, which NodeProviderCompat hands to
 * the framework. The base exposes no node and performs no action; a view with virtual children
 * overrides these.
 */
public class ExploreHelper {
    public VirtualNode getVirtualNode(int virtualViewId) {
        return null;
    }

    public VirtualNode findFocusNode(int focus) {
        return null;
    }

    public boolean performVirtualAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
