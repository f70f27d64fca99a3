/*
 * Runs one of two deferred actions on a SearchView, chosen by type: 0 calls its u method, and any
 * other value clears the H0.b_2 adapter through b(null) when that adapter is a k1_2.
 */
package app.ui2;

import androidx.appcompat.widget.SearchView;

import app.ui2.k1_2;

public final class SearchViewRunnable implements Runnable {
    public final int type;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int type) {
        this.type = type;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.searchView.u();
                return;
            default:
                H0.b_2 adapter = this.searchView.O;
                // The instanceof check also skips a null adapter.
                if (adapter instanceof k1_2) {
                    adapter.b(null);
                    return;
                }
                return;
        }
    }
}
