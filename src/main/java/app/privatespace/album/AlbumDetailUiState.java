/*
 * Immutable snapshot of what the album detail screen shows: the album's identity, its raw photo
 * list, the same photos arranged as display items for the grid, and flags for the empty view and
 * for multi-select mode with its chosen ids. A state is built either by the constructor or by
 * copy$default, which takes selected fields from an existing state and the rest from its
 * arguments. equals and hashCode compare by value, so two snapshots with equal contents count as
 * the same. The constructor stores the list and set references exactly as passed.
 */
package app.privatespace.album;

import java.util.List;
import java.util.Set;

import hashing.HashUtils;

import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem;
import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumDetailUiState {

    public final String albumId;
    public final String albumName;
    public final boolean isDefaultAlbum;

    public final List<PrivateSpacePhotoItem> photos;
    /**
     * DisplayItem entries, such as SectionHeaderItem headers and MediaItem tiles, that the grid
     * renders in order.
     */
    public final List<DisplayItem> groupedItems;

    public final boolean showEmpty;
    public final boolean selectionMode;
    public final Set<String> selectedIds;
    /**
     * Takes a raw List and Set, so element types are not checked at compile time; the fields then
     * hold the caller's references, not copies.
     */
    public AlbumDetailUiState(String albumId, String albumName,
                              boolean isDefaultAlbum, List photos,
                              List groupedItems,
                              boolean showEmpty, boolean selectionMode,
                              Set selectedIds) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.isDefaultAlbum = isDefaultAlbum;
        this.photos = photos;
        this.groupedItems = groupedItems;
        this.showEmpty = showEmpty;
        this.selectionMode = selectionMode;
        this.selectedIds = selectedIds;
    }
    /**
     * 复制所有的属性
     */
    public static app.privatespace.album.AlbumDetailUiState copy$default(app.privatespace.album.AlbumDetailUiState albumDetailUiState, String albumId, String albumName, boolean isDefaultAlbum, List photos, List groupedItems, boolean showEmpty, boolean selectionMode, Set selectedIds, int mask) {
        // Each set bit in mask means "take this field from the source state": albumId 1, albumName
        // 2, isDefaultAlbum 4, photos 8, groupedItems 16, showEmpty 32, selectionMode 64,
        // selectedIds 128. For example, mask 191 (255 minus 64) copies every field except
        // selectionMode, which comes from the argument.
        if ((mask & 1) != 0) {
            albumId = albumDetailUiState.albumId;
        }
        if ((mask & 2) != 0) {
            albumName = albumDetailUiState.albumName;
        }
        if ((mask & 4) != 0) {
            isDefaultAlbum = albumDetailUiState.isDefaultAlbum;
        }
        if ((mask & 8) != 0) {
            photos = albumDetailUiState.photos;
        }
        if ((mask & 16) != 0) {
            groupedItems = albumDetailUiState.groupedItems;
        }
        if ((mask & 32) != 0) {
            showEmpty = albumDetailUiState.showEmpty;
        }
        if ((mask & 64) != 0) {
            selectionMode = albumDetailUiState.selectionMode;
        }
        if ((mask & 128) != 0) {
            selectedIds = albumDetailUiState.selectedIds;
        }
        // A new object is built even when mask is 255, so the result equals the source but is a
        // different instance.
        return new app.privatespace.album.AlbumDetailUiState(albumId, albumName, isDefaultAlbum, photos, groupedItems, showEmpty, selectionMode, selectedIds);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof app.privatespace.album.AlbumDetailUiState)) return false;
        app.privatespace.album.AlbumDetailUiState b = (app.privatespace.album.AlbumDetailUiState)other;
        // Intrinsics.areEqual is null-safe, so a null field equals only a null field. The lists
        // are compared element by element in order through List.equals, and selectedIds through
        // Set.equals, which ignores order.
        if (!Intrinsics.areEqual(this.albumId, b.albumId)) return false;
        if (!Intrinsics.areEqual(this.albumName, b.albumName)) return false;
        if (this.isDefaultAlbum != b.isDefaultAlbum) return false;
        if (!Intrinsics.areEqual(this.photos, b.photos)) return false;
        if (!Intrinsics.areEqual(this.groupedItems, b.groupedItems)) return false;
        if (this.showEmpty != b.showEmpty) return false;
        if (this.selectionMode != b.selectionMode) return false;
        if (!Intrinsics.areEqual(this.selectedIds, b.selectedIds)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // albumId and selectedIds are dereferenced directly, so hashCode needs both to be
        // non-null. The other fields are folded in through helpers that take the running value and
        // the multiplier 31, in the same field order that equals uses.
        int hashCode = this.albumId.hashCode() * 31;
        hashCode = HashUtils.hashCombineString(this.albumName, hashCode, 31);
        hashCode = HashUtils.hashCombineBoolean(this.isDefaultAlbum, hashCode, 31);
        hashCode = DaoUtils.hashCombine(this.photos, hashCode, 31);
        hashCode = DaoUtils.hashCombine(this.groupedItems, hashCode, 31);
        hashCode = HashUtils.hashCombineBoolean(this.showEmpty, hashCode, 31);
        hashCode = HashUtils.hashCombineBoolean(this.selectionMode, hashCode, 31);
        hashCode = this.selectedIds.hashCode() + hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("AlbumDetailUiState(albumId=").append(this.albumId)
                .append(", albumName=").append(this.albumName)
                .append(", isDefaultAlbum=").append(this.isDefaultAlbum)
                .append(", photos=").append(this.photos)
                .append(", groupedItems=").append(this.groupedItems)
                .append(", showEmpty=").append(this.showEmpty)
                .append(", selectionMode=").append(this.selectionMode)
                .append(", selectedIds=").append(this.selectedIds)
                .append(')').toString();
    }
}
