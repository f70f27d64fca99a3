/*
 * Gathers many unrelated callback interfaces into one class whose behaviour is chosen by the int
 * kind given at construction. Each callback method switches on kind, and a default branch catches
 * every value it does not list. The same numbers recur across methods (0, 7 and 8 appear in
 * several switches), so a kind only has meaning within one method. The largest branches of apply
 * turn a Bundle into a Caption (kind 8) and a Caption into a Bundle (kind 9) using the same keys.
 * Other methods build refresh headers and footers, pad views for window insets, forward activity
 * results and show a toast for video selection limits.
 */
package app.media.format;

import androidx.core.view.WindowInsetsCompat;
import app.ui.WindowInsetsCompat2;
import app.ui.WindowInsetsListener;

import app.ui.footer.ArrowRefreshFooter;
import app.ui.header.ArrowRefreshHeader;

import app.location2.MediaPermissionHelper;
import app.location2.ToastHelper;

import app.base.BaseBottomSheetFragment;
import app.base.DatePickerDialog;

import app.mall.merchant.BizCategoryPickerDialog;
import app.mall.merchant.BusinessHoursSheet;

import app.mall.spirit.SpiritIncomeDatePickerSheet;

import app.common.error.ErrorReporter;

import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import camera.LifecycleScopes;

import ui.insets.EventHub;
import ui.insets.EventTarget;
import ui.insets.SourceWrapper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import events.AllEqualFallbackMatcher;
import events.EventSource;
import events.FinishedEventListener;

import function.Mapper;

import codec.CodecRegistry;
import codec.ExportCallback;
import codec.PlayerListener;

import android.text.util.Linkify.MatchFilter;

import bridge.VideoChatJniHandler;

import tasks.VisibilityAware;

import handlers.ActivityHandler;

import com.contrarywind.listener.OnItemSelectedListener;

import collect.ArrayFixedList;
import collect.FilterIterator;
import collect.FilteredIterable;
import collect.FixedList;
import collect.FixedListBuilder;
import collect.LookupIndex;
import collect.LookupTable;

import iterables.ListTransforms;

import work.Worker;

import playback.SessionDefaults;
import playback.SessionHolder;

import media.TimedEntries;
import media.TimedEntry;

import tables.EntryTables;

import kotlinx.coroutines.internal.Segment;
import segments.SegmentStore;

import captions.Caption;
import captions.LabeledSpan;
import captions.MarkerSpan;
import captions.SpanBundles;
import captions.TextSpan;
import captions.TripleSpan;

import cn.mtjsoft.barcodescanning.ScanningActivity;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.ixrivel.feature.feed.ui.moments.FeedUserYouvisionVideoActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity;
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardSuccessActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/** Adapter class for multiple listener interfaces. */
public final class MultiDispatcher
    implements Mapper,
        PlayerListener,
        FinishedEventListener,
        VideoChatJniHandler,
        VisibilityAware,
        ActivityHandler,
        OnSelectLimitTipsListener,
        WindowInsetsListener,
        DefaultRefreshHeaderCreator,
        DefaultRefreshFooterCreator,
        OnItemSelectedListener,
        ActivityResultCallback,
        AllEqualFallbackMatcher {

    // Selects which callback behaviour this instance performs.
    public final int kind;

    /**
     * Every interface method reads this value to pick its branch, so one instance can behave
     * differently in each method it implements.
     */
    public MultiDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
        // checkNotNullParameter throws at once on a null argument. The layout is only checked and
        // never used, and a new footer is created on every call.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(refreshLayout, "<anonymous parameter 1>");
        return new ArrowRefreshFooter(context);
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        // Like the footer creator, this builds a fresh header per call and uses the layout
        // argument only for the null check.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(refreshLayout, "<anonymous parameter 1>");
        return new ArrowRefreshHeader(context);
    }

    @Override
    public void onFinished(Object node, CancelOrderContinuation context) {
        ExportCallback dispatcher = (ExportCallback) node;
    }

    /**
     * Looks up registry entries for code and keeps those accepted by a MatchFilter built from 1
     * and code. If the filter keeps none, the unfiltered lookup is returned, so the result is
     * empty only when the lookup itself is empty.
     */
    public FixedList resolveMatches(String code) {
        FixedList prefixMatches = CodecRegistry.lookup(code);
        MatchFilter matchesType = new MatchFilter(1, code);
        // getClass() throws NullPointerException if the lookup returned null, before any filtering
        // begins.
        prefixMatches.getClass();
        FilteredIterable filtered = new FilteredIterable(prefixMatches, matchesType);
        FixedList matches;
        // A filtered view that is also a Collection is copied in one step; otherwise the iterator
        // is drained by hand below.
        if ((Object) filtered instanceof Collection) {
            matches = FixedList.copyOf((Collection) (Object) filtered);
        } else {
            FilterIterator iterator = (FilterIterator) filtered.iterator();
            // Zero matches reuse the shared EMPTY list and one match becomes a singleton through
            // FixedList.of. Only two or more matches allocate a builder, which starts with
            // capacity 4 and grows as items are added.
            if (!iterator.hasNext()) {
                matches = ArrayFixedList.EMPTY;
            } else {
                Object first = iterator.next();
                if (!iterator.hasNext()) {
                    matches = FixedList.of(first);
                } else {
                    FixedListBuilder builder = new FixedListBuilder(4);
                    builder.add(first);
                    while (iterator.hasNext()) {
                        builder.add(iterator.next());
                    }
                    matches = builder.build();
                }
            }
        }
        // Example: a lookup of [a, b] whose filter keeps only b returns [b]; if the filter keeps
        // neither, [a, b] comes back unchanged.
        return !matches.isEmpty() ? matches : prefixMatches;
    }

    @Override
    public void onItemSelected(int index) {
        switch (this.kind) {
            case 15:
                MultiDispatcher noOpListener = DatePickerDialog.noOpListener;
                return;
            default:
                MultiDispatcher wheelListener = SpiritIncomeDatePickerSheet.wheelItemSelectedListener;
                return;
        }
    }

    @Override
    public void invoke(Object finishInfo) {
        int kind = this.kind;
        // The cast throws ClassCastException for any argument that is not an EventTarget, and
        // getClass() throws on null in both branches.
        EventTarget target = (EventTarget) finishInfo;
        switch (kind) {
            case 0:
                target.getClass();
                return;
            default:
                target.getClass();
                return;
        }
    }

    /**
     * Kinds 11, 14, 16, 23 and 24 change the view here and return the insets unchanged. Kinds 19,
     * 25, 26 and 27, and every unlisted kind, return whatever the named activity helper returns.
     */
    @Override
    public WindowInsetsCompat2 onApplyWindowInsets(View view, WindowInsetsCompat2 insets) {
        WindowInsetsCompat windowInsets = insets.impl;
        switch (this.kind) {
            case 11:
                Intrinsics.checkNotNullParameter(view, "view");
                // Only bottom padding changes, taking the value
                // MediaPermissionHelper.getNavigationBarInset computes from the view, the insets
                // and 4; left, top and right padding are read back and kept.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), MediaPermissionHelper.getNavigationBarInset(view, insets, 4));
                return insets;
            case 14:
                int defaultFlag = BaseBottomSheetFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(view, "v");
                // Zeroes left, right and bottom padding but keeps top. The check skips the
                // setPadding call when all three are already 0.
                if (view.getPaddingBottom() != 0 || view.getPaddingLeft() != 0 || view.getPaddingRight() != 0) {
                    view.setPadding(0, view.getPaddingTop(), 0, 0);
                }
                return insets;
            case 16:
                MultiDispatcher multiDispatcher = DatePickerDialog.noOpListener;
                Intrinsics.checkNotNullParameter(view, "view");
                int barHeight = windowInsets.getInsets(2).bottom;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = barHeight;
                view.setLayoutParams(layoutParams);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                return insets;
            case 19:
                return FeedUserYouvisionVideoActivity.applyNavigationBarInsets(view, insets);
            case 23:
                int initialIndex = BizCategoryPickerDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(view, "v");
                // Bottom padding is set, not added, to the inset bottom, so calling this again
                // with the same insets leaves the padding unchanged rather than growing it.
                int pickerBottom = windowInsets.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), pickerBottom);
                return insets;
            case 24:
                int sheetFlag = BusinessHoursSheet.DEFAULT_FLAG7;
                Intrinsics.checkNotNullParameter(view, "v");
                // Same rule as kind 23: only bottom padding changes, and it is replaced by the
                // inset bottom.
                int sheetBottom = windowInsets.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), sheetBottom);
                return insets;
            case 25:
                return MallMerchantSoleOnboardSuccessActivity.forwardNavBarInsets(view, insets);
            case 26:
                return MallMerchantSoleQualificationActivity.applyBottomInsetPadding(view, insets);
            case 27:
                return MallProductDetailActivity.onGalleryInsetsChanged(view, insets);
            default:
                return MallProductDetailActivity.onStickyNavInsetsChanged(view, insets);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 7 prints the stack trace; kind 8 and all other kinds only null-check the exception.
        // No branch rethrows, so the failure stops here.
        int kind = this.kind;
        switch (kind) {
            case 7:
                Handler handler = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(exc, "it");
                exc.printStackTrace();
                return;
            case 8:
                Handler scanHandler = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(exc, "it");
                return;
            default:
                Intrinsics.checkNotNullParameter(exc, "it");
                return;
        }
    }

    @Override
    public void onActivityResult(Object data) {
        int kind = this.kind;
        // The cast throws ClassCastException unless data is an ActivityResult. Kind 20 sends it to
        // the private-space group handler, and every other kind sends it to the public group
        // handler.
        ActivityResult result = (ActivityResult) data;
        switch (kind) {
            case 20:
                PrivateSpaceGroupQrCodeActivity.handlePickFriendResult(result);
                return;
            default:
                GroupQrCodeActivity.onPickFriendResult(result);
                return;
        }
    }

    /**
     * Returns true only after showing its own toast. That needs non-null media, a non-null MIME
     * type that StringUtils.startsWith accepts for "video/", and limitType 8 or 9. Every other
     * case returns false without touching context.
     */
    @Override
    public boolean onSelectLimitTips(Context context, LocalMedia currentMedia, SelectorConfig config, int limitType) {
        int messageId;
        if (currentMedia == null) {
            return false;
        }
        String mimeType = currentMedia.getMimeType();
        if (mimeType == null || !StringUtils.startsWith(mimeType, "video/", false)) {
            return false;
        }
        // Limit types 8 and 9 each choose their own string resource, and the toast is shown only
        // for these two. checkNotNull throws if context is null once one of them is chosen.
        if (limitType != 8) {
            if (limitType != 9) {
                return false;
            }
            WeakReference currentToast = ToastHelper.currentToast;
            Intrinsics.checkNotNull(context);
            messageId = 2131952011;
        } else {
            WeakReference currentToast = ToastHelper.currentToast;
            Intrinsics.checkNotNull(context);
            messageId = 2131952010;
        }
        String string = context.getString(messageId);
        // getString is checked for a non-null result before ToastHelper shows it.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastHelper.showMessage(context, string);
        return true;
    }

    @Override
    public Object apply(Object finishInfo) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                PrivateSpaceConfirmDialog dialog = (PrivateSpaceConfirmDialog) finishInfo;
                // Joins title and message with ": ". For example, title "Leave" and message
                // "Sure?" give "Leave: Sure?". String concatenation writes a null field as "null".
                return dialog.title + ": " + dialog.message;
            case 1:
                return new SourceWrapper((EventSource) finishInfo);
            case 2:
                Worker worker = (Worker) finishInfo;
                worker.getClass();
                // Returns the runtime class's simple name, not the declared type's.
                return worker.getClass().getSimpleName();
            case 3:
                ArrayFixedList groups = ((SessionHolder) finishInfo).snapshot().groups;
                // Maps each group through a new kind-4 dispatcher, which returns the group's
                // content, and copies the results into a FixedList. Kind 3 therefore depends on
                // kind 4: changing kind 4 changes what kind 3 returns.
                return FixedList.copyOf(ListTransforms.transform(new MultiDispatcher(4), groups));
            case 4:
                GroupEntry groupEntry = (GroupEntry) finishInfo;
                SessionDefaults sessionDefaults = SessionDefaults.DEFAULT;
                return groupEntry.content;
            case 5:
                TimedEntry timedEntry = (TimedEntry) finishInfo;
                LookupTable table = EntryTables.TABLE;
                return timedEntry.time;
            case 6:
                TimedEntry dataEntry = (TimedEntry) finishInfo;
                LookupTable dataTable = EntryTables.TABLE;
                return dataEntry.data;
            case 7:
                Segment segment = (Segment) finishInfo;
                int defaultValue = SegmentStore.DEFAULT_VALUE;
                return segment;
            case 8:
                Bundle bundle = (Bundle) finishInfo;
                // Kind 8 reads back what kind 9 writes, using the same Caption keys. Spans are
                // reattached only when both text and a span list are present; text without a span
                // list is used as stored.
                CharSequence charSequence = bundle.getCharSequence(Caption.KEY_TEXT);
                if (charSequence != null) {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Caption.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString valueOf = SpannableString.valueOf(charSequence);
                        Iterator it = parcelableArrayList.iterator();
                        while (it.hasNext()) {
                            Bundle spanBundle = (Bundle) it.next();
                            int start = spanBundle.getInt(SpanBundles.KEY_START);
                            int end = spanBundle.getInt(SpanBundles.KEY_END);
                            int flags = spanBundle.getInt(SpanBundles.KEY_FLAGS);
                            // Span type codes match the ones kind 9 writes: 1 LabeledSpan, 2
                            // TripleSpan, 3 MarkerSpan, 4 TextSpan. A missing type reads as -1
                            // and, like any other unknown code, attaches nothing.
                            int type = spanBundle.getInt(SpanBundles.KEY_TYPE, -1);
                            Bundle spanData = spanBundle.getBundle(SpanBundles.KEY_DATA);
                            if (type != 1) {
                                if (type != 2) {
                                    if (type != 3) {
                                        if (type == 4) {
                                            // Types 1, 2 and 4 need the data bundle: getClass()
                                            // throws if it is absent, and requireNonNull rejects a
                                            // missing string. Type 3 (MarkerSpan) reads no data.
                                            spanData.getClass();
                                            String textValue = spanData.getString(TextSpan.KEY_VALUE);
                                            Objects.requireNonNull(textValue);
                                            valueOf.setSpan(new TextSpan(textValue), start, end, flags);
                                        }
                                    } else {
                                        valueOf.setSpan(new MarkerSpan(), start, end, flags);
                                    }
                                } else {
                                    spanData.getClass();
                                    valueOf.setSpan(new TripleSpan(spanData.getInt(TripleSpan.KEY_FIRST), spanData.getInt(TripleSpan.KEY_SECOND), spanData.getInt(TripleSpan.KEY_THIRD)), start, end, flags);
                                }
                            } else {
                                spanData.getClass();
                                String labelValue = spanData.getString(LabeledSpan.KEY_VALUE);
                                Objects.requireNonNull(labelValue);
                                valueOf.setSpan(new LabeledSpan(labelValue, spanData.getInt(LabeledSpan.KEY_NUMBER)), start, end, flags);
                            }
                        }
                        // The spanned copy replaces the plain text only when a span list was
                        // present.
                        charSequence = valueOf;
                    }
                } else {
                    charSequence = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_ALIGNMENT);
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Caption.KEY_SECONDARY_ALIGNMENT);
                // A stored Bitmap is used first. Failing that, it decodes the bytes under
                // KEY_BITMAP_BYTES, which is where kind 9 writes its PNG. BitmapFactory returns
                // null for bytes it cannot decode.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES);
                    bitmap = byteArray != null ? BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length) : null;
                }
                float offset;
                int offsetType;
                // Offset and offset type are read only as a pair. If either key is missing, both
                // get sentinels, -Float.MAX_VALUE and Integer.MIN_VALUE, so a lone offset is
                // discarded.
                if (!bundle.containsKey(Caption.KEY_OFFSET) || !bundle.containsKey(Caption.KEY_OFFSET_TYPE)) {
                    offset = -3.4028235E38f;
                    offsetType = Integer.MIN_VALUE;
                } else {
                    offset = bundle.getFloat(Caption.KEY_OFFSET);
                    offsetType = bundle.getInt(Caption.KEY_OFFSET_TYPE);
                }
                // Each of these fields defaults on its own when its key is absent:
                // Integer.MIN_VALUE for ints and -Float.MAX_VALUE for floats.
                int offsetAnchor = bundle.containsKey(Caption.KEY_OFFSET_ANCHOR) ? bundle.getInt(Caption.KEY_OFFSET_ANCHOR) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Caption.KEY_POSITION) ? bundle.getFloat(Caption.KEY_POSITION) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(Caption.KEY_POSITION_ANCHOR) ? bundle.getInt(Caption.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
                // Scale follows the same pairing rule as offset: it is read only when both the
                // scale key and the scale-type key are present.
                boolean hasScale = bundle.containsKey(Caption.KEY_SCALE) && bundle.containsKey(Caption.KEY_SCALE_TYPE);
                float scale = !hasScale ? -3.4028235E38f : bundle.getFloat(Caption.KEY_SCALE);
                int scaleType = !hasScale ? Integer.MIN_VALUE : bundle.getInt(Caption.KEY_SCALE_TYPE);
                float width = bundle.containsKey(Caption.KEY_WIDTH) ? bundle.getFloat(Caption.KEY_WIDTH) : -3.4028235E38f;
                float height = bundle.containsKey(Caption.KEY_HEIGHT) ? bundle.getFloat(Caption.KEY_HEIGHT) : -3.4028235E38f;
                // The color only counts as set when a color value is present too.
                boolean colorSet = bundle.getBoolean(Caption.KEY_COLOR_SET, false) && bundle.containsKey(Caption.KEY_COLOR);
                // A missing color becomes -16777216 (0xFF000000), a missing layout type
                // Integer.MIN_VALUE and a missing angle 0. Here scaleType comes before scale in
                // the argument list, so check the Caption constructor's order before editing.
                return new Caption(charSequence, alignment, alignment2, bitmap, offset, offsetType, offsetAnchor, position, positionAnchor, scaleType, scale, width, height, colorSet, bundle.containsKey(Caption.KEY_COLOR) ? bundle.getInt(Caption.KEY_COLOR) : -16777216, bundle.containsKey(Caption.KEY_LAYOUT_TYPE) ? bundle.getInt(Caption.KEY_LAYOUT_TYPE) : Integer.MIN_VALUE, bundle.containsKey(Caption.KEY_ANGLE) ? bundle.getFloat(Caption.KEY_ANGLE) : 0.0f);
            case 9:
                Caption caption = (Caption) finishInfo;
                caption.getClass();
                // Kind 9 writes a Caption into a fresh Bundle. Text is stored as-is, and any
                // recognised spans are also stored separately so kind 8 can reattach them.
                Bundle result = new Bundle();
                CharSequence text = caption.text;
                if (text != null) {
                    result.putCharSequence(Caption.KEY_TEXT, text);
                    if (text instanceof Spanned) {
                        Spanned spanned = (Spanned) text;
                        String startKey = SpanBundles.KEY_START;
                        ArrayList arrayList = new ArrayList();
                        // The four span classes are gathered over the whole text in a fixed order:
                        // labeled (code 1), triple (2), marker (3), then text (4). The list
                        // therefore follows these loops, not each span's position in the text.
                        for (LabeledSpan labeledSpan : (LabeledSpan[]) spanned.getSpans(0, spanned.length(), LabeledSpan.class)) {
                            labeledSpan.getClass();
                            Bundle labeledBundle = new Bundle();
                            labeledBundle.putString(LabeledSpan.KEY_VALUE, labeledSpan.value);
                            labeledBundle.putInt(LabeledSpan.KEY_NUMBER, labeledSpan.number);
                            arrayList.add(SpanBundles.bundleSpan(spanned, labeledSpan, 1, labeledBundle));
                        }
                        for (TripleSpan tripleSpan : (TripleSpan[]) spanned.getSpans(0, spanned.length(), TripleSpan.class)) {
                            tripleSpan.getClass();
                            Bundle tripleBundle = new Bundle();
                            tripleBundle.putInt(TripleSpan.KEY_FIRST, tripleSpan.first);
                            tripleBundle.putInt(TripleSpan.KEY_SECOND, tripleSpan.second);
                            tripleBundle.putInt(TripleSpan.KEY_THIRD, tripleSpan.third);
                            arrayList.add(SpanBundles.bundleSpan(spanned, tripleSpan, 2, tripleBundle));
                        }
                        for (MarkerSpan markerSpan : (MarkerSpan[]) spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                            // MarkerSpan carries no fields, so it gets a null data bundle, which
                            // kind 8 never reads for type 3.
                            arrayList.add(SpanBundles.bundleSpan(spanned, markerSpan, 3, null));
                        }
                        for (TextSpan textSpan : (TextSpan[]) spanned.getSpans(0, spanned.length(), TextSpan.class)) {
                            textSpan.getClass();
                            Bundle textBundle = new Bundle();
                            textBundle.putString(TextSpan.KEY_VALUE, textSpan.value);
                            arrayList.add(SpanBundles.bundleSpan(spanned, textSpan, 4, textBundle));
                        }
                        // The spans key is written only when at least one recognised span was
                        // found, so on read-back kind 8 keeps the text exactly as stored.
                        if (!arrayList.isEmpty()) {
                            result.putParcelableArrayList(Caption.KEY_SPANS, arrayList);
                        }
                    }
                }
                // Every scalar field is written, including its sentinel value. On read-back kind 8
                // therefore finds each key and restores the stored value instead of applying its
                // own default.
                result.putSerializable(Caption.KEY_ALIGNMENT, caption.alignment);
                result.putSerializable(Caption.KEY_SECONDARY_ALIGNMENT, caption.secondaryAlignment);
                result.putFloat(Caption.KEY_OFFSET, caption.offset);
                result.putInt(Caption.KEY_OFFSET_TYPE, caption.offsetType);
                result.putInt(Caption.KEY_OFFSET_ANCHOR, caption.offsetAnchor);
                result.putFloat(Caption.KEY_POSITION, caption.position);
                result.putInt(Caption.KEY_POSITION_ANCHOR, caption.positionAnchor);
                result.putInt(Caption.KEY_SCALE_TYPE, caption.scaleType);
                result.putFloat(Caption.KEY_SCALE, caption.scale);
                result.putFloat(Caption.KEY_WIDTH, caption.width);
                result.putFloat(Caption.KEY_HEIGHT, caption.height);
                result.putBoolean(Caption.KEY_COLOR_SET, caption.colorSet);
                result.putInt(Caption.KEY_COLOR, caption.color);
                result.putInt(Caption.KEY_LAYOUT_TYPE, caption.layoutType);
                result.putFloat(Caption.KEY_ANGLE, caption.angle);
                Bitmap captionBitmap = caption.bitmap;
                if (captionBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 0 does not lower image quality
                    // here. The boolean that compress returns goes to LifecycleScopes.check.
                    LifecycleScopes.check(captionBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    result.putByteArray(Caption.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return result;
            default:
                // Returns the entry's time boxed as a Long, except -9223372036854775807
                // (Long.MIN_VALUE + 1), which becomes 0. For example, 5000 stays 5000.
                TimedEntry entry = (TimedEntry) finishInfo;
                LookupIndex index = TimedEntries.INDEX;
                long time = entry.time;
                return Long.valueOf(time == -9223372036854775807L ? 0L : time);
        }
    }

    public MultiDispatcher(EventHub hub, ConfirmReceiveContinuation format, ErrorReporter reporter, int kind) {
        this.kind = kind;
    }
}
