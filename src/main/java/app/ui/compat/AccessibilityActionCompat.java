/*
 * Wraps a platform accessibility action together with an optional argument type and performer, and
 * builds a table of standard actions once, when the class loads. Each instance holds the platform
 * action object it was given. When given null, it holds an
 * AccessibilityNodeInfo.AccessibilityAction built from its id and label. The static block reads
 * the SDK level once and passes null for any action the running platform lacks, so the constructor
 * builds that action from its android.R.id value instead. Equality and hashing look only at the
 * wrapped action, and toString prefers a symbolic name from VirtualNode over the action's label.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    /**
     * Always non-null after construction: it is either the caller's action or one built in the
     * constructor. getActionId, equals, hashCode and toString all read it.
     */
    public final Object actionObject;
    /**
     * Class of the CommandArguments subtype the action expects, or null when it takes none.
     */
    public final Class argumentType;
    /**
     * Raw id passed to the constructor; toString looks up its name, while getActionId reads the id
     * from actionObject instead.
     */
    public final int actionType;
    /**
     * Stays null for every entry created in the static block; only a direct caller of the
     * five-argument constructor can supply one.
     */
    public final ActionPerformer performer;

    static {
        // Legacy ids are single bits that double at each step, from 1 up to 2097152; the constant
        // names tie 16 to click, 4096 and 8192 to scrolling, and so on.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // These entries also record the CommandArguments subtype their action takes.
        new AccessibilityActionCompat(256, MovementGranularityAction.class);
        new AccessibilityActionCompat(512, MovementGranularityAction.class);
        new AccessibilityActionCompat(1024, ExpandAction.class);
        new AccessibilityActionCompat(2048, ExpandAction.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SetSelectionAction.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, SetTextAction.class);
        // SDK level read once and reused by every version check below.
        int i = Build.VERSION.SDK_INT;
        // From here on, ids come from android.R.id, and the platform's own action object is
        // wrapped when the constant exists on this SDK level.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION;
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction2 = null;
        // Below API level Q the ternary yields null, so the constructor builds a fresh action from
        // the id alone, with a null label.
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction3 = AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS;
        new AccessibilityActionCompat(accessibilityAction3, android.R.id.accessibilityActionSetProgress, null, null, SetProgressAction.class);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.O ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.P ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.P ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.R ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.R ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.S_V2 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.S_V2 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.S_V2 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(i >= Build.VERSION_CODES.TIRAMISU ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // accessibilityAction2 stays null below UPSIDE_DOWN_CAKE, which sends the last entry down
        // the same fallback.
        if (i >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            accessibilityAction2 = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
        }
        new AccessibilityActionCompat(accessibilityAction2, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * All other constructors delegate here. labelResSupplier is used as label text only for the
     * fallback action and is ignored when actionObject is given.
     */
    public AccessibilityActionCompat(Object actionObject, int actionId, String labelResSupplier, ActionPerformer performer, Class<? extends AccessibilityViewCommand.CommandArguments> argumentType) {
        this.actionType = actionId;
        this.performer = performer;
        if (actionObject != null) {
            this.actionObject = actionObject;
        } else {
            this.actionObject = new AccessibilityNodeInfo.AccessibilityAction(actionId, labelResSupplier);
        }
        this.argumentType = argumentType;
    }

    /**
     * Casts the wrapped object to AccessibilityAction and returns its id, rather than the stored
     * actionType.
     */
    public final int getActionId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.actionObject).getId();
    }

    @Override
    public final boolean equals(Object that) {
        // Only actionObject is compared, so two wrappers with different performers or argument
        // types but equal actions are equal; hashCode follows the same rule.
        if (that == null || !(that instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat other = (AccessibilityActionCompat) that;
        if (this.actionObject == null) {
            return other.actionObject == null;
        }
        return this.actionObject.equals(other.actionObject);
    }

    @Override
    public final int hashCode() {
        return this.actionObject != null ? this.actionObject.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append("AccessibilityActionCompat: ");
        // Example: if VirtualNode reports the id as ACTION_UNKNOWN and the action is labelled
        // "Share", this prints "AccessibilityActionCompat: Share"; with no label the text ends in
        // ACTION_UNKNOWN.
        String actionSymbolicName = VirtualNode.symbolicName(this.actionType);
        if (actionSymbolicName.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.actionObject).getLabel() != null) {
            actionSymbolicName = ((AccessibilityNodeInfo.AccessibilityAction) this.actionObject).getLabel().toString();
        }
        return builder.append(actionSymbolicName).toString();
    }

    /**
     * Shorthand for a legacy id with no label, performer or argument type.
     */
    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    public AccessibilityActionCompat(int actionId, Class<? extends AccessibilityViewCommand.CommandArguments> argumentType) {
        this(null, actionId, null, null, argumentType);
    }
}
