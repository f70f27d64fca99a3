/*
 * A single binding type serves two layouts: both constructors take sixteen arguments, but the one
 * bind uses records variant 1 with a linear-layout root, while the other records variant 0 with a
 * card as root. The variant field is the only thing getRoot consults, so it must match the
 * constructor that filled the fields. Because the same field names are reused for both layouts, a
 * field's name says little about which view it holds; check the constructor that ran before
 * reading one.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import views.ViewLookup;

public final class MallHeaderBinding implements ViewBinding {
    // 0 when inflated from the card layout, 1 when bound from the linear layout
    public final int variant;
    /**
     * Fields are declared with wide types such as View so both constructors can store different
     * widget kinds in them; imageView, for instance, holds a FrameLayout after bind but an
     * ImageView from the card constructor.
     */
    public final FrameLayout bannerContainer;
    public final View bannerView;
    public final TextView badgeTitle;
    public final View badgeView;
    public final FrameLayout cardView;
    public final TextView countView;
    public final View dividerView;
    public final View footerLayout;
    public final View imageView;
    public final TextView nameView;
    public final TextView priceView;
    public final LinearLayout rootView;
    public final View secondCardView;
    public final TextView statusView;
    public final TextView timeView;
    public final View topView;

    /**
     * Variant-1 constructor, reached through bind; some parameters are narrower than their fields,
     * for example imageView must be a FrameLayout here.
     */
    public MallHeaderBinding(
            LinearLayout rootView,
            View topView,
            View bannerView,
            FrameLayout bannerContainer,
            View badgeView,
            TextView badgeTitle,
            FrameLayout cardView,
            View secondCardView,
            TextView priceView,
            FrameLayout imageView,
            View dividerView,
            TextView nameView,
            LinearLayout footerLayout,
            TextView countView,
            TextView timeView,
            TextView statusView) {
        // Set first so getRoot returns rootView for objects built by this constructor.
        this.variant = 1;
        this.rootView = rootView;
        this.topView = topView;
        this.bannerView = bannerView;
        this.bannerContainer = bannerContainer;
        this.badgeView = badgeView;
        this.badgeTitle = badgeTitle;
        this.cardView = cardView;
        this.secondCardView = secondCardView;
        this.priceView = priceView;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.nameView = nameView;
        this.footerLayout = footerLayout;
        this.countView = countView;
        this.timeView = timeView;
        this.statusView = statusView;
    }

    /**
     * Fourteen lookups run one after another, each nested inside the previous success, and i is
     * updated just before each so that the first null leaves its own ID for the error message.
     * Example: if everything up to deleted_reason_layout is found but divider_view returns null, i
     * is divider_view and the NullPointerException names it; no later lookup runs after a miss.
     */
    public static MallHeaderBinding bind(View view) {
        int i = R.id.badge_title;
        View viewH = ViewLookup.findChildView(R.id.badge_title, view);
        if (viewH != null) {
            i = R.id.banner_view;
            View viewH2 = ViewLookup.findChildView(R.id.banner_view, view);
            if (viewH2 != null) {
                i = R.id.card_view;
                FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildView(R.id.card_view, view);
                if (frameLayout != null) {
                    i = R.id.cart_view;
                    View viewH3 = ViewLookup.findChildView(R.id.cart_view, view);
                    if (viewH3 != null) {
                        i = R.id.created_view;
                        TextView textView = (TextView) ViewLookup.findChildView(R.id.created_view, view);
                        if (textView != null) {
                            i = R.id.deleted_reason_layout;
                            FrameLayout frameLayout2 =
                                    (FrameLayout) ViewLookup.findChildView(R.id.deleted_reason_layout, view);
                            if (frameLayout2 != null) {
                                i = R.id.divider_view;
                                View viewH4 = ViewLookup.findChildView(R.id.divider_view, view);
                                if (viewH4 != null) {
                                    i = R.id.footer_layout;
                                    TextView textView2 =
                                            (TextView) ViewLookup.findChildView(R.id.footer_layout, view);
                                    if (textView2 != null) {
                                        i = R.id.image_view;
                                        FrameLayout frameLayout3 =
                                                (FrameLayout) ViewLookup.findChildView(R.id.image_view, view);
                                        if (frameLayout3 != null) {
                                            i = R.id.name_view;
                                            View viewH5 = ViewLookup.findChildView(R.id.name_view, view);
                                            if (viewH5 != null) {
                                                i = R.id.price_view;
                                                TextView textView3 =
                                                        (TextView) ViewLookup.findChildView(R.id.price_view, view);
                                                if (textView3 != null) {
                                                    // The root is cast only here, after eleven lookups
                                                    // have succeeded, so a root that is not a
                                                    // LinearLayout throws ClassCastException at this
                                                    // point rather than the missing-view error.
                                                    LinearLayout linearLayout = (LinearLayout) view;
                                                    i = R.id.quantity_view;
                                                    TextView textView4 =
                                                            (TextView) ViewLookup.findChildView(R.id.quantity_view, view);
                                                    if (textView4 != null) {
                                                        i = R.id.status_view;
                                                        TextView textView5 =
                                                                (TextView)
                                                                        ViewLookup.findChildView(R.id.status_view, view);
                                                        if (textView5 != null) {
                                                            i = R.id.time_view;
                                                            TextView textView6 =
                                                                    (TextView)
                                                                            ViewLookup.findChildView(R.id.time_view, view);
                                                            if (textView6 != null) {
                                                                // Arguments go in by position, not by ID name: the
                                                                // badge_title view becomes topView, card_view
                                                                // becomes bannerContainer, price_view becomes
                                                                // nameView, and the cast root is passed twice, as
                                                                // rootView and as footerLayout.
                                                                return new MallHeaderBinding(linearLayout, viewH, viewH2, frameLayout, viewH3, textView, frameLayout2, viewH4, textView2, frameLayout3, viewH5, textView3, linearLayout, textView4, textView5, textView6);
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
        // Reached only on a miss; getResourceName turns the remembered ID into its full resource
        // name for the message, and throws Resources.NotFoundException itself if the ID is unknown
        // to these resources.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Any variant other than 0 falls to the default branch, so only the card constructor
        // changes the returned root.
        switch (this.variant) {
            case 0:
                // The cast is checked at run time; when variant is 0, cardView holds the card
                // passed in as materialCard.
                return (MaterialCardView) this.cardView;
            default:
                return this.rootView;
        }
    }

    /**
     * Variant-0 constructor for the card layout, not reached by bind. Several labels land in
     * fields named for other things, for example orderCostLabel goes to dividerView and
     * quantityLabel to footerLayout, so code reading these fields must know which constructor ran.
     */
    public MallHeaderBinding(
            MaterialCardView materialCard,
            MaterialCardView productCard,
            View viewArea,
            View productSpec,
            FrameLayout productButton,
            ImageView statusImage,
            LinearLayout root,
            TextView statusLabel,
            TextView priceLabel,
            TextView productNameLabel,
            TextView cartCountLabel,
            TextView orderDateLabel,
            TextView orderItemCountLabel,
            TextView orderCostLabel,
            TextView quantityLabel,
            View footerArea) {
        // Makes getRoot return the card instead of root, though root is still kept in rootView.
        this.variant = 0;
        this.cardView = materialCard;
        this.secondCardView = productCard;
        this.topView = viewArea;
        this.bannerView = productSpec;
        this.bannerContainer = productButton;
        this.imageView = statusImage;
        this.rootView = root;
        this.badgeTitle = statusLabel;
        this.priceView = priceLabel;
        this.nameView = productNameLabel;
        this.countView = cartCountLabel;
        this.timeView = orderDateLabel;
        this.statusView = orderItemCountLabel;
        this.dividerView = orderCostLabel;
        this.footerLayout = quantityLabel;
        this.badgeView = footerArea;
    }
}
