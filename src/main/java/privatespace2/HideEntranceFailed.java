/*
 * UI state for a failed attempt to hide the entrance, carrying one boolean, revertTo, which alone
 * decides equality and the hash.
 */
package privatespace2;

/**
 * 隐藏入口失败
 */
public final class HideEntranceFailed extends CallUiState {
    public final boolean revertTo;

    public HideEntranceFailed(boolean revertTo) {
        this.revertTo = revertTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return revertTo == ((HideEntranceFailed) o).revertTo;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(revertTo);
    }

    @Override
    public String toString() {
        return "HideEntranceFailed(revertTo=" + revertTo + ")";
    }
}
