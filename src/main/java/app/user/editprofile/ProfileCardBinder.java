/*
 * Rebuilds a card's vertical LinearLayout from a list of ProfileRow values, creating one row view
 * per item and inserting a thin divider view before every row after the first. Navigation, media,
 * signature, tag and copy-ID rows each get their own layout, text and click wiring; any other
 * ProfileRow type throws NoWhenBranchMatchedException. Media rows show either up to three image
 * thumbnails or a single video preview that is handed to a caller callback. Required child views
 * are looked up by ID, and a missing one throws a NullPointerException that names the resource.
 */
package app.user.editprofile;

import app.location2.MediaPermissionHelper;
import app.ui.binding.BannerBinding;
import app.ui.binding.MultiLayoutBinding;
import app.util3.CommonHelpers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import media.thumb.LocalUriRef;
import media.thumb.RemoteRef;
import ui.binding.ContentBinding2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileCardBinder {
    /**
     * onMediaClick, when non-null, is called with the video preview ImageView while binding.
     * function2, when non-null, replaces the default image loading for each thumbnail with its own
     * handling of the view and URL. An empty list leaves the card with no children.
     */
    public static void bindRows(ContentBinding2 binding, List<? extends ProfileRow> rows, LayoutInflater inflater, Function1 onMediaClick, Function2<? super ImageView, ? super String, Unit> function2) {
        View rowView;
        Intrinsics.checkNotNullParameter(rows, "rows");
        LinearLayout linearLayout = (LinearLayout) binding.contentView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llCard");
        // Old children are removed first, so calling this again replaces the card's rows instead
        // of appending to them, and the previous rows and their listeners are dropped.
        linearLayout.removeAllViews();
        int index = 0;
        for (Object row : rows) {
            int nextIndex = index + 1;
            // The index turns negative only after Integer.MAX_VALUE increments; this guard throws
            // instead of letting it wrap.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ProfileRow profileRow = (ProfileRow) row;
            // Dividers come before each row except the first, so three rows give five children:
            // row, divider, row, divider, row.
            if (index > 0) {
                // divider between two rows
                View view = new View(linearLayout.getContext());
                Resources resources = linearLayout.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(2131167377);
                Resources resources2 = linearLayout.getResources();
                int dimensionPixelSize2 = resources2.getDimensionPixelSize(2131167378);
                // The height comes from one dimension, and one other dimension
                // sets both side margins, so the line is inset equally at start and end.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
                layoutParams.setMarginStart(dimensionPixelSize2);
                layoutParams.setMarginEnd(dimensionPixelSize2);
                view.setLayoutParams(layoutParams);
                Context context = linearLayout.getContext();
                // The divider color is resolved through the card's own context.
                view.setBackgroundColor(ContextCompat.getColor(context, 2131101380));
                linearLayout.addView(view);
            }
            // Navigation rows fill a generated binding from the NavItem's label, value,
            // valueColor, showNewBadge, showChevron and onClick fields.
            if (profileRow instanceof NavRowItem) {
                app.settings.ui.NavItem navEntry = ((NavRowItem) profileRow).item;
                MultiLayoutBinding multiLayoutBinding = MultiLayoutBinding.inflate(inflater, linearLayout);
                ((TextView) multiLayoutBinding.extraE).setText(navEntry.label);
                // The value is trimmed and null becomes empty, so a value of "   " hides the value
                // text exactly as null does.
                String strV = navEntry.value;
                String value = null;
                if (strV != null) {
                    value = StringsKt.trim(strV).toString();
                }
                if (value == null) {
                    value = "";
                }
                TextView textView = (TextView) multiLayoutBinding.thirdView;
                // A gone view takes no space in the row.
                if (value.length() == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(value);
                    // valueColor is applied only when set; otherwise the color from the freshly
                    // inflated layout stays.
                    Number valueColor = navEntry.valueColor;
                    if (valueColor != null) {
                        textView.setTextColor(valueColor.intValue());
                    }
                }
                ((TextView) multiLayoutBinding.objectD).setVisibility(navEntry.showNewBadge ? View.VISIBLE : View.GONE);
                ((ImageView) multiLayoutBinding.secondView).setVisibility(navEntry.showChevron ? View.VISIBLE : View.GONE);
                // Without an onClick the row is neither clickable nor focusable, and the
                // background it had from the layout is removed.
                boolean clickable = navEntry.onClick != null;
                multiLayoutBinding.getLinearRoot().setClickable(clickable);
                multiLayoutBinding.getLinearRoot().setFocusable(clickable);
                if (clickable) {
                    multiLayoutBinding.getLinearRoot().setOnClickListener(v -> navEntry.onClick.invoke());
                } else {
                    multiLayoutBinding.getLinearRoot().setBackground(null);
                }
                View linearRoot = multiLayoutBinding.getLinearRoot();
                Intrinsics.checkNotNullExpressionValue(linearRoot, "getRoot(...)");
                rowView = linearRoot;
            } else if (profileRow instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) profileRow;
                View viewInflate = inflater.inflate(2131559029, (ViewGroup) linearLayout, false);
                // missingId is updated before each lookup, so if one returns null the throw after
                // the nested checks names the first child that was not found.
                int missingId = 2131362705;
                // A fully bound row sets rowView and breaks out of this labeled block, so the
                // throw at its end runs only when a child is missing.
                mediaRow:
                {
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131362705);
                    if (imageView != null) {
                        missingId = 2131363614;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131363614);
                        if (linearLayout2 != null) {
                            missingId = 2131364668;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131364668);
                            if (textView2 != null) {
                                LinearLayout linearLayout3 = (LinearLayout) viewInflate;
                                textView2.setText(mediaItem.label);
                                Resources resources3 = linearLayout.getResources();
                                // One dimension gives each preview's width and height, so previews
                                // are square; the next gives the start margin between neighbouring
                                // thumbnails.
                                int dimensionPixelSize3 = resources3.getDimensionPixelSize(2131167181);
                                Resources resources4 = linearLayout.getResources();
                                int dimensionPixelSize4 = resources4.getDimensionPixelSize(2131167180);
                                linearLayout2.removeAllViews();
                                // Same trim-and-default rule as the navigation value: a null or
                                // blank video reference becomes "" and counts as having no remote
                                // video.
                                String videoRef = mediaItem.videoRef;
                                if (videoRef != null) {
                                    videoRef = StringsKt.trim(videoRef).toString();
                                }
                                if (videoRef == null) {
                                    videoRef = "";
                                }
                                Uri localVideoUri = mediaItem.localVideoUri;
                                // without a video or a video callback, show up to three thumbnails
                                if (!(videoRef.length() > 0) && localVideoUri == null || onMediaClick == null) {
                                    List<String> thumbnailUrls = mediaItem.thumbnailUrls;
                                    // Each URL is passed through addNormalizedString into a new
                                    // list, entries that come out empty are dropped, and only the
                                    // first three left are shown; for ["a", "", "b", "c", "d"], if
                                    // normalizing leaves them unchanged, a, b and c are shown.
                                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(thumbnailUrls, 10));
                                    Iterator<String> it = thumbnailUrls.iterator();
                                    while (it.hasNext()) {
                                        CommonHelpers.addNormalizedString(it.next(), arrayList);
                                    }
                                    ArrayList arrayList2 = new ArrayList();
                                    Iterator it2 = arrayList.iterator();
                                    while (it2.hasNext()) {
                                        Object next = it2.next();
                                        if (((String) next).length() > 0) {
                                            arrayList2.add(next);
                                        }
                                    }
                                    int imageIndex = 0;
                                    for (Object url : CollectionsKt.take(arrayList2, 3)) {
                                        int nextImageIndex = imageIndex + 1;
                                        if (imageIndex < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        String str2 = (String) url;
                                        ImageView imageView2 = new ImageView(linearLayout.getContext());
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dimensionPixelSize3, dimensionPixelSize3);
                                        // Only the second and third thumbnails get a start margin,
                                        // so gaps appear between images but not before the first
                                        // one.
                                        if (imageIndex > 0) {
                                            layoutParams2.setMarginStart(dimensionPixelSize4);
                                        }
                                        imageView2.setLayoutParams(layoutParams2);
                                        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // With the BACKGROUND outline provider and clipping on,
                                        // the image is cut to the outline of this background
                                        // drawable; the default loader also gets this drawable for
                                        // both of its drawable arguments.
                                        imageView2.setBackgroundResource(2131231849);
                                        imageView2.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                        imageView2.setClipToOutline(true);
                                        // A caller-supplied loader takes over the whole load; the
                                        // shared helper is used only when function2 is null.
                                        if (function2 != null) {
                                            function2.invoke(imageView2, str2);
                                        } else {
                                            MediaPermissionHelper helper = MediaPermissionHelper.quaternaryInstance;
                                            Context context4 = linearLayout.getContext();
                                            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                                            MediaPermissionHelper.loadImage(helper, context4, str2, imageView2, 2131231849, 2131231849, true, false, 448);
                                        }
                                        linearLayout2.addView(imageView2);
                                        imageIndex = nextImageIndex;
                                    }
                                } else {
                                    // The video preview gets the same size, scale type, background
                                    // and clipping as a thumbnail, but no start margin since it is
                                    // the only child.
                                    ImageView imageView3 = new ImageView(linearLayout.getContext());
                                    imageView3.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize3, dimensionPixelSize3));
                                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    imageView3.setBackgroundResource(2131231849);
                                    imageView3.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                    imageView3.setClipToOutline(true);
                                    // This branch is reached only with a non-null onMediaClick and
                                    // at least one video source, so one of the two tags is always
                                    // set; a local URI wins when both exist.
                                    if (localVideoUri != null) {
                                        imageView3.setTag(new LocalUriRef(localVideoUri));
                                    } else if (videoRef.length() > 0) {
                                        imageView3.setTag(new RemoteRef(videoRef));
                                    }
                                    linearLayout2.addView(imageView3);
                                    // The callback runs during binding, not on a click, after the
                                    // view is in the container and its tag is set, so it can read
                                    // the tag.
                                    onMediaClick.invoke(imageView3);
                                }
                                // Same clickable and focusable rule as navigation rows, but the
                                // background is kept when there is no handler.
                                boolean clickable = mediaItem.onClick != null;
                                linearLayout3.setClickable(clickable);
                                linearLayout3.setFocusable(clickable);
                                if (clickable) {
                                    // onClick is read again when the click happens and skipped if
                                    // it is null then.
                                    linearLayout3.setOnClickListener(v -> {
                                        if (mediaItem.onClick != null) {
                                            mediaItem.onClick.invoke();
                                        }
                                    });
                                }
                                rowView = linearLayout3;
                                break mediaRow;
                            }
                        }
                    }
                    String resourceName = viewInflate.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            } else if (profileRow instanceof SignatureItem) {
                SignatureItem signatureItem = (SignatureItem) profileRow;
                View viewInflate2 = inflater.inflate(2131559030, (ViewGroup) linearLayout, false);
                int missingId = 2131362705;
                signatureRow:
                {
                    ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, 2131362705);
                    if (imageView4 != null) {
                        missingId = 2131364668;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, 2131364668);
                        if (textView3 != null) {
                            missingId = 2131365138;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, 2131365138);
                            if (textView4 != null) {
                                LinearLayout linearLayout4 = (LinearLayout) viewInflate2;
                                textView3.setText(signatureItem.label);
                                textView4.setText(signatureItem.value);
                                boolean clickable = signatureItem.onClick != null;
                                linearLayout4.setClickable(clickable);
                                linearLayout4.setFocusable(clickable);
                                if (clickable) {
                                    linearLayout4.setOnClickListener(v -> {
                                        if (signatureItem.onClick != null) {
                                            signatureItem.onClick.invoke();
                                        }
                                    });
                                }
                                rowView = linearLayout4;
                                break signatureRow;
                            }
                        }
                    }
                    String resourceName2 = viewInflate2.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }
            } else if (!(profileRow instanceof TagsItem)) {
                if (!(profileRow instanceof CopyIdItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                CopyIdItem copyIdItem = (CopyIdItem) profileRow;
                View viewInflate3 = inflater.inflate(2131559028, (ViewGroup) linearLayout, false);
                int missingId = 2131362729;
                copyIdRow:
                {
                    ImageView imageView5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate3, 2131362729);
                    if (imageView5 != null) {
                        missingId = 2131364668;
                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate3, 2131364668);
                        if (textView5 != null) {
                            missingId = 2131365138;
                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate3, 2131365138);
                            if (textView6 != null) {
                                LinearLayout linearLayout5 = (LinearLayout) viewInflate3;
                                textView5.setText(copyIdItem.label);
                                textView6.setText(copyIdItem.value);
                                // Copy-ID rows always get a listener, and setOnClickListener
                                // itself marks the row clickable, so no separate clickable call is
                                // made.
                                linearLayout5.setOnClickListener(v -> copyIdItem.onClick.invoke());
                                rowView = linearLayout5;
                                break copyIdRow;
                            }
                        }
                    }
                    String resourceName3 = viewInflate3.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                }
            } else {
                // Tag rows show a label and a horizontally scrolling strip with one text chip per
                // tag, built in code.
                TagsItem tagsItem = (TagsItem) profileRow;
                View viewInflate4 = inflater.inflate(2131559031, (ViewGroup) linearLayout, false);
                int missingId = 2131362601;
                tagsRow:
                {
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate4, 2131362601);
                    if (horizontalScrollView != null) {
                        missingId = 2131362705;
                        ImageView imageView6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate4, 2131362705);
                        if (imageView6 != null) {
                            missingId = 2131363613;
                            LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate4, 2131363613);
                            if (linearLayout6 != null) {
                                missingId = 2131364668;
                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate4, 2131364668);
                                if (textView7 != null) {
                                    // Wrapping the found views in a BannerBinding lets the later
                                    // steps reach the tag container, label, scroller and chevron
                                    // through its fields.
                                    BannerBinding bannerBinding = new BannerBinding((LinearLayout) viewInflate4, horizontalScrollView, imageView6, linearLayout6, textView7, 9);
                                    textView7.setText(tagsItem.label);
                                    linearLayout6.removeAllViews();
                                    Resources resources5 = linearLayout.getResources();
                                    int dimensionPixelSize5 = resources5.getDimensionPixelSize(2131167188);
                                    // One listener is built and shared by every chip and by the
                                    // row's parts, each running tagsItem.onClick; it is null when
                                    // the item has no handler.
                                    View.OnClickListener onClick = tagsItem.onClick != null ? v -> tagsItem.onClick.invoke() : null;
                                    int tagIndex = 0;
                                    for (Object tag : (Iterable) tagsItem.tags) {
                                        int nextTagIndex = tagIndex + 1;
                                        if (tagIndex < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        String str3 = (String) tag;
                                        TextView textView8 = new TextView(linearLayout.getContext());
                                        textView8.setText(str3);
                                        textView8.setTextColor(ContextCompat.getColor(textView8.getContext(), 2131101359));
                                        // setTextSize with a float uses scaled pixels, so chip
                                        // text follows the user's font scale.
                                        textView8.setTextSize(13.0f);
                                        textView8.setBackgroundResource(2131231851);
                                        Resources resources6 = textView8.getResources();
                                        int dimensionPixelSize6 = resources6.getDimensionPixelSize(2131167189);
                                        Resources resources7 = textView8.getResources();
                                        int dimensionPixelSize7 = resources7.getDimensionPixelSize(2131167190);
                                        // One dimension gives the left and right padding and
                                        // another the top and bottom, so each chip is padded
                                        // evenly around its text.
                                        textView8.setPadding(dimensionPixelSize6, dimensionPixelSize7, dimensionPixelSize6, dimensionPixelSize7);
                                        // Each tag is as wide as its text.
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // As with thumbnails, only chips after the first get a
                                        // start margin, spacing them apart without an offset at
                                        // the start.
                                        if (tagIndex > 0) {
                                            layoutParams3.setMarginStart(dimensionPixelSize5);
                                        }
                                        textView8.setLayoutParams(layoutParams3);
                                        // Without a handler the chips get no click setup.
                                        if (onClick != null) {
                                            textView8.setClickable(true);
                                            textView8.setFocusable(true);
                                            textView8.setOnClickListener(onClick);
                                        }
                                        ((LinearLayout) bannerBinding.llTags).addView(textView8);
                                        tagIndex = nextTagIndex;
                                    }
                                    if (onClick != null) {
                                        // the whole row, including the scrolling tag strip, reacts to clicks
                                        LinearLayout linearLayoutRoot = (LinearLayout) bannerBinding.getRoot();
                                        Intrinsics.checkNotNullExpressionValue(linearLayoutRoot, "getRoot(...)");
                                        TextView textView9 = (TextView) bannerBinding.tvLabel;
                                        Intrinsics.checkNotNullExpressionValue(textView9, "tvLabel");
                                        HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) bannerBinding.hsvTags;
                                        Intrinsics.checkNotNullExpressionValue(horizontalScrollView2, "hsvTags");
                                        LinearLayout linearLayout7 = (LinearLayout) bannerBinding.llTags;
                                        Intrinsics.checkNotNullExpressionValue(linearLayout7, "llTags");
                                        ImageView imageView7 = (ImageView) bannerBinding.ivChevron;
                                        Intrinsics.checkNotNullExpressionValue(imageView7, "ivChevron");
                                        // The root, label, scroll view, chip container and chevron
                                        // each get the shared listener, so a tap on any of them,
                                        // not only on the root, runs tagsItem.onClick.
                                        for (View view2 : CollectionsKt.listOf(new View[]{linearLayoutRoot, textView9, horizontalScrollView2, linearLayout7, imageView7})) {
                                            view2.setClickable(true);
                                            view2.setFocusable(true);
                                            view2.setOnClickListener(onClick);
                                        }
                                    } else {
                                        // With no handler the root is made non-clickable and loses
                                        // its layout background, matching navigation rows without
                                        // onClick.
                                        bannerBinding.getRoot().setClickable(false);
                                        bannerBinding.getRoot().setFocusable(false);
                                        bannerBinding.getRoot().setBackground(null);
                                    }
                                    LinearLayout linearLayoutRoot2 = (LinearLayout) bannerBinding.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(linearLayoutRoot2, "getRoot(...)");
                                    rowView = linearLayoutRoot2;
                                    break tagsRow;
                                }
                            }
                        }
                    }
                    String resourceName4 = viewInflate4.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                }
            }
            // Media, signature, copy-ID and tag rows are inflated with attachToRoot false, so this
            // addView is what puts each of them into the card, after its divider.
            linearLayout.addView(rowView);
            index = nextIndex;
        }
    }
}
