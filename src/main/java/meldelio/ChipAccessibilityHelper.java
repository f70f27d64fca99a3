/*
 * Answers accessibility requests for virtual views inside a host view by working through a
 * VirtualViewTouchHelper. Node creation copies the helper's node, and focus lookup returns the
 * helper's accessibility-focused or keyboard-focused ID. Actions either go to the host view itself
 * or update the helper's focus fields and send matching events. Clicks are handled for virtual
 * views 0 and 1 of a chip.
 */
package meldelio;

import A0.i0_2;

import B0.k_2;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessibilityHelper extends S5.b_2 {
    public final VirtualViewTouchHelper host;

    public ChipAccessibilityHelper(VirtualViewTouchHelper touchHelper) {
        super(17);
        this.host = touchHelper;
    }

    @Override
    public final k_2 u(int virtualViewId) {
        // obtain copies the helper's node info, so the returned wrapper does not share the
        // instance the helper built.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.createNode(virtualViewId).a);
        return new k_2(info);
    }

    @Override
    public final k_2 v(int direction) {
        VirtualViewTouchHelper host = this.host;
        // Direction 2 reads the accessibility focus and any other value reads the keyboard focus;
        // Integer.MIN_VALUE marks no focused virtual view and gives null.
        int focusedId = direction == 2 ? host.accessibilityFocusedVirtualViewId : host.keyboardFocusedVirtualViewId;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return u(focusedId);
    }

    @Override
    public final boolean z(int virtualViewId, int action, Bundle arguments) {
        VirtualViewTouchHelper host = this.host;
        View view = host.hostView;
        // -1 addresses the host view itself
        if (virtualViewId != -1) {
            boolean b = false;
            // ACTION_FOCUS (1) and ACTION_CLEAR_FOCUS (2) go to the helper's keyboard-focus
            // methods, and their result is returned.
            if (action != 1) {
                if (action != 2) {
                    if (action == 64) {
                        AccessibilityManager accessibilityManager = host.accessibilityManager;

                        // ACTION_ACCESSIBILITY_FOCUS (64) only takes effect while both
                        // accessibility and touch exploration are on; focusing the view that
                        // already has focus returns false.
                        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                            int originVirtualViewId = host.accessibilityFocusedVirtualViewId;
                            if (originVirtualViewId != virtualViewId) {
                                b = true;
                                // Moving focus, for example from view 0 to view 1, first clears 0
                                // and sends the focus-cleared event (65536) for it, then marks 1
                                // and sends the focused event (32768), returning true.
                                if (originVirtualViewId != Integer.MIN_VALUE) {
                                    host.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                                    host.hostView.invalidate();
                                    host.sendEventForVirtualView(originVirtualViewId, 65536);
                                }

                                host.accessibilityFocusedVirtualViewId = virtualViewId;
                                view.invalidate();
                                host.sendEventForVirtualView(virtualViewId, 32768);
                            }
                        }
                    } else if (action == 128) {
                        int originvirtualViewId1 = host.accessibilityFocusedVirtualViewId;
                        // Clearing succeeds only for the view that currently holds accessibility
                        // focus; any other ID returns false.
                        if (originvirtualViewId1 == virtualViewId) {
                            host.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            b = true;
                            view.invalidate();
                            host.sendEventForVirtualView(virtualViewId, 65536);
                        }
                    } else {
                        // Every other action requires the host to be an h5.d_2, or this cast
                        // throws.
                        h5.d_2 chipTouchHelper = (h5.d_2) host;

                        // Only a click (16) on virtual view 0 or 1 is handled; other actions or
                        // IDs return false.
                        if (action == 16) {
                            Chip chip = chipTouchHelper.q;
                            if (virtualViewId == 0) {
                                // View 0 runs the chip's own performClick and returns its result.
                                return chip.performClick();
                            } else if (virtualViewId == 1) {
                                // View 1 plays the click sound and returns true only if the chip
                                // holds a click listener to call; the later call guarded by chip.t
                                // does not change the result.
                                chip.playSoundEffect(0);
                                View.OnClickListener listener = chip.h;
                                if (listener != null) {
                                    listener.onClick(chip);
                                    b = true;
                                }

                                if (chip.t) {
                                    chip.s.q(1, 1);
                                }
                                return b;
                            }
                        }
                    }
                } else {
                    b = host.clearKeyboardFocusForVirtualView(virtualViewId);
                }
            } else {
                b = host.requestKeyboardFocusForVirtualView(virtualViewId);
            }

            return b;
        } else {
            WeakHashMap weakHashMap = i0_2.a;
            return view.performAccessibilityAction(action, arguments);
        }
    }
}
