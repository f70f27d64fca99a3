/*
 * Mutable paging state whose equality, hash and text are all derived from nextPage and
 * expectHasMore.
 */
package app.mall.shop;

/**
 * 类目分页拉取状态：下一页页码与是否预期还有更多数据。
 */
public final class CategoryPageFetchState {
    public int nextPage;
    public boolean expectHasMore;

    public CategoryPageFetchState(final int nextPage, final boolean expectHasMore) {
        this.nextPage = nextPage;
        this.expectHasMore = expectHasMore;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryPageFetchState)) {
            return false;
        }
        final CategoryPageFetchState categoryPageFetchState = (CategoryPageFetchState)o;
        return this.nextPage == categoryPageFetchState.nextPage && this.expectHasMore == categoryPageFetchState.expectHasMore;
    }

    @Override
    public final int hashCode() {
        // Example: nextPage 2 with expectHasMore true gives 2 * 31 + 1231 = 1293. Because both
        // fields are mutable, changing one after the state is used as a hash key changes its hash.
        final int n = Integer.hashCode(this.nextPage);
        final int expectHasMore = Boolean.hashCode(this.expectHasMore);
        return n * 31 + expectHasMore;
    }

    @Override
    public final String toString() {
        return "CategoryPageFetchState(nextPage=" + this.nextPage + ", expectHasMore=" + this.expectHasMore + ')';
    }
}
