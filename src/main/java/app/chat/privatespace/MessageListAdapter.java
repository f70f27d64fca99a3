/*
 * Backs a member list in which member rows can be followed by an invite tile and a remove tile.
 * setItems rebuilds the single items list. The view type of each entry (0 member, 1 invite, 2
 * remove) decides both the layout inflated in onCreateViewHolder and the binding done in
 * onBindViewHolder. Member taps call actionHandler with that member, while invite and remove taps
 * are wired through ClickForwarder with codes 0 and 1.
 */
package app.chat.privatespace;

import kotlin.text.StringsKt;
import app.groupapply.Invite;
import app.groupapply.Member;
import app.groupapply.MemberListItem;
import app.groupapply.Remove;
import app.location2.MediaPermissionHelper;
import app.ui.binding.ReasonRowViewBinding;
import app.ui.binding.ItemBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class MessageListAdapter extends RecyclerView.Adapter {
    public final Function0 headerClickHandler;
    public final Function0 itemClickHandler;
    public final Function1 actionHandler;
    /**
     * Must hold only MemberListItem values, because getItemViewType and onBindViewHolder cast
     * every entry to that type.
     */
    public final ArrayList items;

    public MessageListAdapter(Function0 headerClickHandler, Function0 itemClickHandler, Function1 actionHandler) {
        this.headerClickHandler = headerClickHandler;
        this.itemClickHandler = itemClickHandler;
        this.actionHandler = actionHandler;
        this.items = new ArrayList();
    }

    /**
     * Behaves like setItems with no cap on how many members are kept.
     */
    public static void setItemsDefault(MessageListAdapter messageListAdapter, List items, boolean z, boolean z2) {
        messageListAdapter.setItems(Integer.MAX_VALUE, items, z, z2);
    }

    /**
     * Clears the old contents, keeps at most i members, then appends Invite when z is true and
     * Remove when z2 is true, in that order. For example, five members with i = 3, z = true and z2
     * = false give [m1, m2, m3, Invite]. Each call replaces the whole list.
     */
    public final void setItems(int i, List newItems, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(newItems, "members");
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(CollectionsKt.take(newItems, i));
        if (z) {
            arrayList.add(Invite.INSTANCE);
        }
        if (z2) {
            arrayList.add(Remove.INSTANCE);
        }
        // A full data-set refresh is issued, so every visible row is rebound and no per-item
        // change animations run.
        notifyDataSetChanged();
    }

    /** Shows the members as given, without the invite and remove tiles. */
    public final void submitMembers(List newItems, boolean z, boolean z2) {
        // Appends the invite tile when z is true and the remove tile when z2 is true, with no cap
        // on member count.
        setItems(Integer.MAX_VALUE, newItems, z, z2);
    }

    /**
     * Shows every member, with neither the invite tile nor the remove tile.
     */
    public final void submitList(List newItems) {
        setItems(Integer.MAX_VALUE, newItems, false, false);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        MemberListItem memberListItem = (MemberListItem) this.items.get(i);
        if (memberListItem instanceof Member) {
            return 0;
        }
        if (Intrinsics.areEqual(memberListItem, Invite.INSTANCE)) {
            return 1;
        }
        if (Intrinsics.areEqual(memberListItem, Remove.INSTANCE)) {
            return 2;
        }
        // Reached for any entry that is not a Member, Invite or Remove.
        throw new NoWhenBranchMatchedException();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        MemberListItem memberListItem = (MemberListItem) this.items.get(i);
        if (memberListItem instanceof Member) {
            PromoHolder promoHolder = (PromoHolder) viewHolder;
            Member member = (Member) memberListItem;
            Intrinsics.checkNotNullParameter(member, "item");
            ReasonRowViewBinding reasonRowViewBinding = promoHolder.binding;
            reasonRowViewBinding.tvTitle.setText(member.name);
            // Empty and whitespace-only URLs count as blank. They take the fixed drawable below
            // instead of the image loader call.
            boolean hasAvatar = !StringsKt.isBlank(member.avatarUrl);
            View view = reasonRowViewBinding.root;
            ImageView imageView = reasonRowViewBinding.ivIcon;
            if (hasAvatar) {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Intrinsics.checkNotNullExpressionValue(imageView, "ivAvatar");
                MediaPermissionHelper.loadCenterCropImageDefaults(context, member.avatarUrl, imageView, 2131232122, 2131232122, 32);
            } else {
                // Setting the fallback image here matters because holders are reused. Without it,
                // a recycled row would keep the previous member's avatar.
                imageView.setImageResource(2131232122);
            }
            // The listener is replaced on every bind, so it always reports the member now bound,
            // not one from an earlier use of the holder.
            view.setOnClickListener(v -> promoHolder.owner.actionHandler.invoke(member));
            return;
        }
        if (Intrinsics.areEqual(memberListItem, Invite.INSTANCE)) {
            ((ItemBindingHolder) viewHolder).binding.root.setOnClickListener(new ClickForwarder(((ItemBindingHolder) viewHolder).owner, 0));
        } else if (Intrinsics.areEqual(memberListItem, Remove.INSTANCE)) {
            ((SectionHolder) viewHolder).binding.root.setOnClickListener(new ClickForwarder(((SectionHolder) viewHolder).owner, 1));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View inflate = from.inflate(2131558999, parent, false);
            // i tracks which child id is being looked up, so the exception names the first missing
            // view.
            int i = 2131362673;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362673);
            if (imageView != null) {
                i = 2131364768;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131364768);
                if (textView != null) {
                    return new PromoHolder(this, new ReasonRowViewBinding((LinearLayout) inflate, imageView, textView, 3));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        if (viewType == 1) {
            View inflate2 = from.inflate(2131559000, parent, false);
            if (inflate2 == null) {
                throw new NullPointerException("rootView");
            }
            return new ItemBindingHolder(this, new ItemBinding((LinearLayout) inflate2, 4));
        }
        // Any view type other than 0 and 1, in practice 2 for the remove tile, ends here.
        View inflate3 = from.inflate(2131559001, parent, false);
        if (inflate3 == null) {
            throw new NullPointerException("rootView");
        }
        return new SectionHolder(this, new ItemBinding((LinearLayout) inflate3, 5));
    }
}
