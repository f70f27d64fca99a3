/*
 * Static helpers for slices of object arrays, coroutine contexts and content queries. They compare
 * or print part of an array, stop when a context's job is no longer active, and read the _data
 * column for a content Uri. Others check or clear array slots, or run a two-argument block with a
 * thread context swapped in. No method keeps state between calls.
 */
package app.util3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.collect.ScopedCollector;
import app.common.coroutine.CoroutineContext2;
import app.common.coroutine.CoroutineContinuation;
import app.common.scope.CancellableJob;
import app.common.scope.JobKey;
import app.common.scope.ScopeJob;
import app.common.threads.ThreadContextHelper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public abstract class ArrayUtils {
  /**
   * Compares array[offset .. offset+length) with other, element by element, using
   * Intrinsics.areEqual, which counts two nulls as equal. A size mismatch returns false at once,
   * while length 0 with an empty list returns true. For offset 2 and length 3, array[2], array[3]
   * and array[4] are compared with other[0], other[1] and other[2].
   */
  public static final boolean rangeEquals(Object[] array, int offset, int length, List other) {
      boolean result = false;
      if (length == other.size()) {
         // length becomes the exclusive end index, and index - offset gives the matching position
         // in other.
         length += offset;
         int index = offset;

         while (true) {
            if (index >= length) {
              result = true;
              break;
            }

            if (!Intrinsics.areEqual(array[index], other.get(index - offset))) {
               break;
            }

            ++index;
         }
      }

      return result;
   }

  public static final String arrayToString(Object[] array, int offset, int length, Collection self) {
      // The starting capacity allows three characters per element plus the two brackets; the
      // builder grows if elements print longer.
      StringBuilder builder = new StringBuilder(length * 3 + 2);
      builder.append("[");
      int index = 0;

      while (index < length) {
         if (index > 0) {
            builder.append(", ");
         }

         Object element = array[offset + index];
         // An element that is the collection itself is written as a marker, so a collection that
         // contains itself does not recurse back into its own printing.
         if (element == self) {
            builder.append("(this Collection)");
         } else {
            builder.append(element);
         }

         ++index;
      }

      builder.append("]");
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }

  public static final void checkCompleted(CoroutineContext2 context) {
      // A context with no job under JobKey.INSTANCE passes, as does one whose job is still active.
      ScopeJob job = (ScopeJob) context.get(JobKey.INSTANCE);
      if (job != null && !job.isActive()) {
         // An inactive job is cast to CancellableJob and its exception is thrown, ending the
         // caller at this point.
         throw ((CancellableJob) job).getException();
      }
   }

  public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
      Cursor cursor = null;

      try {
         // Only the _data column is requested. A null cursor, or one with no rows, yields an empty
         // string rather than null.
         cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
         if (cursor == null || !cursor.moveToFirst()) {
            return "";
         }

         // Only the first row is read. getColumnIndexOrThrow raises IllegalArgumentException when
         // the column is absent, and the catch below turns that into an empty string.
         return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
      } catch (IllegalArgumentException e) {
         Locale.getDefault();
         e.getMessage();
         return "";
      } finally {
         // The finally block closes the cursor on every path, including the early returns and the
         // caught exception.
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * Only the first count slots are checked. The first null found throws NullPointerException,
    * with a message built from "at index " and that index.
    */
   public static void checkNoNulls(int count, Object[] array) {
      int index = 0;

      while (index < count) {
         if (array[index] == null) {
            throw new NullPointerException(CommonHelpers.concatStringInt("at index ", index));
         }

         ++index;
      }

   }

  /**
   * Sets slots fromIndex up to, but not including, toIndex to null. fromIndex >= toIndex changes
   * nothing, and an index past the array end throws ArrayIndexOutOfBoundsException.
   */
  public static final void fillNulls(int fromIndex, int toIndex, Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");

      while (fromIndex < toIndex) {
         array[fromIndex] = null;
         ++fromIndex;
      }

   }

  public static final Object runInScope(CoroutineContext2 context, Object receiver, Object threadState, Function2 block, CoroutineContinuation completion) {
      // The previous thread context is kept so the finally block can restore it, even when the
      // block throws.
      Object previousState = ThreadContextHelper.updateThreadContext(context, threadState);

      Object result;
      try {
         // The block receives the receiver and a ScopedCollector wrapping completion and context.
         // The arity-2 check runs before the invoke.
         ScopedCollector collector = new ScopedCollector(completion, context);
         TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
         result = block.invoke(receiver, collector);
      } finally {
         ThreadContextHelper.restoreThreadContext(context, previousState);
      }

      // A COROUTINE_SUSPENDED result is returned to the caller unchanged, like any other result.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         Intrinsics.checkNotNullParameter(completion, "frame");
      }

      return result;
   }
}
