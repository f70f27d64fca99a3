/*
 * Mutable pair holding the next page number to request and whether more pages are expected, with
 * value equality over both fields.
 */
package app.mall.main;

public final class CategoryPageFetchState {
    /**
     * Both fields are public and mutable, so changing one while the object sits in a hash-based
     * collection changes its hash and makes it hard to find there.
     */
    public int nextPage;
    public boolean expectHasMore;

    public CategoryPageFetchState(int nextPage, boolean expectHasMore) {
        this.nextPage = nextPage;
        this.expectHasMore = expectHasMore;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryPageFetchState)) {
            return false;
        }
        CategoryPageFetchState categoryPageFetchState = (CategoryPageFetchState) o;
        if (this.nextPage != categoryPageFetchState.nextPage) {
            return false;
        }
        return this.expectHasMore == categoryPageFetchState.expectHasMore;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so nextPage 2 with true hashes
        // to 62 + 1231 = 1293.
        return Boolean.hashCode(this.expectHasMore) + (Integer.hashCode(this.nextPage) * 31);
    }

    public String toString() {
        return "CategoryPageFetchState(nextPage=" + this.nextPage + ", expectHasMore=" + this.expectHasMore + ")";
    }
}
