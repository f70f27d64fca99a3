/*
 * Keeps the member-list state for a private-space group and exposes it through a read-only state
 * flow. loadGroup records the ids, marks the state as loading and hands the fetch to
 * GroupMembersLoader. The constructor passes this view model to MembersRevisionCollector.collect.
 * filterMembers builds the shown admin and regular lists from the unfiltered lists held in fields,
 * and keeps the count at the full total. Both methods that change the state retry a read,
 * copy$default and compareAndSet cycle until it succeeds, so a concurrent change is not
 * overwritten.
 */
package app.privatespace.group;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.common.flow.SharedFlowFactory;
import app.groupapply.Member;
import app.im.group2.GroupRepository;
import Q4.U5_2;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密空间群组成员列表ViewModel 负责管理群组成员数据与搜索过滤
 */
public final class PrivateSpaceGroupMembersViewModel extends BaseViewModel {

  public final PrivateSpaceRepository repository;

  public final GroupRepository friendRepository;

  public final MutableStateFlow mutableState;

  public final ReadOnlyStateFlow state;

  /**
   * This is the unfiltered admin list that filterMembers reads, while the state may hold only a
   * filtered subset. It starts as the shared empty list.
   */
  public List adminMembers;

  public List regularMembers;

  public long labelId;

  public long groupId;

  /**
   * These three flags are copied into the state on every filterMembers call. loadGroup's mask
   * keeps the state's existing values instead.
   */
  public boolean canManage;

  public boolean showInviteAction;

  public boolean showRemoveAction;

  /**
   * 构造函数
   *
   * @param repository 私密空间仓库
   * @param friendRepository 好友仓库
   */
  public PrivateSpaceGroupMembersViewModel(PrivateSpaceRepository repository,
      GroupRepository friendRepository) {
    Intrinsics.checkNotNullParameter(repository, "privateSpaceRepository");
    Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
    this.repository = repository;
    this.friendRepository = friendRepository;
    EmptyList emptyList = EmptyList.INSTANCE;
    this.mutableState = SharedFlowFactory.createStateFlow(new GroupMembersUiState(0L, 0L, 0, "",
        emptyList, emptyList, false, false, false, false, false));
    this.state = new ReadOnlyStateFlow(mutableState);
    this.adminMembers = emptyList;
    this.regularMembers = emptyList;

    // 启动成员数据收集协程
    U5_2.i(ViewModelKt.getViewModelScope(this), null, 0,
        (scope, completion) -> MembersRevisionCollector.INSTANCE.collect(this, (kotlin.coroutines.Continuation) completion), 3);
  }

  /**
   * 根据关键词搜索过滤成员 在管理员和普通成员中分别进行忽略大小写的包含匹配
   *
   * @param keyword 搜索关键词
   */
  public final void filterMembers(String keyword) {
    // An empty keyword after trimming keeps both lists as they are, so clearing the search
    // restores the full lists.
    String normalizedKeyword = StringUtils.trim(keyword).toString();

    // 过滤管理员
    List filteredAdmins;
    if (normalizedKeyword.length() == 0) {
      filteredAdmins = adminMembers;
    } else {
      Iterable<Member> adminMembersList = adminMembers;
      filteredAdmins = new ArrayList();
      for (Object element : adminMembersList) {
        Member member = (Member) element;
        // Matches each Member's name against the keyword. Kept members stay in their original
        // order.
        if (StringUtils.contains(member.name, normalizedKeyword, true)) {
          filteredAdmins.add(element);
        }
      }
    }

    // 过滤普通成员
    List filteredRegulars;
    if (normalizedKeyword.length() == 0) {
      filteredRegulars = regularMembers;
    } else {
      Iterable<Member> regularMembersList = regularMembers;
      filteredRegulars = new ArrayList();
      for (Object element : regularMembersList) {
        Member member = (Member) element;
        if (StringUtils.contains(member.name, normalizedKeyword, true)) {
          filteredRegulars.add(element);
        }
      }
    }

    // 计算总成员数
    int totalMemberCount = adminMembers.size() + regularMembers.size();

    // 原子更新UI状态
    MutableStateFlow stateFlow = mutableState;
    while (true) {
      Object currentState = stateFlow.getValue();
      GroupMembersUiState currentUiState = (GroupMembersUiState) currentState;
      // For example, with 2 admins and 5 regular members and a keyword matching one admin, the
      // lists hold 1 and 0 entries but memberCount is 7.
      GroupMembersUiState newState = GroupMembersUiState.copy$default(
          currentUiState,
          0L,                          // labelId - 保持不变
          0L,                          // groupId - 保持不变
          totalMemberCount,            // memberCount - 更新为未过滤的总数
          null,                        // searchKeyword - 保持不变
          filteredAdmins,              // adminMembers - 更新为过滤后的管理员列表
          filteredRegulars,            // regularMembers - 更新为过滤后的普通成员列表
          false,                       // loading - 设置为false
          false,                       // loadFailed - 设置为false
          canManage,                   // canManage
          showInviteAction,            // showInviteAction
          showRemoveAction,            // showRemoveAction
          11                           // mask - 0b1011，保留labelId、groupId、searchKeyword
      );

      // This fails when another update replaced the state after getValue. The loop then rereads
      // the state and rebuilds the copy from the newer value.
      if (stateFlow.compareAndSet(currentState, newState)) {
        return;
      }
    }
  }


  /**
   * 加载指定群组的信息 更新UI为加载中状态并启动加载协程
   *
   * @param labelIdParam 隐私标签ID
   * @param groupIdParam 群组ID
   * @param forceRefresh 是否强制加载，true表示即使有其他加载操作也会执行
   */
  public final void loadGroup(long labelIdParam, long groupIdParam, boolean forceRefresh) {
    // 参数校验，labelId必须有效
    if (labelIdParam <= 0L) return;

    // 防止重复加载，除非强制刷新
    MutableStateFlow stateFlow = mutableState;
    // Stops when forceRefresh is false and a load is already running: loading true with
    // forceRefresh false returns here, while forceRefresh true always continues.
    if ((forceRefresh || !((GroupMembersUiState) stateFlow.getValue()).loading) == false) return;

    // 更新当前群组信息
    labelId = labelIdParam;
    groupId = groupIdParam;

    // 设置加载状态，更新UI显示
    while (true) {
      GroupMembersUiState currentState = (GroupMembersUiState) stateFlow.getValue();
      // Mask 1852 sets bits 4, 8, 0x10, 0x20, 0x100, 0x200 and 0x400. The count, keyword, both
      // lists and the three action flags therefore come from the old state, and the zeros, nulls
      // and falses passed for them are ignored.
      GroupMembersUiState newState = GroupMembersUiState.copy$default(
          currentState,
          labelIdParam,   // labelId - 更新标签ID
          groupIdParam,   // groupId - 更新群组ID
          0,              // memberCount - 保持不变
          null,           // searchKeyword - 保持不变
          null,           // adminMembers - 保持不变
          null,           // regularMembers - 保持不变
          true,           // loading - 设置为true
          false,          // loadFailed - 重置为false
          false,          // canManage - 保持不变
          false,          // showInviteAction - 保持不变
          false,          // showRemoveAction - 保持不变
          1852            // mask - 0b11100111100，只更新labelId、groupId、loading、loadFailed
      );

      // The loop exits only after the loading state is stored, so the loader starts after
      // observers can see loading as true.
      if (stateFlow.compareAndSet(currentState, newState)) {
        break;
      }
    }

    // 启动协程，加载群组数据
    U5_2.i(ViewModelKt.getViewModelScope(this), null, 0,
        (scope, completion) -> new GroupMembersLoader(groupIdParam, this, labelIdParam).load((kotlin.coroutines.Continuation) completion), 3);
  }
}
