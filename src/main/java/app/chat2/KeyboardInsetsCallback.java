/*
 * Keeps ChatFragment's keyboard, panel and padding state in step with the soft keyboard's insets
 * animation. onPrepare flags the IME animation and pins the list to the bottom, onProgress follows
 * the keyboard height each frame, and onEnd settles the final mode and height. Each handler does
 * nothing while the fragment is finishing or when no IME animation is involved. A switch from a
 * panel to the keyboard takes its own path, which ends in animateToKeyboard or in cancelling the
 * switch.
 */
package app.chat2;

import android.view.View;
import androidx.core.view.WindowInsetsAnimationCompat;
import android.widget.LinearLayout;

import app.privatespace.chat.ChatInputAccessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class KeyboardInsetsCallback extends WindowInsetsAnimationCompat.Callback {
   public final ChatFragment chatFragment;
   public final View rootView;

   public KeyboardInsetsCallback(ChatFragment chatFragment, LinearLayout rootView) {
      super(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE);
      this.chatFragment = chatFragment;
      this.rootView = rootView;
   }

   // Called when an insets animation ends; 8 is the IME inset type.
   @Override
   public final void onEnd(WindowInsetsAnimationCompat animation) {
      ChatFragment fragment = this.chatFragment;
      if (fragment.getFinishing()) {
         return;
      }
      if ((animation.getTypeMask() & 8) == 0) {
         return;
      }
      fragment.setImeAnimationRunning(false);
      androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(this.rootView);
      boolean panelMode = fragment.getSwitchingToKeyboard();
      ChatInputAccessor binding = (ChatInputAccessor) fragment.getViews();
      if (panelMode) {
         int height;
         if (insets != null) {
            // Falls back to the last remembered height when the root view has no insets, as
            // happens when it is not attached to a window.
            height = fragment.keyboardHeightFromInsets(insets, true);
         } else {
            height = fragment.getLastKeyboardHeight();
         }

         // A switch counts as finished only when the IME is visible and at least 80 tall.
         // Otherwise the switch is cancelled and all keyboard offsets are zeroed. If the emoji
         // panel is still on screen, the fragment goes back to emoji mode with its default panel
         // height.
         if (insets != null && insets.isVisible(8) && height >= 80) {
            fragment.animateToKeyboard(height);
         } else if (fragment.getSwitchingToKeyboard()) {
            fragment.setSwitchingToKeyboard(false);
            fragment.setSwitchAnimating(false);
            fragment.setSwitchStartHeight(0);
            fragment.setKeyboardPadding(0);
            fragment.setKeyboardHeight(0);
            if (binding.getEmojiPanelRoot().getVisibility() == 0) {
               fragment.setPanelMode(PanelMode.EMOJI);
               fragment.setEmojiPanelHeight(fragment.defaultEmojiPanelHeight(), true);
               fragment.setEmojiToggleState(true);
            }

            fragment.updateInputBarPadding();
         }

         if (fragment.getStickToBottom()) {
            // Posting queues the runnable on the message list's UI thread, so it runs after this
            // callback and the state changes above have completed.
            binding.getMessageList().post(new ChatDetailRunnable(fragment, 18));
         }

         return;
      }

      if (insets != null) {
         boolean imeVisible = insets.isVisible(8);
         // The height is measured even when the IME is hidden if the input has focus. It is stored
         // as keyboardHeight only while the IME is visible; otherwise keyboardHeight becomes 0.
         int height = fragment.keyboardHeightFromInsets(insets, imeVisible || fragment.isInputFocused());
         fragment.setKeyboardHeight(imeVisible ? height : 0);
         // A shown keyboard becomes the active input mode only when no emoji or more panel is in
         // use or animating, so a panel opened in the meantime is not overridden.
         if (imeVisible && height >= 80 && !fragment.isEmojiOrMoreMode() && !fragment.getPanelAnimating()) {
            fragment.setLastKeyboardHeight(height);
            fragment.setKeyboardPadding(0);
            fragment.setPanelMode(PanelMode.KEYBOARD);
         } else if (!imeVisible && !fragment.isPanelVisible() && !fragment.isEmojiOrMoreMode()) {
            fragment.resetInputModeIfIdle();
         }
      }

      fragment.updateInputBarPadding();
      fragment.scrollToLatestIfNeeded();
      if (fragment.getStickToBottom()) {
         binding.getMessageList().post(new ChatDetailRunnable(fragment, 19));
      }
   }

   // Called before an insets animation starts.
   @Override
   public final void onPrepare(WindowInsetsAnimationCompat animation) {
      ChatFragment fragment = this.chatFragment;
      if (fragment.getFinishing()) {
         return;
      }
      if ((animation.getTypeMask() & 8) != 0) {
         fragment.setImeAnimationRunning(true);
         fragment.setStickToBottom(true);
      }
   }

   // Called for every frame of a running insets animation.
   @Override
   public final androidx.core.view.WindowInsetsCompat onProgress(androidx.core.view.WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
      ChatFragment fragment = this.chatFragment;
      if (fragment.getFinishing()) {
         return insets;
      }
      Iterable animations = (Iterable) runningAnimations;
      // An empty list, or one with no IME animation in it, leaves the insets untouched and changes
      // no state.
      if (!(animations instanceof Collection) || !((Collection) animations).isEmpty()) {
         Iterator iterator = animations.iterator();

         do {
            if (!iterator.hasNext()) {
               return insets;
            }
         } while ((((WindowInsetsAnimationCompat) iterator.next()).getTypeMask() & 8) == 0);

         boolean panelMode = fragment.getSwitchingToKeyboard();
         androidx.core.view.WindowInsetsCompat insetsImpl = insets;
         // During a panel-to-keyboard switch with the emoji panel visible, only the capped height
         // is remembered, and onEnd can later fall back on it. The panel layout itself is not
         // changed frame by frame.
         if (panelMode && ((ChatInputAccessor) fragment.getViews()).getEmojiPanelRoot().getVisibility() == 0) {
            int bottom = insetsImpl.getInsets(8).bottom;
            int maxHeight = fragment.maxPanelHeight();
            if (bottom > maxHeight) {
               bottom = maxHeight;
            }
            if (bottom >= 80) {
               fragment.setLastKeyboardHeight(bottom);
            }

            return insets;
         }

         if (!fragment.isPanelVisible() && !fragment.getPanelAnimating() && !fragment.isEmojiOrMoreMode()) {
            int bottom = insetsImpl.getInsets(8).bottom;
            int maxHeight = fragment.maxPanelHeight();
            if (bottom > maxHeight) {
               bottom = maxHeight;
            }
            fragment.setKeyboardHeight(bottom);
            if (bottom >= 80) {
               fragment.setLastKeyboardHeight(bottom);
               int pending = fragment.getKeyboardPadding();
               // Pending padding is dropped once the keyboard has grown to cover it. With padding
               // 300, a frame at 320 clears it, while a frame at 250 keeps it.
               if (pending > 0 && bottom >= pending) {
                  fragment.setKeyboardPadding(0);
               }
            }

            fragment.updateInputBarPadding();
            fragment.scrollToLatestIfNeeded();
         }
      }

      return insets;
   }
}
