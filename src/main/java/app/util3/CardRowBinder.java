/*
 * Fills one card section: the label view gets the section title, the container is emptied, and
 * each SectionRowItem becomes a view, with a divider before every row but the first. Nav items
 * become icon, label and value rows with an optional badge, chevron and click handler. SwitchRow
 * items become one of two toggle layouts, depending on whether a subtitle is present. A switch's
 * on or off state lives only in its thumb's translationX: applyToggleState writes it and toggle
 * reads it back, so both rely on 0 meaning off and the offset meaning on.
 */
package app.util3;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.settings.ui.Nav;
import app.settings.ui.NavItem;
import app.settings.ui.SectionRowItem;
import app.ui.binding.BannerBinding;
import app.ui.binding.MultiLayoutBinding;
import app.ui.binding2.TabBinding;
import app.user.editprofile.RegionItemClickListener;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;
import settings.SwitchRow;
import settings.SwitchRowItem;
import text.StringUtils;

public abstract class CardRowBinder {

    /**
     * Sets the track drawable and thumb position for one state. animate is false when a row is
     * first bound, so the thumb appears already in place, and true for clicks, which slide it over
     * 180 ms.
     */
    public static void applyToggleState(View background, View view, boolean checked, float offset, boolean animate) {
        background.setBackgroundResource(checked ? 2131231873 : 2131231872);
        float translation = checked ? offset : 0.0f;
        if (animate) {
            view.animate().translationX(translation).setDuration(180L).start();
        } else {
            view.setTranslationX(translation);
        }
    }

    /** A click flips the switch from where its thumb stands, slides it and tells the row's listener. */
    static void toggle(View track, View thumb, float offset, SwitchRowItem item) {
        // A thumb at exactly 0 is off, so the click turns it on; any other translation, including
        // one mid-slide, reads as on, so the click turns it off. The listener receives the new
        // state.
        boolean checked = thumb.getTranslationX() == 0.0f;
        applyToggleState(track, thumb, checked, offset, true);
        item.onToggledListener.invoke(checked);
    }

    public static void bindCardRows(TabBinding tab, String label, List rows, LayoutInflater inflater, float toggleMaxTranslate) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TextView textView = tab.labelView;
        textView.setText(label);
        // A blank label hides the header with GONE, so it takes no space.
        textView.setVisibility(StringUtils.isBlank(label) ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout = tab.container;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llCard");
        // Clears rows from any earlier bind, so calling this again with a new list replaces the
        // rows rather than appending to them.
        linearLayout.removeAllViews();
        // A label inside the card (the container is the section's root) goes back on top of the rows.
        if (textView.getParent() == null) linearLayout.addView(textView);
        int i = 0;
        for (Object obj : rows) {
            int nextIndex = i + 1;
            // The index can only go negative after int overflow, and that case throws instead of
            // binding.
            if (i >= 0) {
                SectionRowItem sectionRowItem = (SectionRowItem) obj;
                // Rows after the first are separated by a divider.
                if (i > 0) {
                    View view = new View(linearLayout.getContext());
                    int dimensionPixelSize = linearLayout.getResources().getDimensionPixelSize(2131167377);
                    int dividerMargin = linearLayout.getResources().getDimensionPixelSize(2131167378);
                    // The height comes from a dimension resource, and the same
                    // margin insets both ends.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
                    layoutParams.setMarginStart(dividerMargin);
                    layoutParams.setMarginEnd(dividerMargin);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(ContextCompat.getColor(linearLayout.getContext(), 2131101380));
                    linearLayout.addView(view);
                }
                // An item that is neither Nav nor SwitchRow adds no view of its own, though the
                // divider before it is still added.
                if (sectionRowItem instanceof Nav) {
                    NavItem navItem = ((Nav) sectionRowItem).item;
                    MultiLayoutBinding navItemBinding = MultiLayoutBinding.inflate(inflater, linearLayout);
                    Integer iconRes = navItem.iconRes;
                    ImageView ivNavIcon = (ImageView) navItemBinding.fourthView;
                    // Without an icon the view is set GONE rather than INVISIBLE, so it takes no
                    // space.
                    if (iconRes != null) {
                        ivNavIcon.setVisibility(View.VISIBLE);
                        ivNavIcon.setImageResource(navItem.iconRes.intValue());
                    } else {
                        ivNavIcon.setVisibility(View.GONE);
                    }
                    ((TextView) navItemBinding.objectD).setText(navItem.label);
                    String value = navItem.value;
                    // A null value and a whitespace-only value both end as "" and hide the value
                    // view.
                    String carText = value != null ? StringUtils.trim(value).toString() : null;
                    if (carText == null) {
                        carText = "";
                    }
                    TextView valueView = (TextView) navItemBinding.thirdView;
                    if (carText.length() == 0) {
                        valueView.setVisibility(View.GONE);
                    } else {
                        valueView.setVisibility(View.VISIBLE);
                        valueView.setText(carText);
                        Number number = navItem.valueColor;
                        // A null valueColor leaves the text color the layout sets.
                        if (number != null) {
                            valueView.setTextColor(number.intValue());
                        }
                    }
                    ((TextView) navItemBinding.extraE).setVisibility(navItem.showNewBadge ? View.VISIBLE : View.GONE);
                    ((ImageView) navItemBinding.secondView).setVisibility(navItem.showChevron ? View.VISIBLE : View.GONE);
                    // Rows without onClick are neither clickable nor focusable, and their
                    // background is removed.
                    boolean clickable = navItem.onClick != null;
                    navItemBinding.getRoot().setClickable(clickable);
                    navItemBinding.getRoot().setFocusable(clickable);
                    if (clickable) {
                        navItemBinding.getRoot().setOnClickListener(new RegionItemClickListener(navItem, 1));
                    } else {
                        navItemBinding.getRoot().setBackground(null);
                    }
                    LinearLayout navLayout = navItemBinding.getLinearRoot();
                    Intrinsics.checkNotNullExpressionValue(navLayout, "getRoot(...)");
                    linearLayout.addView(navLayout);
                } else if (sectionRowItem instanceof SwitchRow) {
                    SwitchRowItem textRow = ((SwitchRow) sectionRowItem).item;
                    String text = textRow.subtitleText;
                    String carText2 = text != null ? StringUtils.trim(text).toString() : null;
                    if (carText2 == null) {
                        carText2 = "";
                    }
                    boolean selected = textRow.initiallyEnabled;
                    String title = textRow.titleText;
                    LinearLayout rowLayout;
                    inflateRow:
                    {
                        // A non-empty subtitle selects the layout that has a subtitle view;
                        // otherwise the title-only layout is used. Both are inflated detached and
                        // added to the card after binding.
                        if (carText2.length() > 0) {
                            View inflate = inflater.inflate(2131559040, linearLayout, false);
                            // missingId is moved forward before each lookup, so when a lookup
                            // fails the exception names the first view the layout lacks.
                            int missingId = 2131363484;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131363484);
                            if (frameLayout != null) {
                                missingId = 2131364668;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, 2131364668);
                                if (titleView != null) {
                                    missingId = 2131365071;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131365071);
                                    if (textView4 != null) {
                                        missingId = 2131365297;
                                        View thumb = ViewBindings.findChildViewById(inflate, 2131365297);
                                        if (thumb != null) {
                                            missingId = 2131365298;
                                            View track = ViewBindings.findChildViewById(inflate, 2131365298);
                                            if (track != null) {
                                                MultiLayoutBinding textRowItemBinding = new MultiLayoutBinding((LinearLayout) inflate, frameLayout, titleView, textView4, thumb, track, 14);
                                                titleView.setText(title);
                                                textView4.setText(carText2);
                                                // The initial state is applied without animation.
                                                applyToggleState(track, thumb, selected, toggleMaxTranslate, false);
                                                // The click handler goes on the FrameLayout child,
                                                // not on the row root.
                                                frameLayout.setOnClickListener(v -> toggle(track, thumb, toggleMaxTranslate, textRow));
                                                rowLayout = textRowItemBinding.getLinearRoot();
                                                Intrinsics.checkNotNullExpressionValue(rowLayout, "getRoot(...)");
                                                // Breaking out of the labeled block skips the throw
                                                // below; reaching that throw means one of the
                                                // lookups returned null.
                                                break inflateRow;
                                            }
                                        }
                                    }
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        }
                        // The title-only layout has no subtitle view, so it needs one lookup fewer
                        // and BannerBinding holds its views.
                        View inflate2 = inflater.inflate(2131559039, linearLayout, false);
                        int missingId2 = 2131363484;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate2, 2131363484);
                        if (frameLayout2 != null) {
                            missingId2 = 2131364668;
                            TextView titleView2 = (TextView) ViewBindings.findChildViewById(inflate2, 2131364668);
                            if (titleView2 != null) {
                                missingId2 = 2131365297;
                                View thumb2 = ViewBindings.findChildViewById(inflate2, 2131365297);
                                if (thumb2 != null) {
                                    missingId2 = 2131365298;
                                    View track2 = ViewBindings.findChildViewById(inflate2, 2131365298);
                                    if (track2 != null) {
                                        BannerBinding bannerItemBinding = new BannerBinding((LinearLayout) inflate2, frameLayout2, titleView2, thumb2, track2);
                                        titleView2.setText(title);
                                        applyToggleState(track2, thumb2, selected, toggleMaxTranslate, false);
                                        frameLayout2.setOnClickListener(v -> toggle(track2, thumb2, toggleMaxTranslate, textRow));
                                        rowLayout = (LinearLayout) bannerItemBinding.getRoot();
                                        Intrinsics.checkNotNullExpressionValue(rowLayout, "getRoot(...)");
                                        break inflateRow;
                                    }
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
                    }
                    // rowLayout is always assigned here, because every path that does not break
                    // out of the block throws.
                    linearLayout.addView(rowLayout);
                }
            } else {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            i = nextIndex;
        }
    }
}
