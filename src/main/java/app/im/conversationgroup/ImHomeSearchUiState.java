/*
 * Immutable state of the IM home search screen. It holds the mode, the typed keyword, three load
 * flags, the full cached friend and group lists, and the rows already built from them.
 * copyWith$default derives a changed copy under a bit mask, and isEmptyResult reports a typed
 * keyword that produced no rows.
 */
package app.im.conversationgroup;

import com.ixrivel.feature.im.data.dto.SocialFriendData;
import com.ixrivel.feature.im.data.dto.SocialGroupData;
import com.ixrivel.feature.im.model.ImHomeSearchItem;
import hashing.HashUtils;
import imhome.ImHomeSearchMode;
import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderUtils;
import text.StringUtils;

import java.util.List;

public final class ImHomeSearchUiState {
    /**
     * Chooses which sections ImHomeSearchViewModel.buildItems produces: a combined preview,
     * contacts only, or groups only.
     */
    public final ImHomeSearchMode mode;
    /**
     * Stored untrimmed; isEmptyResult and buildItems trim it before use.
     */
    public final String keyword;
    public final boolean loading;
    public final boolean loadFailed;
    public final boolean dataLoaded;
    /**
     * allFriends and allGroups are the full sets searched, while listItems holds the rows already
     * derived from them.
     */
    public final List<SocialFriendData> allFriends;
    public final List<SocialGroupData> allGroups;
    public final List<ImHomeSearchItem> listItems;

    public ImHomeSearchUiState(ImHomeSearchMode mode, String keyword, boolean loading, boolean loadFailed,
                               boolean dataLoaded, List allFriends, List allGroups, List listItems) {
        // Every reference field must be non-null; an empty list stands for "none".
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(allFriends, "allFriends");
        Intrinsics.checkNotNullParameter(allGroups, "allGroups");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        this.mode = mode;
        this.keyword = keyword;
        this.loading = loading;
        this.loadFailed = loadFailed;
        this.dataLoaded = dataLoaded;
        this.allFriends = allFriends;
        this.allGroups = allGroups;
        this.listItems = listItems;
    }

    // Each set bit in mask keeps the instance's current value for that parameter.
    public static ImHomeSearchUiState copyWith$default(ImHomeSearchUiState instance, ImHomeSearchMode mode, String keyword, boolean loading, boolean loadFailed, boolean dataLoaded, List allFriends, List allGroups, List listItems, int mask) {
        // Example: to change only the keyword, pass mask 0xFF minus 0x02 = 0xFD. Every bit except
        // bit 0x02 is set, so the seven other fields come from the instance and only the keyword
        // argument is used.
        ImHomeSearchMode newMode = (mask & 1) != 0 ? instance.mode : mode;
        String newKeyword = (mask & 2) != 0 ? instance.keyword : keyword;
        boolean newLoading = (mask & 4) != 0 ? instance.loading : loading;
        boolean newLoadFailed = (mask & 8) != 0 ? instance.loadFailed : loadFailed;
        boolean newDataLoaded = (mask & 0x10) != 0 ? instance.dataLoaded : dataLoaded;
        List newFriends = (mask & 0x20) != 0 ? instance.allFriends : allFriends;
        List newGroups = (mask & 0x40) != 0 ? instance.allGroups : allGroups;
        List newItems = (mask & 0x80) != 0 ? instance.listItems : listItems;
        // The null checks run after the mask is resolved, so a null argument is fine when its bit
        // is set, because the instance's value replaces it.
        Intrinsics.checkNotNullParameter(newMode, "mode");
        Intrinsics.checkNotNullParameter(newKeyword, "keyword");
        Intrinsics.checkNotNullParameter(newFriends, "allFriends");
        Intrinsics.checkNotNullParameter(newGroups, "allGroups");
        Intrinsics.checkNotNullParameter(newItems, "listItems");
        return new ImHomeSearchUiState(newMode, newKeyword, newLoading, newLoadFailed, newDataLoaded, newFriends, newGroups, newItems);
    }

    public final boolean isEmptyResult() {
        // Example: the keyword "  " trims to empty, so the result is false even with no rows. "ab"
        // with loading false and an empty listItems gives true. While loading, the result is
        // always false, and loadFailed and dataLoaded are not consulted.
        return StringUtils.trim(this.keyword).toString().length() > 0 && !this.loading && this.listItems.isEmpty();
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ImHomeSearchUiState)) {
            return false;
        }
        if(this.mode != ((ImHomeSearchUiState)other).mode) {
            return false;
        }
        if(!Intrinsics.areEqual(this.keyword, ((ImHomeSearchUiState)other).keyword)) {
            return false;
        }
        if(this.loading != ((ImHomeSearchUiState)other).loading) {
            return false;
        }
        if(this.loadFailed != ((ImHomeSearchUiState)other).loadFailed) {
            return false;
        }
        if(this.dataLoaded != ((ImHomeSearchUiState)other).dataLoaded) {
            return false;
        }
        if(!Intrinsics.areEqual(this.allFriends, ((ImHomeSearchUiState)other).allFriends)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.allGroups, ((ImHomeSearchUiState)other).allGroups)) {
            return false;
        }
        return Intrinsics.areEqual(this.listItems, ((ImHomeSearchUiState)other).listItems);
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in declaration order: mode times 31, then keyword, the three
        // flags, allFriends and allGroups, and finally listItems' hash is added. mode uses
        // Enum.hashCode, which is identity based, so the value can differ between process runs.
        int v = HashUtils.hashString(this.keyword, this.mode.hashCode() * 0x1F, 0x1F);
        return this.listItems.hashCode() + HashUtils.hashCombine(this.allGroups, HashUtils.hashCombine(this.allFriends, HashUtils.hashBoolean(this.dataLoaded, HashUtils.hashBoolean(this.loadFailed, HashUtils.hashBoolean(this.loading, v, 0x1F), 0x1F), 0x1F), 0x1F), 0x1F);
    }

    @Override
    public final String toString() {
        // Lists are appended through their own toString, so a large allFriends makes long output.
        StringBuilder builder = new StringBuilder("ImHomeSearchUiState(mode=");
        builder.append(this.mode);
        builder.append(", keyword=");
        builder.append(this.keyword);
        builder.append(", loading=");
        builder.append(this.loading);
        builder.append(", loadFailed=");
        builder.append(this.loadFailed);
        builder.append(", dataLoaded=");
        builder.append(this.dataLoaded);
        builder.append(", allFriends=");
        builder.append(this.allFriends);
        builder.append(", allGroups=");
        builder.append(this.allGroups);
        builder.append(", listItems=");
        return StringBuilderUtils.appendValue(builder, this.listItems, ")");
    }
}
