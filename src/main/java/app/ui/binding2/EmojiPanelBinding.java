/*
 * Binds an emoji panel layout whose LinearLayout root holds back and delete icons, a tab bar, an
 * EmojiPickerView, a list of recent items and a title. bind looks up ten children by id in a fixed
 * order and throws with the resource name of the first one it cannot find. Only six of them reach
 * the constructor, but all ten must be present for binding to succeed.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class EmojiPanelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView backIcon;

    public final ImageView deleteIcon;

    public final LinearLayout tabBar;

    public final EmojiPickerView emojiPicker;

    public final RecyclerView recentList;

    public final TextView titleView;

    public EmojiPanelBinding(LinearLayout rootView,
            ImageView backIcon,
            ImageView deleteIcon,
            LinearLayout tabBar,
            EmojiPickerView emojiPicker,
            RecyclerView recentList,
            TextView titleView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.deleteIcon = deleteIcon;
        this.tabBar = tabBar;
        this.emojiPicker = emojiPicker;
        this.recentList = recentList;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookup order fixes which id is reported when several children are missing: the first one in
     * this sequence wins.
     */
    public static EmojiPanelBinding bind(View rootView) {
        int id;
        missingId: {
            // The frame found here must exist even though it is not passed to the constructor.
            id = 2131362479;
            FrameLayout toolbarPanel = (FrameLayout) ViewFinder.findChild(id, rootView);
            if (toolbarPanel == null) {
                break missingId;
            }

            id = 2131362743;
            ImageView backIcon = (ImageView) ViewFinder.findChild(id, rootView);
            if (backIcon == null) {
                break missingId;
            }

            id = 2131362744;
            ImageView deleteIcon = (ImageView) ViewFinder.findChild(id, rootView);
            if (deleteIcon == null) {
                break missingId;
            }

            id = 2131363215;
            LinearLayout tabBar = (LinearLayout) ViewFinder.findChild(id, rootView);
            if (tabBar == null) {
                break missingId;
            }

            // The same rule holds for this panel and for the two text views near the end: each is
            // required, though the binding does not keep it.
            id = 2131363581;
            LinearLayout summaryPanel = (LinearLayout) ViewFinder.findChild(id, rootView);
            if (summaryPanel == null) {
                break missingId;
            }

            id = 2131363969;
            EmojiPickerView emojiPicker = (EmojiPickerView) ViewFinder.findChild(id, rootView);
            if (emojiPicker == null) {
                break missingId;
            }

            id = 2131363991;
            RecyclerView recentList = (RecyclerView) ViewFinder.findChild(id, rootView);
            if (recentList == null) {
                break missingId;
            }

            id = 2131364694;
            TextView titleView = (TextView) ViewFinder.findChild(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            // These two ids sit right after the title id but are separate required views.
            id = 2131364695;
            TextView deleteLabel = (TextView) ViewFinder.findChild(id, rootView);
            if (deleteLabel == null) {
                break missingId;
            }

            id = 2131364696;
            TextView footerView = (TextView) ViewFinder.findChild(id, rootView);
            if (footerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException after
            // all the lookups have passed.
            return new EmojiPanelBinding((LinearLayout) rootView, backIcon, deleteIcon, tabBar,
                    emojiPicker, recentList, titleView);
        }
        // Reached only through a break; id still holds the value set just before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
