/*
 * Exposes an ExploreHelper's virtual nodes to the accessibility framework by forwarding node
 * lookups, focus queries and actions to that owner. Lookups unwrap the VirtualNode to its
 * AccessibilityNodeInfo and return null when the owner has no node for the given id or focus type.
 */
package app.ui.compat;

import explore.ExploreHelper;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;
import java.util.Objects;

public class NodeProviderCompat extends AccessibilityNodeProvider {
    public final ExploreHelper owner;

    public NodeProviderCompat(ExploreHelper owner) {
        this.owner = owner;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
        VirtualNode node = owner.getVirtualNode(id);
        if (node == null) {
            return null;
        } else {
            return node.info;
        }
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int id) {
        // Text search is not forwarded: after checking that the owner exists, this returns null.
        Objects.requireNonNull(owner);
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        VirtualNode node = owner.findFocusNode(focus);
        if (node == null) {
            return null;
        } else {
            return node.info;
        }
    }

    @Override
    public final boolean performAction(int id, int action, Bundle args) {
        // The owner's result is returned as-is and tells the framework whether the action was
        // handled.
        return owner.performVirtualAction(id, action, args);
    }
}
