/*
 * Pairs a flag for whether multi-select is on with the set of selected ids. States compare by
 * value, so two states with the same flag and the same ids are equal.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class ChatSelectionState {
   public final boolean selectionMode;
   public final Set selectedIds;

   public ChatSelectionState() {
      // The default state has selection off and uses an empty set.
      this(false, SetsKt.emptySet());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatSelectionState)) {
         return false;
      } else {
         ChatSelectionState other2 = (ChatSelectionState) other;
         boolean otherSelectionMode = other2.selectionMode;
         if (this.selectionMode != otherSelectionMode) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedIds, other2.selectedIds)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the flag's hash times 31 plus the set's hash, which matches the two fields
      // that equals checks.
      int result = Boolean.hashCode(this.selectionMode) * 31;
      return this.selectedIds.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "ChatSelectionState(selectionMode=" + this.selectionMode + ", selectedIds=" + this.selectedIds + ")";
   }

   public ChatSelectionState(boolean selectionMode, Set selectedIds) {
      this.selectionMode = selectionMode;
      this.selectedIds = selectedIds;
   }
}
