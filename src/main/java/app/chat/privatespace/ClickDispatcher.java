/*
 * Routes a view click to one of thirty behaviours chosen by an integer kind, so one listener class
 * can serve many adapters, view holders, dialogs and activities. The constructor stores the kind
 * and two context objects. onClick casts first and second to the types its branch expects. It then
 * either invokes a callback held by the owner, updates the owner's state and refreshes it, or
 * closes a screen or navigates. Kinds 0 to 28 have their own branch and every other value falls to
 * the store branch. Only the callers tie each kind to its argument types, so a mismatch shows up
 * as a ClassCastException when the view is clicked.
 */
package app.chat.privatespace;

import hashing.HashUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.ChatForwardTarget;
import app.chat.SectionHeader;

import app.chat2.ChatFragment;
import app.chat2.ChatMorePanelActionItem;
import app.chat2.ChatWarningBannerViews;
import app.chat2.ImageTextViewHolder;
import app.chat2.PopupWindowHelper;

import app.chat.mention.MentionPickerDialog;

import app.common.AppHelper;

import app.constants.EvidenceAdapter;
import app.constants.EvidenceViewHolder;
import app.constants.StoreAdapter;
import app.constants.StoreViewHolder;

import app.base.CoreBottomActionSheetOption;

import app.groupapply.Member;

import app.im.sticker.ManageItemViewHolder;
import app.im.sticker.SelectedItem;
import app.im.sticker.Sticker;
import app.im.sticker.StickerViewHolder;

import app.mall.home.KingKongViewHolder;

import app.media.preview.CardViewHolder;
import app.media.preview.DescImageAdapter;
import app.media.preview.GalleryThumbAdapter;
import app.media.preview.ImageViewHolder;
import app.media.preview.SlideAdapter;

import app.privatespace.album.AlbumPreviewActionSheet;

import app.privatespace.chat.ChatInputAccessor;

import app.qrscan.PopupDefaults;

import app.textinput.OptionSheetDialog;

import app.ui.ButtonClickListener;

import app.util3.RangeUtilsKt;

import androidx.lifecycle.ViewModelKt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixrivel.feature.im.data.dto.SocialGroupMemberChangeRecordData;
import com.ixrivel.feature.im.data.local.ChatWarningBannerPrefs;
import com.ixrivel.feature.im.model.ImMessage;
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceMessagesAdapter;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceAutoLockActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceMessageNotificationActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatVideoCaptureConfirmActivity;
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickAdapter;
import com.ixrivel.feature.im.publicspace.contact.MessageFavoriteDetailActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsAdapter;
import com.ixrivel.feature.mall.adapter.coupon.MallCouponListAdapter;
import com.ixrivel.feature.mall.adapter.favorite.MallFavoriteShopAdapter;
import com.ixrivel.feature.mall.adapter.nearby.MallPeopleNearbyAdapter;
import com.ixrivel.feature.mall.adapter.nearby.MallPeopleNearbyListAdapter;
import com.ixrivel.feature.mall.data.BizCategory;
import com.ixrivel.feature.mall.data.BizCategoryKt;
import com.ixrivel.feature.mall.data.CheckoutStorePayload;
import com.ixrivel.feature.mall.data.Coupon;
import com.ixrivel.feature.mall.data.KingKongItem;
import com.ixrivel.feature.mall.data.MallCouponListGrouping;
import com.ixrivel.feature.mall.data.MallCouponListItem;
import com.ixrivel.feature.mall.data.NearPeopleUser;
import com.ixrivel.feature.mall.data.ShopData;
import com.ixrivel.service.im.protocol.ImConversationIds;

import mall.tools.MallMerchantToolItem;
import mall.tools.ToolClickHolder;
import mall.tools.ToolItemHolder;

import ui.animation.BizCategoryAdapter;

import privatespace.ClearUnreadConversation;
import privatespace.FragmentHolder;
import privatespace.PrivateSpaceMessagesFragment;
import privatespace.PrivateSpaceViewModel2;

import privatespace2.AutoLockOptionUi;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 28 have dedicated branches and any other value is
     * handled as a store click.
     */
    public final int kind;
    /**
     * Usually the owner of the click (an adapter, holder, dialog or activity). In kinds 12, 15, 16
     * and 18 it holds the item, callback or URL instead, so check the branch before changing a
     * caller.
     */
    public final Object first;
    /**
     * Per-click payload such as the tapped item, id or URL. In kinds 12, 13, 18, 19 and 20 it is a
     * callback or adapter instead; it is cast to the branch's expected type on every click.
     */
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;

        switch (kind) {
            case 0: {
                // The member goes to actionHandler without a null check, so the adapter must have
                // a handler set before any row can be clicked.
                MessageListAdapter adapter = (MessageListAdapter) first;
                Member member = (Member) second;
                adapter.actionHandler.invoke(member);
                return;
            }
            case 1: {
                PrivateSpaceMessagesAdapter adapter = (PrivateSpaceMessagesAdapter) first;
                ImMessage item = (ImMessage) second;
                int defType = PrivateSpaceMessagesAdapter.DEFAULT_VIEW_TYPE;
                // The whole branch, navigation included, runs only when the adapter has a
                // deleteListener; with none set the tap does nothing.
                FragmentHolder cb = adapter.deleteListener;
                if (cb != null) {
                    // Unread messages are cleared in the view model's scope; launch returns at
                    // once, so the navigation below does not wait for the clear to finish.
                    if (item.getUnreadCount() > 0) {
                        int reportedCount = PrivateSpaceMessagesFragment.UNSET;
                        PrivateSpaceViewModel2 vm = cb.fragment.getViewModel();
                        String conversationId = item.getConversationId();
                        int msgScope = item.getMsgScope();
                        String normalizedId = HashUtils.stringOrDefault(
                            conversationId,
                            "conversationId",
                            conversationId
                        );
                        // An empty normalized id skips the clear but still opens the chat.
                        if (normalizedId.length() != 0) {
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new ClearUnreadConversation(vm, normalizedId, msgScope, null));
                        }
                    }

                    AppHelper.getInstance();
                    // Builds the route to the private space chat detail screen. msgScope is always
                    // sent as 1 here, whatever item.getMsgScope() returned for the clear above.
                    Postcard postcard = AppHelper.buildPostcard("/im/private_space_chat_detail_activity")
                        .withInt("msgScope", 1)
                        .withString("conversationId", item.getConversationId())
                        .withInt("conversationType", item.getConversationType())
                        .withString("userName", item.displayName());

                    // Negative unread counts are floored to 0, so the detail screen never receives
                    // a negative entry count; for example -3 becomes 0 and 7 stays 7.
                    int unreadCount = item.getUnreadCount();
                    if (unreadCount < 0) {
                        unreadCount = 0;
                    }

                    Postcard result = postcard.withInt("entryUnreadCount", unreadCount)
                        .withLong("entryLastReadSeq", RangeUtilsKt.maxOfLong(item.getLastReadSeq(), 0L));

                    // Group chats always get groupName. groupId is added only when
                    // ImConversationIds resolves one from the conversation id; an unresolved id
                    // leaves the extra out rather than sending a default.
                    if (item.isGroupChat()) {
                        ImConversationIds ids2 = ImConversationIds.INSTANCE;
                        Number groupId = ids2.resolveGroupId(item.getConversationId());
                        if (groupId != null) {
                            long gid = groupId.longValue();
                            result.withLong("groupId", gid);
                        }

                        result.withString("groupName", item.displayName());
                    }

                    result.navigation();
                }
                return;
            }
            case 2: {
                AlbumPreviewActionSheet sheet = (AlbumPreviewActionSheet) first;
                String id = (String) second;
                int defIdx = AlbumPreviewActionSheet.DEFAULT_INDEX;
                // The tap records the option id on the sheet and closes it. Nothing else is called
                // here, so whatever acts on the choice must read pendingOptionId.
                sheet.pendingOptionId = id;
                sheet.dismiss();
                return;
            }
            case 3: {
                OptionSheetDialog dialog = (OptionSheetDialog) first;
                CoreBottomActionSheetOption option = (CoreBottomActionSheetOption) second;
                int flag = OptionSheetDialog.DEFAULT_FLAG4;
                // Same pattern as kind 2: the chosen option is stored on the dialog before it is
                // dismissed, and no callback is invoked from here.
                dialog.selectedOption = option;
                dialog.dismiss();
                return;
            }
            case 4: {
                PrivateSpaceAutoLockActivity activity = (PrivateSpaceAutoLockActivity) first;
                AutoLockOptionUi item = (AutoLockOptionUi) second;
                // Kinds 4 and 5 delegate to a static handler on the activity, passing the tapped
                // option and the clicked view.
                PrivateSpaceAutoLockActivity.onOptionClicked(activity, item, view);
                return;
            }
            case 5: {
                PrivateSpaceMessageNotificationActivity activity = (PrivateSpaceMessageNotificationActivity) first;
                PrivateSpaceMessageNotificationMode item = (PrivateSpaceMessageNotificationMode) second;
                PrivateSpaceMessageNotificationActivity.onModeClicked(activity, item, view);
                return;
            }
            case 6: {
                ChatVideoCaptureConfirmActivity activity = (ChatVideoCaptureConfirmActivity) first;
                String url = (String) second;
                int defaultResultIndex = ChatVideoCaptureConfirmActivity.DEFAULT_INDEX;
                // Returns the captured video URL under the video_url extra with result code -1
                // (Activity.RESULT_OK), then closes the screen so the caller receives it as its
                // result.
                Intent data = new Intent().putExtra("video_url", url);
                activity.setResult(-1, data);
                activity.finish();
                return;
            }
            case 7: {
                ChatForwardPickAdapter adapter = (ChatForwardPickAdapter) first;
                SectionHeader item = (SectionHeader) second;
                int headerViewType = ChatForwardPickAdapter.TYPE_HEADER;
                // Header taps report the header's section, not the header object; nothing happens
                // when no listener is set.
                Function1 fn = adapter.onItemClickListener;
                if (fn != null) {
                    fn.invoke(item.section);
                }
                return;
            }
            case 8: {
                ChatForwardPickAdapter adapter = (ChatForwardPickAdapter) first;
                ChatForwardTarget target = (ChatForwardTarget) second;
                int v = ChatForwardPickAdapter.TYPE_HEADER;
                // Avatar taps pass the whole forward target to onAvatarClickListener, if one is
                // set.
                var cb = adapter.onAvatarClickListener;
                if (cb != null) {
                    cb.invoke(target);
                }
                return;
            }
            case 9: {
                String url = (String) second;
                MessageFavoriteDetailActivity activity = (MessageFavoriteDetailActivity) first;
                // Delegates to the activity's static handler with the video URL and the clicked
                // view.
                MessageFavoriteDetailActivity.forwardVideoClick(activity, url, view);
                return;
            }
            case 10: {
                GroupMemberChangeRecordsAdapter adapter = (GroupMemberChangeRecordsAdapter) first;
                SocialGroupMemberChangeRecordData record = (SocialGroupMemberChangeRecordData) second;
                int val = GroupMemberChangeRecordsAdapter.DEFAULT_VALUE;
                // Only the record's user id is passed on; a missing onUserClick makes the tap do
                // nothing.
                var listener = adapter.onUserClick;
                if (listener != null) {
                    listener.invoke(record.getUserId());
                }
                return;
            }
            case 11: {
                ChatFragment detail = (ChatFragment) first;
                ChatWarningBannerViews binder = (ChatWarningBannerViews) second;
                long[] retry = ChatFragment.Companion.getBOTTOM_SCROLL_DELAYS();
                ChatWarningBannerPrefs prefs = ChatWarningBannerPrefs.INSTANCE;
                ChatInputAccessor inputAccessor = (ChatInputAccessor) detail.getBinding();
                int type = inputAccessor.kind;
                // The dismissal is stored per activity and input mode, where the binding is read
                // as a ChatInputAccessor. The banner is then hidden, and updateBannerMargins runs
                // after setVisibility(GONE) so it sees the banner already gone.
                prefs.setDismissed(detail.getActivity(), inputAccessor.mode);
                binder.root.setVisibility(View.GONE);
                detail.updateBannerMargins();
                return;
            }
            case 12: {
                var item = (ChatMorePanelActionItem) first;
                var cb = (Function1) second;
                int idx = ImageTextViewHolder.viewType;
                // Disabled actions ignore the tap; enabled ones report their id to the callback.
                if (item.enabled) {
                    cb.invoke(item.id);
                }
                return;
            }
            case 13: {
                var helper = (PopupWindowHelper) first;
                var cb = (Function0) second;
                PopupDefaults defs = PopupWindowHelper.companion;
                PopupWindow pw = helper.popupWindow;
                // The popup is dismissed and the reference cleared before the callback runs, so
                // the callback sees helper.popupWindow as null.
                if (pw != null) {
                    pw.dismiss();
                }
                helper.popupWindow = null;
                cb.invoke();
                return;
            }
            case 14: {
                var dialog = (MentionPickerDialog) first;
                Long id = (Long) second;
                int state = MentionPickerDialog.initialState;
                // Removing a chip takes the id out of selectedIds and drops any focus before the
                // list and done button are redrawn, so both redraws see the reduced selection.
                dialog.selectedIds.remove(id);
                dialog.focusedUid = null;
                dialog.refreshList(false);
                dialog.updateDoneButton();
                dialog.updateNow();
                return;
            }
            case 15: {
                var cb = (Function1) first;
                var sticker = (Sticker) second;
                int type = StickerViewHolder.viewType;
                cb.invoke(sticker);
                return;
            }
            case 16: {
                var cb = (Function1) first;
                var item = (SelectedItem) second;
                int type = ManageItemViewHolder.viewType;
                // Unlike kind 15, the callback gets the sticker inside the SelectedItem, not the
                // SelectedItem itself.
                cb.invoke(item.sticker);
                return;
            }
            case 17: {
                var holder = (KingKongViewHolder) first;
                var item = (KingKongItem) second;
                int defType = KingKongViewHolder.DEFAULT_VIEW_TYPE;
                Long cfgId = item.getCfgId();
                // The config id is a boxed Long and may be null; it is passed to onCfgClick as is.
                holder.onCfgClick.invoke(cfgId);
                return;
            }
            case 18: {
                String url = (String) first;
                var adapter = (DescImageAdapter) second;
                // An empty URL ends the branch. A non-empty one goes, with the clicked view, to
                // the adapter's host when a host is set.
                String trimmed = url.length() > 0 ? "1" : null;
                if (trimmed != null) {
                    Function2 host = adapter.host;
                    if (host != null) {
                        host.invoke(url, view);
                    }
                }
                return;
            }
            case 19: {
                var holder = (ImageViewHolder) first;
                var adapter = (SlideAdapter) second;
                Integer idx = Integer.valueOf(holder.getBindingAdapterPosition());
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                // has no current adapter position, for example while it is being removed, and such
                // taps are ignored.
                if (!Integer.valueOf(-0x1).equals(idx)) {
                    adapter.onPlayerReady.invoke(idx);
                }
                return;
            }
            case 20: {
                var holder = (CardViewHolder) first;
                var adapter = (GalleryThumbAdapter) second;
                Integer idx = Integer.valueOf(holder.getBindingAdapterPosition());
                // Same -1 guard as kind 19; a valid position is reported to onSelect.
                if (!Integer.valueOf(-0x1).equals(idx)) {
                    adapter.onSelect.invoke(idx);
                }
                return;
            }
            case 21: {
                var adapter = (MallCouponListAdapter) first;
                var section = (MallCouponListItem.SectionHeader) second;
                int sv = MallCouponListAdapter.DEFAULT_INT;
                String key = section.getSectionKey();
                var groupKeys = MallCouponListGrouping.INSTANCE
                    .sectionKeysForCoupons(adapter.getCoupons());
                var collapsed = adapter.getCollapsedSectionKeys();
                // Example with keys A, B and C and collapsed {A, C}: tapping A rebuilds collapsed
                // as {B, C}, leaving only A open. Tapping the open B instead only adds B, giving
                // {A, B, C}.
                if (collapsed.contains(key)) {
                    // Expanding this section collapses every other one
                    collapsed.clear();
                    var expanded = new java.util.ArrayList();
                    for (Object k : groupKeys) {
                        if (!Objects.equals((String) k, key)) {
                            expanded.add(k);
                        }
                    }
                    collapsed.addAll(expanded);
                } else {
                    collapsed.add(key);
                }
                // Called after either toggle so the displayed rows follow the updated collapsed
                // set.
                adapter.refreshDisplayItems();
                return;
            }
            case 22: {
                var adapter = (MallCouponListAdapter) first;
                var item = (Coupon) second;
                int sv = MallCouponListAdapter.DEFAULT_INT;
                // A null onUseClick makes the tap do nothing.
                var cb = adapter.onUseClick;
                if (cb != null) {
                    cb.invoke(item);
                }
                return;
            }
            case 23: {
                var adapter = (MallFavoriteShopAdapter) first;
                var shop = (ShopData) second;
                int lt = MallFavoriteShopAdapter.DEFAULT_MODE;
                // The view is disabled before the callback runs, so a second tap cannot register
                // during this click. The ButtonClickListener with kind 6 is posted to run on a
                // later pass of the view's message loop, after the callback has returned.
                view.setEnabled(false);
                var cb = adapter.loadingPlaceholder;
                if (cb != null) {
                    cb.invoke(shop);
                }
                view.post(new ButtonClickListener(0x6, view));
                return;
            }
            case 24: {
                ToolClickHolder holder = (ToolClickHolder) first;
                var adapter = (BizCategoryAdapter) second;
                int count = ToolClickHolder.viewType;
                // -1 means the holder has no adapter position; such taps are ignored.
                int index = holder.getBindingAdapterPosition();
                if (index != -1) {
                    List items = (List) adapter.items;
                    var categoryId = BizCategoryKt.resolvedBizCategoryId(
                        (BizCategory) items.get(index)
                    );
                    var item = categoryId;
                    // A category whose resolved id is empty cannot be selected and never triggers
                    // onSelectionChanged.
                    if (item.length() != 0) {
                        var set = (LinkedHashSet) adapter.selectedIds;
                        // A selected id is removed; an unselected one is added unless the limit is
                        // hit. Example: with 5 selected, tapping a sixth calls onLimitReached and
                        // returns, leaving the set unchanged and skipping onSelectionChanged.
                        // Tapping one of the five reports a count of 4.
                        if (set.contains(item)) {
                            set.remove(item);
                            adapter.notifyItemChanged(index);
                        } else {
                            // At most five categories can be selected
                            if (set.size() >= 0x5) {
                                ((Function0) adapter.onLimitReached).invoke();
                                return;
                            }

                            set.add(item);
                            adapter.notifyItemChanged(index);
                        }

                        ((Function1) adapter.onSelectionChanged).invoke(set.size());
                    }
                }
                return;
            }
            case 25: {
                var holder = (ToolItemHolder) first;
                var item = (MallMerchantToolItem) second;
                int v = ToolItemHolder.viewType;
                // Only the tool item's id is passed to onItemClick.
                holder.onItemClick.invoke(item.id);
                return;
            }
            case 26: {
                var adapter = (MallPeopleNearbyAdapter) first;
                var user = (NearPeopleUser) second;
                int sv = MallPeopleNearbyAdapter.DEFAULT_POSITION;
                // Kinds 26 and 27 forward the user the same way for the two people-nearby
                // adapters, skipping the call when no callback is set.
                var cb = adapter.callback;
                if (cb != null) {
                    cb.invoke(user);
                }
                return;
            }
            case 27: {
                var adapter = (MallPeopleNearbyListAdapter) first;
                var user = (NearPeopleUser) second;
                int sv = MallPeopleNearbyListAdapter.DEFAULT_POSITION;
                var cb = adapter.callback;
                if (cb != null) {
                    cb.invoke(user);
                }
                return;
            }
            case 28: {
                var adapter = (EvidenceAdapter) first;
                Uri uri = (Uri) second;
                int vt = EvidenceViewHolder.VIEW_TYPE;
                var cb = adapter.callback;
                // The evidence Uri goes straight to the adapter's callback.
                cb.invoke(uri);
                return;
            }
            default: {
                // Reached by every kind not matched above, not only by one store value, so any
                // unexpected kind attempts these casts.
                var adapter = (StoreAdapter) first;
                var store = (CheckoutStorePayload) second;
                int vt = StoreViewHolder.VIEW_TYPE;
                var cb = adapter.statusFormatter;
                cb.invoke(store);
                return;
            }
        }
    }
}
