/*
 * Runs the invite or remove callback of a MembersAdapter when its row is clicked, picking between
 * them by the kind fixed at construction.
 */
package app.groupapply;

import android.view.View;

public final class MembersClickListener implements View.OnClickListener {
    // 0 handles the invite row, anything else the remove row.
    public final int kind;
    public final MembersAdapter adapter;

    public MembersClickListener(MembersAdapter membersAdapter, int kind) {
        this.kind = kind;
        this.adapter = membersAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        MembersAdapter membersAdapter = this.adapter;
        // Kind 0 calls onInviteClick, and every other kind, such as the 1 used for remove rows,
        // calls onRemoveClick.
        switch (kind) {
            case 0:
                membersAdapter.onInviteClick.invoke();
                return;
            default:
                int removeType = RemoveHolder.VIEW_TYPE;
                membersAdapter.onRemoveClick.invoke();
                return;
        }
    }
}
