/*
 * Holds the popup for either the overflow menu (kind 1) or a submenu opened from an action item
 * (kind 0), bound to the PushStarter that owns both. Each constructor gives the owner's
 * popupCallback to the controller and to the popup view. onDismiss then clears whichever owner
 * field points at this popup.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.auth2.MultiRoleHolder;
import app.menu.MenuModel;
import app.menu.MenuPopupController;
import app.menu.PopupView;
import app.menu.SubMenuModel;

public final class ActionOverflowPopup extends MenuPopupController {
    /** 0 for an action button submenu, 1 for the overflow menu. */
    public final int kind;
    public final PushStarter owner;

    public ActionOverflowPopup(PushStarter owner2, Context context, MenuModel menu, CallPhase anchorView) {
        // The overflow form passes true as the last super argument, while the submenu form passes
        // false.
        super(2130968611, 0, context, anchorView, menu, true);
        this.kind = 1;
        this.owner = owner2;
        this.dropDownGravity = 8388613;
        // The callback is stored as presenterCallback either way, but it only reaches the popup
        // view if the superclass has already created one.
        MultiRoleHolder callback = (MultiRoleHolder) (this.presenterCallback = owner2.popupCallback);
        PopupView popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        PushStarter owner = this.owner;
        switch (this.kind) {
            case 0:
                // Dropping the owner's reference lets it tell that no action button submenu is
                // open now.
                owner.actionButtonPopup = null;
                super.onDismiss();
                return;
            default:
                MenuModel menu = owner.menu;
                if (menu != null) {
                    // Only the overflow popup closes the owner's whole menu (with true) before it
                    // drops its own reference. A null menu is skipped.
                    menu.close(true);
                }
                owner.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }

    public ActionOverflowPopup(PushStarter owner2, Context context, SubMenuModel subMenu, View anchorView) {
        super(2130968611, 0, context, anchorView, subMenu, false);
        this.kind = 0;
        this.owner = owner2;
        // A submenu whose item is not shown as an action button has no button of its own to hang
        // from. It is anchored to the overflow button instead, or to menuView when there is no
        // overflow button.
        if (!subMenu.item.isActionButton()) {
            View button = owner2.overflowButton;
            this.anchorView = button == null ? (View) owner2.menuView : button;
        }
        MultiRoleHolder callback = (MultiRoleHolder) (this.presenterCallback = owner2.popupCallback);
        PopupView popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }
}
