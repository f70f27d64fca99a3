/*
 * Shows shipping addresses in a RecyclerView, one card per MallShippingAddressUi.
 * onCreateViewHolder inflates the row layout and gathers its child views into a
 * ShippingAddressItemBinding held by an AddressViewHolder. onBindViewHolder copies one address
 * into those views and attaches AddressClickListeners that route taps back to the five callbacks
 * given to the constructor. The items list is read by position on every bind and count query, so
 * the adapter must be notified whenever it changes.
 */
package app.mall.address;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import app.binding2.ShippingAddressItemBinding;


import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.List;

import kotlin.collections.EmptyList;

public final class MallShippingAddressAdapter extends RecyclerView.Adapter {
    /**
     * Starts as the empty list, so getItemCount returns 0 before any data is set. It is public and
     * reassignable, and its elements are cast to MallShippingAddressUi on bind.
     */
    public List items;
    public final Function1 onDeleteClick;
    public final Function1 onEditClick;
    public final Function1 onItemClick;
    public final Function1 onMoreClick;
    public final Function1 onSetDefaultClick;
    /**
     * Border width applied only to rows whose selectedBorder flag is true.
     */
    public final int strokeWidth;

    public MallShippingAddressAdapter(int strokeWidth, Function1 onEditClick, Function1 onDeleteClick, Function1 onSetDefaultClick, Function1 onMoreClick, Function1 onItemClick) {
        this.items = EmptyList.INSTANCE;
        this.strokeWidth = strokeWidth;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.onSetDefaultClick = onSetDefaultClick;
        this.onMoreClick = onMoreClick;
        this.onItemClick = onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = DaoUtils.inflateLayout(viewGroup, "parent", 2131558934, viewGroup, false);
        // missingId is set before each lookup, so when a lookup returns null it already holds that
        // view's id and the exception below names the first missing view. For example, if the
        // first two lookups succeed and the third fails, the message names the third id.
        int missingId = 2131362276;
        View bannerContainer = ViewBindings.findChildViewById(inflateLayout, 2131362276);
        if (bannerContainer != null) {
            missingId = 2131362277;
            View bottomDivider = ViewBindings.findChildViewById(inflateLayout, 2131362277);
            if (bottomDivider != null) {
                missingId = 2131362554;
                // The casts assume the layout's view types; a view of another type throws
                // ClassCastException here rather than the missing-view error.
                FrameLayout bottomSection = (FrameLayout) ViewBindings.findChildViewById(inflateLayout, 2131362554);
                if (bottomSection != null) {
                    missingId = 2131362704;
                    ImageView defaultBadge = (ImageView) ViewBindings.findChildViewById(inflateLayout, 2131362704);
                    if (defaultBadge != null) {
                        missingId = 2131363860;
                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(inflateLayout, 2131363860);
                        if (footerLayout != null) {
                            missingId = 2131364370;
                            TextView labelPrice = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364370);
                            if (labelPrice != null) {
                                missingId = 2131364471;
                                TextView leftSection = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364471);
                                if (leftSection != null) {
                                    missingId = 2131364495;
                                    TextView leftView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364495);
                                    if (leftView != null) {
                                        missingId = 2131364496;
                                        TextView rightView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364496);
                                        if (rightView != null) {
                                            missingId = 2131364528;
                                            TextView secondTitleView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364528);
                                            if (secondTitleView != null) {
                                                missingId = 2131364768;
                                                TextView secondValueView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364768);
                                                if (secondValueView != null) {
                                                    missingId = 2131364816;
                                                    TextView thirdTitleView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364816);
                                                    if (thirdTitleView != null) {
                                                        missingId = 2131364978;
                                                        TextView titleView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364978);
                                                        if (titleView != null) {
                                                            missingId = 2131365251;
                                                            View topDivider = ViewBindings.findChildViewById(inflateLayout, 2131365251);
                                                            if (topDivider != null) {
                                                                // A holder is returned only when all fourteen
                                                                // children are found. The inflated root is passed
                                                                // twice, as root and as card, and must be a
                                                                // MaterialCardView.
                                                                return new AddressViewHolder(this, new ShippingAddressItemBinding((MaterialCardView) inflateLayout, (MaterialCardView) inflateLayout, bannerContainer, bottomDivider, bottomSection, defaultBadge, footerLayout, labelPrice, leftSection, leftView, rightView, secondTitleView, secondValueView, thirdTitleView, titleView, topDivider));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the resource name of missingId points to the view
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder returns nothing but AddressViewHolder.
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        Intrinsics.checkNotNullParameter(addressViewHolder, "holder");
        // Position i indexes straight into items and must be within 0..getItemCount()-1. The
        // element must also be non-null.
        final MallShippingAddressUi mallShippingAddressUi = (MallShippingAddressUi) this.items.get(i);
        Intrinsics.checkNotNullParameter(mallShippingAddressUi, "ui");
        ShippingAddressItemBinding mallHeaderBinding = addressViewHolder.binding;
        // Every view state below is set for both values of its flag because holders are reused: a
        // row bound earlier with other flags must not keep its old text, visibility or listeners.
        mallHeaderBinding.titleView.setText(mallShippingAddressUi.name);
        ((TextView) mallHeaderBinding.topDivider).setText(mallShippingAddressUi.phone);
        mallHeaderBinding.rightView.setText(mallShippingAddressUi.addressLine);
        // A hidden tag takes no space in the layout.
        mallHeaderBinding.labelPrice.setVisibility(mallShippingAddressUi.showDefaultTag ? View.VISIBLE : View.GONE);
        MaterialCardView materialCardView = (MaterialCardView) mallHeaderBinding.bottomDivider;
        final app.mall.address.MallShippingAddressAdapter mallShippingAddressAdapter = addressViewHolder.adapter;
        // With strokeWidth 3, a selected row gets a border of width 3 and any other row gets 0.
        // The 0 also clears a border that a recycled card kept from a selected address.
        materialCardView.setStrokeWidth(mallShippingAddressUi.selectedBorder ? mallShippingAddressAdapter.strokeWidth : 0);
        // Tapping the card itself raises action 0, the item click.
        materialCardView.setOnClickListener(new AddressClickListener(mallShippingAddressAdapter, mallShippingAddressUi, 0));
        View view = mallHeaderBinding.bannerContainer;
        // bannerContainer, footerLayout and the binding root are made visible on every bind,
        // whatever the row's flags.
        view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) mallHeaderBinding.footerLayout;
        textView.setVisibility(View.VISIBLE);
        mallHeaderBinding.rootView.setVisibility(View.VISIBLE);
        boolean shoppingDefault = mallShippingAddressUi.shoppingDefault;
        // shoppingDefault drives three views together: the badge background, the image's
        // visibility and the footer text resource, each chosen as a pair of resources per state.
        mallHeaderBinding.badgeView.setBackgroundResource(shoppingDefault ? 2131231348 : 2131231347);
        ((ImageView) mallHeaderBinding.imageView).setVisibility(shoppingDefault ? View.VISIBLE : View.GONE);
        textView.setText(shoppingDefault ? 2131954401 : 2131954400);
        // New listeners on each bind capture this row's ui, so a reused view never reports a
        // previous address id. bannerContainer and footerLayout both lead to edit, through actions
        // 1 and 2.
        view.setOnClickListener(new AddressClickListener(mallShippingAddressAdapter, mallShippingAddressUi, 1));
        textView.setOnClickListener(new AddressClickListener(mallShippingAddressAdapter, mallShippingAddressUi, 2));
        // cardView deletes and secondCardView sets the default. moreView's 5 reaches onMoreClick
        // through the listener's default branch.
        mallHeaderBinding.cardView.setOnClickListener(new AddressClickListener(mallShippingAddressAdapter, mallShippingAddressUi, 3));
        mallHeaderBinding.secondCardView.setOnClickListener(new AddressClickListener(mallShippingAddressAdapter, mallShippingAddressUi, 4));
        mallHeaderBinding.moreView.setOnClickListener(new AddressClickListener(mallShippingAddressAdapter, mallShippingAddressUi, 5));
    }
}
