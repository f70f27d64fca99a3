/*
 * Groups profile tags into four category lists and precomputes allTags, their concatenation.
 * Equality, hashing and toString use only the four lists, since allTags is derived from them and
 * adds nothing to compare.
 */
package app.profile;

import kotlin.collections.CollectionsKt;
import java.util.Collection;
import java.util.List;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class EditProfileTagCatalog {
   public final List<com.ixrivel.core.model.UserTag> teaWineTags;
   public final List<com.ixrivel.core.model.UserTag> hobbyTags;
   public final List<com.ixrivel.core.model.UserTag> careerTags;
   public final List<com.ixrivel.core.model.UserTag> drinkingCapacityTags;
   public final List<com.ixrivel.core.model.UserTag> allTags;

   public EditProfileTagCatalog(List teaWineTags, List hobbyTags, List careerTags, List drinkingCapacityTags) {
      this.teaWineTags = teaWineTags;
      this.hobbyTags = hobbyTags;
      this.careerTags = careerTags;
      this.drinkingCapacityTags = drinkingCapacityTags;
      // allTags is built once, in the order tea/wine, hobby, career, drinking capacity. For
      // example, lists of 2, 3, 1 and 4 tags give 10 entries, with the hobby tags at positions 2
      // to 4.
      Collection teaWine = (Collection)teaWineTags;
      List withHobbies = CollectionsKt.plus(teaWine, (Iterable)hobbyTags);
      List withCareers = CollectionsKt.plus(withHobbies, (Iterable)careerTags);
      this.allTags = CollectionsKt.plus(withCareers, (Iterable)drinkingCapacityTags);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditProfileTagCatalog)) {
         return false;
      } else {
         EditProfileTagCatalog that = (EditProfileTagCatalog)other;
         // The lists are compared in declaration order with Intrinsics.areEqual, stopping at the
         // first mismatch.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.teaWineTags, that.teaWineTags)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hobbyTags, that.hobbyTags)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.careerTags, that.careerTags)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.drinkingCapacityTags, that.drinkingCapacityTags);
         }
      }
   }

   @Override
   public int hashCode() {
      // The four list hashes are chained with multiplier 31: the middle two steps go through
      // DaoUtils.hashCombine, and the last list's hash is added at the end.
      int hash = this.teaWineTags.hashCode() * 31;
      int withHobbies = DaoUtils.hashCombine(this.hobbyTags, hash, 31);
      int withCareers = DaoUtils.hashCombine(this.careerTags, withHobbies, 31);
      return this.drinkingCapacityTags.hashCode() + withCareers;
   }

   @Override
   public String toString() {
      List teaWine = this.teaWineTags;
      List hobbies = this.hobbyTags;
      List careers = this.careerTags;
      List drinkingCapacity = this.drinkingCapacityTags;
      return "EditProfileTagCatalog(teaWineTags=" + teaWine + ", hobbyTags=" + hobbies + ", careerTags=" + careers + ", drinkingCapacityTags=" + drinkingCapacity + ")";
   }
}
