/*
 * Holds a member-row binding for MembersAdapter plus the adapter, whose onMemberClick the bound
 * listener calls with the row's Member.
 */
package app.groupapply;

import app.ui.binding.ReasonRowViewBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MemberHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final MembersAdapter adapter;
    public final ReasonRowViewBinding binding;

    static {
        // 0 is the view type getItemViewType gives Member items.
        VIEW_TYPE = 0;
    }

    public MemberHolder(MembersAdapter adapter, ReasonRowViewBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
