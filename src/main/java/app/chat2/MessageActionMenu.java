/*
 * Shows the long-press action popup for a chat message and forwards the chosen action to
 * ChatFragment. showActionMenu filters the shared action list down to the entries allowed for the
 * message, builds a two-row grid of icon-and-label items, and picks whether the bubble fits below
 * or above the message, with an arrow pointing at it. A static PopupHelper.instance holds the
 * current popup, and each new call dismisses it before creating its own. syncClientMessage
 * separately starts a view-model job for a message's client id.
 */
package app.chat2;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import Q4.I5_2;
import Q4.U5_2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.privatespace.chat.ChatInputAccessor;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.feature.im.shared.model.SendStatus;
import app.im.context.ConversationContext;
import ui.graphics.BubbleDrawable;
import app.chat.media.MediaFileUtils;
import app.util3.MessageRecallPolicy;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;

public final class MessageActionMenu {
   public final ChatFragment chatFragment;

   public MessageActionMenu(ChatFragment chatFragment) {
      this.chatFragment = chatFragment;
   }

   public void showActionMenu(ViewGroup anchorView, ChatMessage message) {
      // No menu is shown while multi-select is active, so a long press there does nothing.
      if (this.chatFragment.viewModel.getSelection().getValue().getActive()) {
         return;
      }
      ChatFragment fragment = this.chatFragment;
      ChatDetailViewModel viewModel = fragment.viewModel;
      java.util.Set hiddenActions = ChatMessageActionRules.hiddenActions;
      ConversationContext conversationContext = viewModel.recallContext();
      int conversationType = viewModel.getChatType();
      List actions;
      // System messages and new-message dividers get no actions, which makes the method return
      // below before any side effect.
      if (message.getType() != MessageType.SYSTEM && message.getType() != MessageType.NEW_MESSAGES_DIVIDER) {
         ArrayList available = new ArrayList<>();
         actions = available;
         // Items keep the order of ChatMessageActionRules.actionItems, and entries in
         // hiddenActions are dropped before their rule is checked.
         for (Object item : (Iterable) ChatMessageActionRules.actionItems) {
            ChatMessageActionItem action = (ChatMessageActionItem) item;
            if (ChatMessageActionRules.hiddenActions.contains(action.actionId)) {
               continue;
            }

            boolean allowed;
            // Each action id's ordinal selects its rule. For example, ordinal 2 needs a SENT
            // message, ordinals 4 and 5 only exclude messages still SENDING, and ordinal 6 also
            // requires a message from someone else. Any other ordinal throws.
            switch (action.actionId.ordinal()) {
               case 0:
                  allowed = message.getType() == MessageType.TEXT || message.getType() == MessageType.EMOJI;
                  break;
               case 1:
                  allowed = ChatMessageActionRules.isInteractive(message);
                  break;
               case 2:
                  allowed = message.getSendStatus() == SendStatus.SENT;
                  break;
               case 3:
                  allowed = MessageRecallPolicy.canRecall(message, conversationContext);
                  break;
               case 4:
               case 5:
                  allowed = message.getSendStatus() != SendStatus.SENDING;
                  break;
               case 6:
                  allowed = !message.isSendByMe() && message.getSendStatus() != SendStatus.SENDING;
                  break;
               case 7:
                  allowed = ChatMessageActionRules.isActionAvailable(message, conversationType);
                  break;
               case 8: {
                  // Ordinal 8 skips non-image or still-sending messages outright, and is otherwise
                  // offered only when the chosen image path is a GIF.
                  if (message.getType() != MessageType.IMAGE || message.getSendStatus() == SendStatus.SENDING) {
                     continue;
                  }
                  // Prefer the local file, then the remote url, then the raw content.
                  String imagePath = message.getImageLocalPath();
                  if (StringsKt.isBlank(imagePath)) {
                     imagePath = message.getImageUrl();
                  }
                  if (StringsKt.isBlank(imagePath)) {
                     imagePath = message.getContent();
                  }
                  allowed = MediaFileUtils.isGifImage(MediaFileUtils.instance, imagePath);
                  break;
               }
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            if (allowed) {
               available.add(item);
            }
         }
      } else {
         actions = CollectionsKt.emptyList();
      }

      // Returning here means an empty menu causes no vibration, keyboard hide or panel change.
      if (actions.isEmpty()) {
         return;
      }

      // The keyboard and panels are asked to close before the list's visible rectangle is read for
      // placement.
      fragment.vibrateShort();
      fragment.hideKeyboard();
      fragment.switchPanel(PanelMode.NONE, true);
      Rect listRect = fragment.visibleListRect();
      boolean sendByMe = message.isSendByMe();
      // The callback forwards the chosen action id together with this message to the fragment.
      kotlin.jvm.functions.Function1<MessageViewType, kotlin.Unit> onAction = id -> {
         fragment.onMessageAction(id, message);
         return kotlin.Unit.INSTANCE;
      };
      // Dismisses any popup left by an earlier call and clears its reference, so the old window
      // does not stay on screen beside the new one.
      PopupHelper previous = PopupHelper.instance;
      if (previous != null) {
         PopupWindow previousWindow = previous.popupWindow;
         if (previousWindow != null) {
            previousWindow.dismiss();
         }
         previous.popupWindow = null;
      }
      ((ChatInputAccessor) fragment.getViews()).getHoldToRecordButton().cancelRecording();
      Context context = anchorView.getContext();
      PopupHelper popup = new PopupHelper(context);
      // The new helper is stored statically before its window exists; the window is assigned to it
      // at the end, once it has been shown.
      PopupHelper.instance = popup;
      PopupWindow oldWindow = popup.popupWindow;
      if (oldWindow != null) {
         oldWindow.dismiss();
      }
      popup.popupWindow = null;
      if (actions.isEmpty()) {
         return;
      }

      View view = LayoutInflater.from(context).inflate(2131559058, null, false);
      LinearLayout layout = (LinearLayout) view;
      int missingId = 2131363571;
      // missingId tracks the view id being looked up, so the exception at the end names the first
      // row that is absent from the layout.
      ViewGroup topRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131363571);
      if (topRow != null) {
         missingId = 2131363572;
         ViewGroup bottomRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131363572);
         if (bottomRow != null) {
                        int popupWidth = context.getResources().getDimensionPixelSize(2131165723);
            // Five slots per row. With a 500-pixel popup, each second-row item is fixed at 100
            // pixels, while top-row items share their row equally through weight 1.
            int itemWidth = popupWidth / 5;
            topRow.removeAllViews();
            bottomRow.removeAllViews();
            int index = 0;
            for (Object item : actions) {
               int nextIndex = index + 1;
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }
               ChatMessageActionItem action = (ChatMessageActionItem) item;
               Object extraRow = bottomRow;
               // The first five actions go into the top row, the rest into the second row.
               ViewGroup row;
               if (index < 5) {
                  row = topRow;
               } else {
                  row = (LinearLayout) extraRow;
               }
               Intrinsics.checkNotNull(row);
               // The second row is made visible only when a sixth action exists. For example,
               // seven actions give five on top and two below.
               if (index >= 5) {
                  ((LinearLayout) extraRow).setVisibility(View.VISIBLE);
               }
               View itemView = LayoutInflater.from(context).inflate(2131558797, null, false);
               int itemMissingId = 2131362662;
               ImageView iconView = (ImageView) ViewBindings.findChildViewById(itemView, 2131362662);
               if (iconView != null) {
                  itemMissingId = 2131364365;
                  TextView titleView = (TextView) ViewBindings.findChildViewById(itemView, 2131364365);
                  if (titleView != null) {
                     View itemLayout = (LinearLayout) itemView;
                     iconView.setImageResource(action.iconRes);
                     titleView.setText(action.labelRes);
                     // The listener reads popup.popupWindow when clicked, so it dismisses the
                     // window assigned at the end of this method before running the action.
                     itemLayout.setOnClickListener(v -> {
                        if (popup.popupWindow != null) {
                           popup.popupWindow.dismiss();
                        }
                        onAction.invoke(action.actionId);
                     });
                     row.addView(itemLayout,
                           index < 5 ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F)
                           : new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                     index = nextIndex;
                     continue;
                  }
               }
               // Reached when an item layout lacks the icon or the title view; itemMissingId names
               // which one.
               throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(itemMissingId)));
            }

            int verticalGap = context.getResources().getDimensionPixelSize(2131165719);
            int screenMargin = context.getResources().getDimensionPixelSize(2131165720);
            float arrowWidth = context.getResources().getDimension(2131165721);
            float arrowHeight = context.getResources().getDimension(2131165722);
            float cornerRadius = context.getResources().getDimension(2131165718);
            int horizontalPadding = context.getResources().getDimensionPixelSize(2131165716);
            int verticalPadding = context.getResources().getDimensionPixelSize(2131165717);
            int arrowHeightPx = (int) arrowHeight;
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int anchorLeft = location[0];
            int anchorTop = location[1];
            int anchorWidth = anchorView.getWidth();
            int anchorBottom = anchorView.getHeight() + location[1];
            Rect anchorRect = new Rect(anchorLeft, anchorTop, anchorWidth + anchorLeft, anchorBottom);
            int popupHeight = measureHeight(layout, popupWidth);
            int spaceBelow = listRect.bottom - anchorRect.bottom;
            int spaceAbove = anchorRect.top - listRect.top;
            int needed = popupHeight + verticalGap;
            // Show above the anchor only when there is no room below but enough room above.
            boolean showAbove;
            // Below is the default. Example: list from 200 to 1800, anchor from 1500 to 1700,
            // popup 300 tall and gap 20. Then needed is 320, space below is 100 and space above is
            // 1300, so the popup goes above.
            if (spaceBelow < needed && spaceAbove >= needed) {
               showAbove = true;
            } else {
               showAbove = false;
            }
            View root = layout;
            // The side facing the anchor gets the arrow's height added to its padding, so the
            // arrow has room outside the items: at the bottom when shown above, at the top when
            // shown below.
            int arrowSidePadding = arrowHeightPx + verticalPadding;
            if (showAbove) {
               root.setPadding(horizontalPadding, verticalPadding, horizontalPadding, arrowSidePadding);
            } else {
               root.setPadding(horizontalPadding, arrowSidePadding, horizontalPadding, verticalPadding);
            }
            // Messages sent by me align the popup's right edge with the anchor's right edge; all
            // others align the left edges.
            int preferredX = sendByMe ? anchorView.getWidth() - popupWidth : 0;
            int maxX = context.getResources().getDisplayMetrics().widthPixels - screenMargin - popupWidth;
            int screenX = location[0];
            // The two bounds are the anchor-relative offsets that would put the popup's left edge
            // at screenMargin and at maxX on screen.
            int offsetX = I5_2.h(preferredX, screenMargin - screenX, maxX - screenX);
            float anchorX = location[0];
            // Horizontal arrow position as a fraction of the popup width, pointing at the anchor's center.
            float arrowFraction = I5_2.g((anchorView.getWidth() / 2.0F + anchorX - (location[0] + offsetX)) / popupWidth, 0.08F, 0.92F);
            int bubbleColor = ContextCompat.getColor(context, 2131099937);
            BubbleDrawable background = new BubbleDrawable(cornerRadius, arrowWidth, arrowHeight, bubbleColor);
            layout.setBackground(background);
            boolean arrowOnTop = !showAbove;
            // Direction and position are written only when they differ, and each write calls
            // invalidateSelf so the bubble redraws.
            if (background.pointsUp != arrowOnTop) {
               background.pointsUp = arrowOnTop;
               background.invalidateSelf();
            }
            float arrowPosition = I5_2.g(arrowFraction, 0.08F, 0.92F);
            if (background.pointerPosition != arrowPosition) {
               background.pointerPosition = arrowPosition;
               background.invalidateSelf();
            }
            // Measure again with the final padding and background, and flip the side if needed.
            int measuredHeight = measureHeight(layout, popupWidth);
            int spaceBelow2 = listRect.bottom - anchorRect.bottom;
            int spaceAbove2 = anchorRect.top - listRect.top;
            int needed2 = measuredHeight + verticalGap;
            boolean fitsAbove;
            if (spaceBelow2 < needed2 && spaceAbove2 >= needed2) {
               fitsAbove = true;
            } else {
               fitsAbove = false;
            }
            // Only on a flip are the padding and arrow direction redone and the height measured a
            // third time. The arrow's horizontal position is kept as it is.
            if (fitsAbove != showAbove) {
               View root2 = layout;
               int arrowSidePadding2 = arrowHeightPx + verticalPadding;
               if (fitsAbove) {
                  root2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, arrowSidePadding2);
               } else {
                  root2.setPadding(horizontalPadding, arrowSidePadding2, horizontalPadding, verticalPadding);
               }
               boolean arrowOnTop2 = !fitsAbove;
               if (background.pointsUp != arrowOnTop2) {
                  background.pointsUp = arrowOnTop2;
                  background.invalidateSelf();
               }
               measuredHeight = measureHeight(layout, popupWidth);
               showAbove = fitsAbove;
            }
            LinearLayout rootLayout = layout;
            // -2 is a WRAP_CONTENT height. The window takes no focus and closes on outside
            // touches, and its transparent background leaves the bubble drawable as the only
            // visible shape.
            PopupWindow window = new PopupWindow(rootLayout, popupWidth, -2, false);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
            window.setFocusable(false);
            window.setElevation(context.getResources().getDimension(2131165445));
            // Offsets count from the anchor's bottom-left corner. Below, the popup sits gap pixels
            // under the anchor. Above, an anchor 200 tall, a popup 300 tall and a gap of 20 give y
            // = -520, which puts the popup's bottom 20 above the anchor's top.
            window.showAsDropDown(anchorView, offsetX,
                  showAbove ? -(anchorView.getHeight() + measuredHeight + verticalGap) : verticalGap);
            popup.popupWindow = window;
            return;
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   /** The popup's height when laid out at the given width. */
   private static int measureHeight(View layout, int width) {
      // An exact width with an unspecified height yields the content's natural height, and the
      // call also leaves that size as the layout's measured size.
      layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      return layout.getMeasuredHeight();
   }

   public void syncClientMessage(ChatMessage message) {
      // Blank client ids are ignored, and nothing is started once the view model is inactive.
      if (StringsKt.isBlank(message.getClientMsgId())) {
         return;
      }
      ChatDetailViewModel viewModel = this.chatFragment.viewModel;
      String clientMsgId = message.getClientMsgId();
      if (!StringsKt.isBlank(clientMsgId) && !viewModel.isInactive()) {
         // The job runs in the view model's scope, so it is tied to the view model's lifetime
         // rather than to this popup.
         U5_2.i(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ClientMessageSyncTask(viewModel, clientMsgId, null), 3);
      }
   }
}
