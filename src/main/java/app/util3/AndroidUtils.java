/*
 * Small static helpers for Android UI code: choosing between a set and the shared empty set,
 * showing a toast from plain text or a string resource, converting dp to pixels, reading a view's
 * layout direction, mapping integer codes to PorterDuff modes, and building a set whose type
 * depends on its element count. The methods do not share state. The only call between them is
 * setOf, which hands its one-element case to singletonSet.
 */
package app.util3;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;

import app.collections.ParamMap;
import app.collections.ParamSet;
import app.location2.ResourceText;
import app.location2.TextMessage;
import app.location2.ToastHelper;
import app.location2.ToastMessage;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AndroidUtils {
  /**
   * build() is called on the backing ParamMap before its size is read. A backing size of 0 or less
   * swaps in the shared ParamSet.EMPTY; otherwise the same instance comes back.
   */
  public static ParamSet emptyIfNoItems(ParamSet set) {
      ParamMap backing = set.backing;
      backing.build();
      ParamSet result;
      if (backing.size > 0) {
          result = set;
      } else {
          result = ParamSet.EMPTY;
      }

      return result;
  }

  public static final void showMessage(Context context, ToastMessage message) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(message, "message");
      String text;
      // Only TextMessage and ResourceText are handled; any other ToastMessage type returns early
      // and shows nothing.
      if (message instanceof TextMessage) {
          text = ((TextMessage) message).message;
      } else {
          if (!(message instanceof ResourceText)) {
              return;
          }

          ResourceText resourceText = (ResourceText) message;
          // The format arguments are copied into an array of the same length, which becomes the
          // varargs array passed to getString.
          Object[] formatArgs = ((Collection) resourceText.formatArgs).toArray(new Object[0]);
          text = context.getString(resourceText.resId, Arrays.copyOf(formatArgs, formatArgs.length));
          Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      }

      // Both branches reach here with the text resolved; showing it is left to ToastHelper.
      ToastHelper.showMessage(context, text);
  }

  /**
   * The density comes from the context's current DisplayMetrics, so the same dp can give different
   * pixel values on different screens.
   */
  public static float dpToPx(Context context, int dp) {
      // 16 dp at a density of 2.0 gives 32.0 px.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Compares the raw value from getLayoutDirection() with 1; every other value gives false.
   */
  public static boolean isRtl(View view) {
      return view.getLayoutDirection() == 1;
  }

  /**
   * Maps 3 to SRC_OVER, 5 to SRC_IN, 9 to SRC_ATOP, 14 to MULTIPLY, 15 to SCREEN and 16 to ADD.
   * Any other value, for example 7 or a negative number, returns defaultMode as passed.
   */
  public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
      if (value != 3) {
         if (value != 5) {
            if (value != 9) {
               switch (value) {
                  case 14:
                     return PorterDuff.Mode.MULTIPLY;
                  case 15:
                     return PorterDuff.Mode.SCREEN;
                  case 16:
                     return PorterDuff.Mode.ADD;
                  default:
                     return defaultMode;
               }
            } else {
               return PorterDuff.Mode.SRC_ATOP;
            }
         } else {
            return PorterDuff.Mode.SRC_IN;
         }
      } else {
         return PorterDuff.Mode.SRC_OVER;
      }
   }

  /**
   * Collections.singleton gives an immutable one-element set and accepts null as the element; the
   * check is on the returned set.
   */
  public static Set singletonSet(Object element) {
      Set set = Collections.singleton(element);
      Intrinsics.checkNotNullExpressionValue(set, "singleton(...)");
      return set;
  }

  /**
   * Picks the set by count: 0 gives the shared EmptySet.INSTANCE and 1 gives an immutable
   * singleton. Two or more give a LinkedHashSet that keeps first-insertion order and drops
   * repeats, so setOf(a, b, a) holds a then b.
   */
  public static Set setOf(Object... elements) {
      Set result;
      switch (elements.length) {
         case 0:
            result = EmptySet.INSTANCE;
            break;
         case 1:
            result = singletonSet(elements[0]);
            break;
         default:
            // mapCapacity sizes the hash table from the element count before any element is added.
            LinkedHashSet set = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
            CollectionsKt.addAll((Collection) set, elements);
            result = set;
      }

      return (Set) result;
   }
}
