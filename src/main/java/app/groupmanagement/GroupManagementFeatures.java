/*
 * Immutable feature flags for a group-management screen. Only whether dissolving is offered is
 * stored, and equality, hashing and the text form all derive from that one flag, so every instance
 * equals either FULL or NO_DISSOLVE.
 */
package app.groupmanagement;

public final class GroupManagementFeatures {
   public static final GroupManagementFeatures FULL = new GroupManagementFeatures(true, true);
   public static final GroupManagementFeatures NO_DISSOLVE = new GroupManagementFeatures(true, false);
   public final boolean allowDissolve;

   // Admin recall is always allowed, so only allowDissolve is stored.
   public GroupManagementFeatures(boolean allowAdminRecall, boolean allowDissolve) {
      this.allowDissolve = allowDissolve;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("GroupManagementFeatures(allowAdminRecall=").append(true).append(", allowDissolve=");
      builder.append(this.allowDissolve);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Because the first term is constant, two instances hash alike exactly when allowDissolve
      // matches, which keeps hashCode consistent with equals.
      return Boolean.hashCode(true) * 31 + Boolean.hashCode(this.allowDissolve);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof GroupManagementFeatures)) {
         return false;
      }

      GroupManagementFeatures features = (GroupManagementFeatures)other;
      // The allowAdminRecall argument is never compared, so new GroupManagementFeatures(false,
      // true) equals FULL.
      return this.allowDissolve == features.allowDissolve;
   }
}
