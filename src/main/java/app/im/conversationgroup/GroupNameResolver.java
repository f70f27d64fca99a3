/*
 * Suspend lambda that turns a list of ConversationVO and a group-exists flag into the UI state for
 * one conversation group, in one of two modes chosen by switchingField. Both modes find the
 * group's conversation in the list and use its trimmed remark as the display name, or its trimmed
 * nickname when the remark is blank. Mode 0 serves ConversationGroupViewModel2 and yields a
 * ConversationGroupRenameUiState. Any other mode serves ConversationGroupViewModel3 and also picks
 * a trimmed avatar for a ConversationGroupSettingsUiState. Each invoke builds a fresh resolver
 * that holds the arguments.
 */
package app.im.conversationgroup;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.service.im.api.ConversationVO;
import com.ixrivel.service.im.protocol.ImConversationIds;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GroupNameResolver extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public List sourceModel;
  public boolean L$1;
  /**
   * Selects the mode and also the view model type that viewModel must have: 0 needs a
   * ConversationGroupViewModel2 and any other value a ConversationGroupViewModel3, otherwise the
   * casts below throw.
   */
  public final int switchingField;
  public final BaseViewModel viewModel;

  public GroupNameResolver(BaseViewModel viewModel, Continuation continuation, int i) {
    super(3, continuation);
    this.switchingField = i;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int i = this.switchingField;
    // Default name, kept when no conversation matches or when the match has neither a usable
    // remark nor a nickname.
    String name = "";
    String candidate = null;
    BaseViewModel model = this.viewModel;
    switch (i) {
      case 0: {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.sourceModel;
        boolean groupExists = this.L$1;
        String groupId = ((ConversationGroupViewModel2) model).groupId;
        // An empty groupId never matches, so the search runs to the end and the name stays empty.
        // Otherwise, for example, groupId "g1" matches a type 2 conversation whose target id is "
        // g1 ", and matches any type whose resolved folder id is "g1".
        Iterator it = ((Iterable) list).iterator();
        Object next;
        ConversationVO conversationVO;
        // Finds the conversation of this group, by its folder id or, for conversation type 2, by its trimmed target id.
        do {
          if (!it.hasNext()) {
            next = null;
            break;
          }
          next = it.next();
          conversationVO = (ConversationVO) next;
        } while (groupId.length() == 0
            || !Intrinsics.areEqual(ImConversationIds.INSTANCE.resolveConversationGroupFolderId(conversationVO.getConversationId()),
            groupId)
            && (conversationVO.getConversationType() != 2
            || !Intrinsics.areEqual(StringsKt.trim((CharSequence) conversationVO.getTargetId()).toString(), groupId)));
        ConversationVO conversationVO2 = (ConversationVO) next;
        if (conversationVO2 != null) {
          String remark = conversationVO2.getRemark();
          String trimmedRemark;
          if (remark != null) {
            trimmedRemark = StringsKt.trim((CharSequence) remark).toString();
          } else {
            trimmedRemark = null;
          }
          // A null remark is treated like a blank one, so the nickname is tried next.
          if (trimmedRemark == null) {
            trimmedRemark = "";
          }
          // Example: remark "  " with nickname " Team A " gives "Team A", while any non-blank
          // remark wins even when a nickname exists.
          if (StringsKt.isBlank(trimmedRemark)) {
            String nickName = conversationVO2.getNickName();
            if (nickName != null) {
              candidate = StringsKt.trim((CharSequence) nickName).toString();
            }
            // A null nickname leaves name as the empty string.
            if (candidate != null) {
              name = candidate;
            }
          } else {
            name = trimmedRemark;
          }
        }
        // isResolved is true even when no conversation matched; in that case name is empty.
        return new ConversationGroupRenameUiState(name, groupExists, true);
      }
      default: {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Same search as mode 0, with groupId read from the ConversationGroupViewModel3.
        List list = (List) this.sourceModel;
        boolean groupExists = this.L$1;
        Iterable iterable = (Iterable) list;
        ConversationGroupViewModel3 groupViewModel = (ConversationGroupViewModel3) model;
        Iterator it2 = iterable.iterator();
        Object next2;
        ConversationVO conversationVO3;
        String groupId;
        do {
          if (!it2.hasNext()) {
            next2 = null;
            break;
          }
          next2 = it2.next();
          conversationVO3 = (ConversationVO) next2;
          groupId = groupViewModel.groupId;
        } while (groupId.length() == 0
            || !Intrinsics.areEqual(ImConversationIds.INSTANCE.resolveConversationGroupFolderId(conversationVO3.getConversationId()),
            groupId)
            && (conversationVO3.getConversationType() != 2
            || !Intrinsics.areEqual(StringsKt.trim((CharSequence) conversationVO3.getTargetId()).toString(), groupId)));
        ConversationVO conversationVO4 = (ConversationVO) next2;
        String displayName;
        // displayName stays null only when no conversation matched, and name then keeps its empty
        // default; a match with a blank remark and a null nickname also gives an empty name.
        if (conversationVO4 != null) {
          String remark = conversationVO4.getRemark();
          if (remark != null) {
            displayName = StringsKt.trim((CharSequence) remark).toString();
          } else {
            displayName = null;
          }
          if (displayName == null) {
            displayName = "";
          }
          if (StringsKt.isBlank(displayName)) {
            String nickName = conversationVO4.getNickName();
            if (nickName != null) {
              displayName = StringsKt.trim((CharSequence) nickName).toString();
            } else {
              displayName = null;
            }
            if (displayName == null) {
              displayName = "";
            }
          }
        } else {
          displayName = null;
        }
        if (displayName != null) {
          name = displayName;
        }
        // The avatar is kept only when it is non-empty after trimming, so "  " or a missing
        // conversation leaves candidate null and the state carries no avatar URI.
        if (conversationVO4 != null) {
          String avatar = conversationVO4.getAvatar();
          if (avatar != null) {
            String trimmedAvatar = StringsKt.trim((CharSequence) avatar).toString();
            if (trimmedAvatar != null && trimmedAvatar.length() > 0) {
              candidate = trimmedAvatar;
            }
          }
        }
        return new ConversationGroupSettingsUiState(name, candidate, groupExists, true);
      }
    }
  }

  /**
   * Builds a new resolver with the same mode and view model, stores the list and the flag in it
   * and runs it at once with Unit, leaving this instance's own fields untouched.
   */
  public final Object runWith(List list, boolean groupExists, Continuation continuation) {
    Unit unit = Unit.INSTANCE;
    int i = this.switchingField;
    BaseViewModel model = this.viewModel;
    switch (i) {
      case 0: {
        GroupNameResolver resolver = new GroupNameResolver((ConversationGroupViewModel2) model, continuation, 0);
        resolver.sourceModel = (List) list;
        resolver.L$1 = groupExists;
        return resolver.invokeSuspend(unit);
      }
      default: {
        GroupNameResolver resolver2 = new GroupNameResolver((ConversationGroupViewModel3) model, continuation, 1);
        resolver2.sourceModel = (List) list;
        resolver2.L$1 = groupExists;
        return resolver2.invokeSuspend(unit);
      }
    }
  }

  @Override // kotlin.jvm.functions.Function3
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    // Both branches do the same work, because runWith picks the mode itself; the second argument
    // is cast to Boolean and unboxed.
    switch (switchingField) {
      case 0:
        return runWith((List) obj, (Boolean) obj2, (Continuation) obj3);
      default:
        return runWith((List) obj, (Boolean) obj2, (Continuation) obj3);
    }
  }
}
