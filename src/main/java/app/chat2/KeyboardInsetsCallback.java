package app.chat2;

import android.view.View;
import android.widget.LinearLayout;

import app.privatespace.chat.ChatInputAccessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Keeps the chat fragment's keyboard height, panel state and bottom padding in step with IME inset
 * animations. Every callback does nothing once the fragment is detached.
 */
public final class KeyboardInsetsCallback extends A0.x0_2 {
   public final ChatFragment chatFragment;
   public final View rootView;

   public KeyboardInsetsCallback(ChatFragment chatFragment, LinearLayout rootView) {
      super(1);
      this.chatFragment = chatFragment;
      this.rootView = rootView;
   }

   // Called when an insets animation ends; 8 is the IME inset type.
   @Override
   public final void a(A0.F0_2 animation) {
      ChatFragment fragment = this.chatFragment;
      if (fragment.detached) {
         return;
      }
      // Animations that do not include the IME type leave keyboardAnimating and padding untouched.
      if ((animation.a.c() & 8) == 0) {
         return;
      }
      fragment.keyboardAnimating = false;
      WeakHashMap viewMap = A0.i0_2.a;
      androidx.core.view.WindowInsetsCompat insets = A0.X_2.a(this.rootView);
      boolean panelMode = fragment.isPanelMode;
      ChatBinding binding = fragment.binding;
      if (panelMode) {
         int height;
         if (insets != null) {
            height = fragment.keyboardHeightFromInsets(insets, true);
         } else {
            height = fragment.keyboardHeight;
         }

         // A height below 80 counts as no keyboard, so panel mode is left instead of animating the
         // panel to a tiny height.
         if (insets != null && insets.a.p(8) && height >= 80) {
            fragment.animateKeyboardPanel(height);
         } else if (fragment.isPanelMode) {
            fragment.isPanelMode = false;
            fragment.isAwaitingPanel = false;
            fragment.panelOffset = 0;
            fragment.pendingKeyboardHeight = 0;
            fragment.imeHeight = 0;
            // If the emoji panel is still on screen (visibility 0), fall back to emoji mode at the
            // default panel height.
            if (((ChatInputAccessor) binding).getEmojiPanelRoot().getVisibility() == 0) {
               fragment.pendingInputMode = InputMode.EMOJI;
               fragment.setEmojiPanelHeight(fragment.defaultPanelHeight(), true);
               fragment.setVoiceToggleState(true);
            }

            fragment.applyBottomPadding();
         }

         // Posted to the list, so it runs after this callback returns.
         if (fragment.isAtBottom) {
            ((ChatInputAccessor) binding).getMessageList().post(new ChatDetailRunnable(fragment, 18));
         }

         return;
      }

      if (insets != null) {
         boolean imeVisible = insets.a.p(8);
         int height = fragment.keyboardHeightFromInsets(insets, imeVisible || fragment.isInputFocusedOnly());
         // imeHeight drops to 0 when the keyboard is hidden. keyboardHeight keeps the last height
         // of at least 80 for later panel sizing.
         fragment.imeHeight = imeVisible ? height : 0;
         if (imeVisible && height >= 80 && !fragment.isEmojiOrMoreMode() && !fragment.isPanelLocked) {
            fragment.keyboardHeight = height;
            fragment.pendingKeyboardHeight = 0;
            fragment.pendingInputMode = InputMode.KEYBOARD;
         } else if (!imeVisible && !fragment.isAnyPanelVisible() && !fragment.isEmojiOrMoreMode()) {
            fragment.resetInputModeIfIdle();
         }
      }

      fragment.applyBottomPadding();
      fragment.scrollToLatestIfVisible();
      if (fragment.isAtBottom) {
         ((ChatInputAccessor) binding).getMessageList().post(new ChatDetailRunnable(fragment, 19));
      }
   }

   // Called before an insets animation starts.
   @Override
   public final void b(A0.F0_2 animation) {
      ChatFragment fragment = this.chatFragment;
      if (fragment.detached) {
         return;
      }
      if ((animation.a.c() & 8) != 0) {
         fragment.keyboardAnimating = true;
         // The list is treated as pinned to its bottom for the whole IME animation.
         fragment.isAtBottom = true;
      }
   }

   // Called for every frame of a running insets animation.
   @Override
   public final androidx.core.view.WindowInsetsCompat c(androidx.core.view.WindowInsetsCompat insets, List runningAnimations) {
      ChatFragment fragment = this.chatFragment;
      if (fragment.detached) {
         return insets;
      }
      Iterable animations = (Iterable) runningAnimations;
      // An empty list of running animations skips all work. Otherwise only frames of a run that
      // contains an IME animation are handled.
      if (!(animations instanceof Collection) || !((Collection) animations).isEmpty()) {
         Iterator iterator = animations.iterator();

         do {
            if (!iterator.hasNext()) {
               return insets;
            }
         } while ((((A0.F0_2) iterator.next()).a.c() & 8) == 0);

         boolean panelMode = fragment.isPanelMode;
         A0.R0_2 insetsImpl = insets.a;
         if (panelMode && ((ChatInputAccessor) fragment.binding).getEmojiPanelRoot().getVisibility() == 0) {
            int bottom = insetsImpl.g(8).d;
            int maxHeight = fragment.maxPanelHeight();
            // Clamp to the panel maximum. For example, an IME bottom of 1200 with a max of 900
            // stores 900.
            if (bottom > maxHeight) {
               bottom = maxHeight;
            }
            if (bottom >= 80) {
               fragment.keyboardHeight = bottom;
            }

            // Insets are always returned unchanged, so nothing is consumed here.
            return insets;
         }

         if (!fragment.isAnyPanelVisible() && !fragment.isPanelLocked && !fragment.isEmojiOrMoreMode()) {
            int bottom = insetsImpl.g(8).d;
            int maxHeight = fragment.maxPanelHeight();
            if (bottom > maxHeight) {
               bottom = maxHeight;
            }
            fragment.imeHeight = bottom;
            if (bottom >= 80) {
               fragment.keyboardHeight = bottom;
               int pending = fragment.pendingKeyboardHeight;
               // A pending height is cleared once the live keyboard has reached it.
               if (pending > 0 && bottom >= pending) {
                  fragment.pendingKeyboardHeight = 0;
               }
            }

            fragment.applyBottomPadding();
            fragment.scrollToLatestIfVisible();
         }
      }

      return insets;
   }
}
