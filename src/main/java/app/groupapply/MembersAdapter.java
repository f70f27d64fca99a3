/*
 * Drives a RecyclerView of members mixed with Invite and Remove rows, taking the complete row list
 * from the caller through submitList. getItemViewType maps each item to 0, 1 or 2, and
 * onCreateViewHolder builds a MemberHolder, InviteHolder or RemoveHolder for those types.
 * onBindViewHolder fills member rows and attaches listeners that call the three constructor
 * callbacks. The items list is state shared by every override and is read by position.
 */
package app.groupapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.NoWhenBranchMatchedException;
import app.location2.MediaPermissionHelper;
import app.ui.binding.ReasonRowViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Objects;

import text.StringUtils;
import ui.binding.ConfirmReceiveContinuation;

public final class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function0<Unit> onInviteClick;
    public final Function0<Unit> onRemoveClick;
    public final Function1<Member, Unit> onMemberClick;
    public final ArrayList<MemberListItem> items;

    public MembersAdapter(Function0<Unit> onInviteClick, Function0<Unit> onRemoveClick, Function1<Member, Unit> onMemberClick) {
        this.onInviteClick = onInviteClick;
        this.onRemoveClick = onRemoveClick;
        this.onMemberClick = onMemberClick;
        this.items = new ArrayList<>();
    }

    /**
     * The caller decides where Invite and Remove rows go. An item that is not a Member, Invite or
     * Remove makes getItemViewType throw once its position is laid out.
     */
    public void submitList(java.util.List<? extends MemberListItem> list) {
        items.clear();
        // addAll copies the element references into the adapter's own list, so later changes to
        // the caller's list are not seen until the next submitList.
        items.addAll(list);
        // Full refresh with no diffing, so all bound rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types: 0 for a Member, 1 for Invite, 2 for Remove. Any other item throws
        // NoWhenBranchMatchedException.
        MemberListItem item = this.items.get(position);
        // Members are matched by type, and the two singletons by equality.
        if (item instanceof Member) {
            return 0;
        }
        if (Objects.equals(item, Invite.INSTANCE)) {
            return 1;
        }
        if (Objects.equals(item, Remove.INSTANCE)) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberListItem item = this.items.get(position);
        if (item instanceof Member) {
            // This cast relies on onCreateViewHolder returning a MemberHolder for type 0, the type
            // given only to Member items.
            MemberHolder memberHolder = (MemberHolder) holder;
            Member member = (Member) item;
            ReasonRowViewBinding binding = memberHolder.binding;
            binding.tvTitle.setText(member.name);
            // With a blank URL the loader is skipped and resource 2131232122, the same ID passed
            // to the loader, is set directly.
            boolean hasAvatar = !StringUtils.isBlank(member.avatarUrl);
            View root = binding.root;
            ImageView ivAvatar = binding.ivIcon;
            if (hasAvatar) {
                Context context = root.getContext();
                MediaPermissionHelper.loadCenterCropImageDefaults(context, member.avatarUrl, ivAvatar, 2131232122, 2131232122, 32);
            } else {
                ivAvatar.setImageResource(2131232122);
            }
            MembersAdapter adapter = memberHolder.adapter;
            // Reset on each bind because holders are recycled, so capturing member here makes the
            // click report the item now shown.
            root.setOnClickListener(v -> adapter.onMemberClick.invoke(member));
        } else if (Objects.equals(item, Invite.INSTANCE)) {
            InviteHolder inviteHolder = (InviteHolder) holder;
            // Kind 0 leads the listener to onInviteClick.
            inviteHolder.binding.root.setOnClickListener(new MembersClickListener(inviteHolder.adapter, 0));
        } else if (Objects.equals(item, Remove.INSTANCE)) {
            RemoveHolder removeHolder = (RemoveHolder) holder;
            // Kind 1 takes the listener's default branch and calls onRemoveClick.
            removeHolder.binding.root.setOnClickListener(new MembersClickListener(removeHolder.adapter, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types other than 0 and 1 fall through to RemoveHolder, and getItemViewType yields only
        // 0, 1 or 2.
        if (viewType == 0) {
            return new MemberHolder(this, ReasonRowViewBinding.inflate(inflater, parent));
        } else if (viewType == 1) {
            return new InviteHolder(this, ConfirmReceiveContinuation.inflateInvite(inflater, parent));
        } else {
            return new RemoveHolder(this, ConfirmReceiveContinuation.inflateRemove(inflater, parent));
        }
    }
}
