/*
 * Turns a search state into the rows of the home search screen. buildItems reads only the given
 * ImHomeSearchUiState and localized strings from appContext, and it leaves mutableUiState
 * unchanged, so storing its result is up to the caller. Friends are filtered by
 * ContactsListBuilder and groups by a local name match, and then the mode decides the sections and
 * how many rows each one shows.
 */
package app.im.conversationgroup;

import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.im.group2.GroupRepository;
import imhome.ImHomeSearchMode;
import kotlin.collections.CollectionsKt;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.data.builder.ContactsListBuilder;
import com.ixrivel.feature.im.data.dto.SocialFriendData;
import com.ixrivel.feature.im.data.dto.SocialGroupData;
import com.ixrivel.feature.im.model.ImHomeSearchItem;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds the home search list from cached friends and groups. The screen reads uiState; only
 * this class writes mutableUiState.
 */
public final class ImHomeSearchViewModel extends BaseViewModel {
    public final Context appContext;
    public final GroupRepository friendRepository;
    public final MutableStateFlow<ImHomeSearchUiState> mutableUiState;
    public final ReadOnlyStateFlow<ImHomeSearchUiState> uiState;

    public ImHomeSearchViewModel(Context appCtx, GroupRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(appCtx, "appContext");
        Intrinsics.checkNotNullParameter(repository, "friendRepository");
        this.appContext = appCtx;
        this.friendRepository = repository;

        // The initial state is COMBINED with an empty keyword, all flags false, and the same empty
        // list for all three lists.
        List emptyList = EmptyList.INSTANCE;
        this.mutableUiState = StateFlowKt.MutableStateFlow(
            new ImHomeSearchUiState(
                ImHomeSearchMode.COMBINED,
                "",
                false,
                false,
                false,
                emptyList,
                emptyList,
                emptyList
            )
        );
        // uiState is built over the same flow object, so it reflects every value written to
        // mutableUiState.
        this.uiState = new ReadOnlyStateFlow<>(this.mutableUiState);
    }

    public final List<ImHomeSearchItem> buildItems(ImHomeSearchUiState state) {
        // items doubles as the empty result. A blank keyword returns it, and so do CONTACTS or
        // IM_GROUPS with no matches.
        List items = EmptyList.INSTANCE;
        // Example: "  bob " becomes "bob", while a keyword of only spaces returns no rows.
        String query = StringUtils.trim(state.keyword).toString();
        if(query.length() == 0) {
            return items;
        }
        ContactsListBuilder contacts = ContactsListBuilder.INSTANCE;
        // Friend matching rules live in ContactsListBuilder.filterFriends and get the trimmed
        // query.
        List<SocialFriendData> filteredFriends = contacts.filterFriends(state.allFriends, query);
        String groupQuery = StringUtils.trim(query).toString();
        List<SocialGroupData> filteredGroups;
        if(groupQuery.length() == 0) {
            filteredGroups = items;
        }
        else {
            // Only groups with a list display name are searched, matching remark, name or display name.
            ArrayList<SocialGroupData> namedGroups = new ArrayList<>();
            for(Object obj : ((Iterable)state.allGroups)) {
                if(((SocialGroupData)obj).hasGroupListDisplayName()) {
                    namedGroups.add((SocialGroupData)obj);
                }
            }
            ArrayList<SocialGroupData> matchedGroups = new ArrayList<>();
            for(SocialGroupData group : namedGroups) {
                List<?> matchers = ListUtils.asList(new String[]{
                    group.getUserGroupRemark(),
                    group.getGroupName(),
                    group.displayName()
                });
                for(Object obj : matchers) {
                    String name = (String)obj;
                    // This is a case-insensitive substring test: the query "fam" matches a remark
                    // of "Family". Null names are skipped, and the break adds a group at most once
                    // even when several of its names match.
                    if(name != null && StringUtils.containsIgnoreCase(name, groupQuery, true)) {
                        matchedGroups.add(group);
                        break;
                    }
                }
            }
            filteredGroups = matchedGroups;
        }
        switch(state.mode) {
            case COMBINED: {
                // Each section previews at most three rows, and hasMore is true only above three.
                // Example: 5 matching friends and 2 matching groups give a contacts header with
                // hasMore true and the first 3 contacts, then a groups header with hasMore false
                // and both groups. A section with no matches is left out entirely, so the list can
                // be empty.
                ArrayList combinedList = new ArrayList();
                if(!((Collection)filteredFriends).isEmpty()) {
                    String label = this.appContext.getString(R.string.im_home_search_contacts_title);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    boolean hasMore = filteredFriends.size() > 3;
                    // The "more" text and its MoreType go into the header so a tap can open the
                    // matching full list.
                    String text = this.appContext.getString(R.string.im_home_search_more_contacts);
                    ImHomeSearchItem.MoreType mType = ImHomeSearchItem.MoreType.CONTACTS;
                    combinedList.add(new ImHomeSearchItem.SectionHeader(label, hasMore, text, mType));
                    Iterable trimmedFriends = CollectionUtils2.take(((Iterable)filteredFriends), 3);
                    for(Object obj : trimmedFriends) {
                        combinedList.add(new ImHomeSearchItem.Contact(((SocialFriendData)obj)));
                    }
                }
                if(!((Collection)filteredGroups).isEmpty()) {
                    String groupLabel = this.appContext.getString(R.string.im_home_search_groups_title);
                    Intrinsics.checkNotNullExpressionValue(groupLabel, "getString(...)");
                    boolean hasMoreGroups = filteredGroups.size() > 3;
                    String moreGroupsText = this.appContext.getString(R.string.im_home_search_more_groups);
                    ImHomeSearchItem.MoreType gType = ImHomeSearchItem.MoreType.GROUPS;
                    combinedList.add(new ImHomeSearchItem.SectionHeader(groupLabel, hasMoreGroups, moreGroupsText, gType));
                    Iterable trimmedGroups = CollectionUtils2.take(((Iterable)filteredGroups), 3);
                    for(Object obj2 : trimmedGroups) {
                        combinedList.add(new ImHomeSearchItem.Group(((SocialGroupData)obj2)));
                    }
                }
                items = combinedList;
                break;
            }
            case CONTACTS: {
                // Lists every matched friend under one header that has no "more" text or type.
                // With no matches, items stays the shared empty list.
                if(!filteredFriends.isEmpty()) {
                    List routeList = CollectionsKt.createListBuilder();
                    String cTitle = this.appContext.getString(R.string.im_home_search_contacts_title);
                    Intrinsics.checkNotNullExpressionValue(cTitle, "getString(...)");
                    routeList.add(new ImHomeSearchItem.SectionHeader(cTitle, false, null, null));
                    for(Object obj3 : ((Iterable)filteredFriends)) {
                        routeList.add(new ImHomeSearchItem.Contact(((SocialFriendData)obj3)));
                    }
                    items = CollectionsKt.build(routeList);
                }
                break;
            }
            case IM_GROUPS: {
                // Every matched group that passes hasGroupListDisplayName follows one header
                // without a "more" link. The built list is returned as is.
                if(!filteredGroups.isEmpty()) {
                    List routeList = CollectionsKt.createListBuilder();
                    String gTitle = this.appContext.getString(R.string.im_home_search_groups_title);
                    Intrinsics.checkNotNullExpressionValue(gTitle, "getString(...)");
                    routeList.add(new ImHomeSearchItem.SectionHeader(gTitle, false, null, null));
                    for(Object obj4 : ((Iterable)filteredGroups)) {
                        if(((SocialGroupData)obj4).hasGroupListDisplayName()) {
                            routeList.add(new ImHomeSearchItem.Group(((SocialGroupData)obj4)));
                        }
                    }
                    List immutable = CollectionsKt.build(routeList);
                    items = immutable;
                }
                break;
            }
            default: {
                // Reached only for a mode that none of the three cases handles.
                throw new NoWhenBranchMatchedException();
            }
        }
        return items;
    }
}
