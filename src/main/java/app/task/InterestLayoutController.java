/*
 * Holds one untyped target object and one busy flag, and reuses that pair for unrelated jobs
 * chosen by the constructor: a flag-set builder, a handler-backed recycler, a wait/notify gate, a
 * menu panel callback, a line-style resolver, a call recorder and the layout of the profile
 * interest row. Each method casts target to the type it expects, so a controller must only be used
 * with the methods that match how it was built, or the cast throws ClassCastException. The busy
 * flag's meaning changes with the job: a reentrancy guard, a built marker, an open gate, or the
 * collapsed state of the interest row. updateInterestLayout defers to updateWhenLaid while the
 * container has no width.
 */
package app.task;

import app.util3.RangeUtilsKt;

import app.style.ConversationAvatarResolver;
import app.style.LineStyle;
import app.style.LineType;
import app.style.StyleSpec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.ActionMenuView;

import app.showcase.MineBinding;
import app.dispatch2.TaggedDispatcher;
import app.ui2.LoggerHolder;
import app.ui2.OverflowPresenter;
import app.callbacks.MultiStateHolder;
import app.mall.productui.LayoutReadyListener;
import androidx.media3.common.FlagSet;
import app.builders.ArrayListCollector;
import app.builders.ListCollector;
import app.checks.StateChecks;
import collections.CollectionUtils;
import app.defaults.DefaultTarget;
import app.entries.Entry;
import app.entries.EntrySnapshot;
import runtime.ListUtils;
import checks.NullChecks;
import app.menu.MenuCallback;
import app.menu.PanelMenu;
import app.menu.PopupHelper;
import app.pool.PooledResource;
import app.pool.RecycleCallback;
import app.ranges.IndexIterator;
import app.ranges.IndexRange;
import com.amap.api.col._3sl.z1_2;
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public final class InterestLayoutController implements MenuCallback, ConversationAvatarResolver {

    /**
     * Untyped payload whose real type is fixed by the constructor used; every method below casts
     * it, so callers must pair methods with the matching construction.
     */
    public Object target;
    /**
     * Shared flag with a per-job meaning; in the interest layout true selects the collapsed
     * one-line state, and in the gate methods true means open.
     */
    public boolean busy;

    public InterestLayoutController(Object target) {
        super();
        initTarget(target);
    }

    public InterestLayoutController(int i) {
        super();
        initForType(i);
    }

    public InterestLayoutController(Object target, boolean busy) {
        super();
        initTargetBusy(target, busy);
    }

    /**
     * Stores a new collector created with capacity 4 and filled from the list as target, not the
     * list itself.
     */
    public InterestLayoutController(ArrayList list) {
        super();
        ListCollector collector = new ArrayListCollector(4);
        collector.addAll(list);
        this.target = collector;
    }

    public InterestLayoutController(boolean busy, Serializable target) {
        super();
        this.busy = busy;
        this.target = target;
    }

    public InterestLayoutController(Entry... entries) {
        super();
        ListCollector collector = new ArrayListCollector(4);
        collector.add(entries);
        this.target = collector;
    }

    public InterestLayoutController() {
        super();
    }

    // Counts how many leading views fit on one line of the given width.
    public static int countFittingViews(int floatRes, int width, ArrayList lastItem) {
        // Each child is measured with an AT_MOST spec of the line width, and its start and end
        // margins are added. Gaps count only between views, never before the first. The first view
        // always counts even when wider than the line, so the result is at least 1 for a non-empty
        // list and 0 for an empty one.
        int i = 0;
        int accWidth = 0;
        int index = 0;
        for (Object item : lastItem) {
            index++;
            View child = (View) item;
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(floatRes, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    layoutParams instanceof ViewGroup.MarginLayoutParams
                            ? (ViewGroup.MarginLayoutParams) layoutParams
                            : null;
            int marginWidth = child.getMeasuredWidth()
                    + (marginLayoutParams != null ? marginLayoutParams.getMarginStart() : 0)
                    + (marginLayoutParams != null ? marginLayoutParams.getMarginEnd() : 0);
            accWidth = index == 1 ? marginWidth : accWidth + width + marginWidth;
            if (accWidth > floatRes) {
                if (index > 1) {
                    return index - 1;
                }
            }
            // i equals index here, so reaching the end means every view fit and the full size is
            // returned.
            i++;
        }
        return i;
    }

    /**
     * Requires target to be a LineStyle. busy picks the thick line type over the thin one, and the
     * style reaches the spec through a new dispatcher tagged 8.
     */
    @Override
    public final MultiStateHolder resolve() {
        LoggerHolder holder = new LoggerHolder();
        LineType lineType = this.busy ? LineType.TYPE_THICK : LineType.TYPE_THIN;
        LineStyle style = (LineStyle) this.target;
        holder.lineType = lineType;
        TaggedDispatcher dispatcher = new TaggedDispatcher(8, 0);
        dispatcher.target = style;
        holder.spec = new StyleSpec(dispatcher);
        return new MultiStateHolder(holder, 0);
    }

    /**
     * Recycles inline only when not already recycling and not asked to defer. busy is set around
     * recycle, so a nested release during it is posted instead. Otherwise target must be the
     * Handler built for type 7, and the resource goes out as message 1.
     */
    public final synchronized void release(PooledResource resource, boolean deferred) {
        if (!this.busy && !deferred) {
            this.busy = true;
            resource.recycle();
            this.busy = false;
        } else {
            ((Handler) this.target).obtainMessage(1, resource).sendToTarget();
        }
    }

    /**
     * Blocks until busy becomes true, which tryOpen sets before calling notifyAll. Interrupts
     * cannot end the wait; one is remembered and the thread's interrupt status is restored after
     * the gate opens.
     */
    public final synchronized void awaitUninterruptibly() {
        boolean interrupted = false;
        while (!this.busy) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same gate wait, but an interrupt ends it by throwing InterruptedException. The loop
     * re-checks busy after any wakeup that leaves it false.
     */
    public final synchronized void await() throws InterruptedException {
        while (!this.busy) {
            wait();
        }
    }

    /**
     * Only valid before build; once build has set busy, checkState fails. Adding the same flag
     * twice leaves one true entry.
     */
    public final void add(int flag) {
        StateChecks.checkState(!this.busy);
        ((SparseBooleanArray) this.target).append(flag, true);
    }

    /**
     * One-shot: marks the builder as used, so a second build or a later add fails checkState.
     */
    public final FlagSet build() {
        StateChecks.checkState(!this.busy);
        this.busy = true;
        return new FlagSet((SparseBooleanArray) this.target);
    }

    public final EntrySnapshot snapshot() {
        return new EntrySnapshot(this);
    }

    /**
     * busy guards against reentry while the panel closes, so a nested close from onPanelClosed
     * returns at once. The overflow menu is hidden and an open submenu popup is dismissed before
     * the window callback is told. Each link in the toolbar chain may be null and is then skipped.
     */
    @Override
    public final void closeMenuPanel(PanelMenu menuItem, boolean allClosing) {
        if (this.busy) {
            return;
        }
        this.busy = true;
        ActionMenuView menuView = ((GroupAdminListLaunchBlock) this.target).decorToolbar.toolbar.menuView;
        if (menuView != null) {
            OverflowPresenter menuHolder = menuView.t;
            if (menuHolder != null) {
                menuHolder.hideOverflow();
                PopupHelper menu = menuHolder.subMenuPopup;
                if (menu != null && menu.isShowing()) {
                    menu.popup.dismiss();
                }
            }
        }
        ((GroupAdminListLaunchBlock) this.target).windowCallback.onPanelClosed(108, menuItem);
        this.busy = false;
    }

    /**
     * Always reports the panel as opened after notifying the window callback with the same feature
     * id used when closing.
     */
    @Override
    public final boolean openMenuPanel(PanelMenu menuItem) {
        ((GroupAdminListLaunchBlock) this.target).windowCallback.onMenuOpened(108, menuItem);
        return true;
    }

    /**
     * Maps a type code to the target the type-only constructor installs. Any code not listed,
     * including 0, gets an empty SparseBooleanArray for the add and build flag builder.
     */
    private void initForType(int type) {
        switch (type) {
            case 2:
                initTarget(DefaultTarget.INSTANCE);
                break;
            case 5:
                this.busy = false;
                this.target = new ArrayList();
                break;
            case 7:
                // This main-looper Handler is what release posts deferred resources to.
                this.target = new Handler(Looper.getMainLooper(), new RecycleCallback(0));
                break;
            case 10:
                // Clears target to null and busy to false.
                initTargetBusy((Object) null, false);
                break;
            case 11:
                this.target = new Timer();
                break;
            default:
                this.target = new SparseBooleanArray();
                break;
        }
    }

    private void initTarget(Object target) {
        this.target = target;
    }

    private void initTargetBusy(Object target, boolean busy) {
        this.target = target;
        this.busy = busy;
    }

    /**
     * Clears busy without notifying, so threads in the await methods are not woken.
     */
    public final synchronized void reset() {
        this.busy = false;
    }

    public final void setBusy(boolean z) {
        this.busy = z;
    }

    /**
     * Requires target to be the ArrayList from type 5. Captures the method name at stack depth
     * three together with the given target and arguments, and appends the record. Any failure is
     * swallowed so recording never breaks the caller, and busy is cleared either way.
     */
    public final synchronized void recordCall(Object[] arguments, Object target) {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length >= 3) {
                StackTraceElement element = stackTrace[3];
                z1_2 call = new z1_2(target, element.getMethodName(), arguments);
                ((ArrayList) this.target).add(call);
            }
        } catch (Throwable ignored) {
        }
        this.busy = false;
    }

    /**
     * Requires target to be a MineBinding. When every tag fits on one line, all tags show on that
     * line and the toggle is hidden. Otherwise the toggle shows and the row either collapses to
     * the tags that fit beside it (busy true) or expands to all tags on unlimited lines.
     */
    public final void updateInterestLayout(Context context) {
        MineInterestFlowLayout interestFlow = ((MineBinding) this.target).interestFlow;
        NullChecks.checkNotNullValue(interestFlow, "layoutMineInterests");
        View orderButton = ((MineBinding) this.target).orderPanel;
        NullChecks.checkNotNullValue(orderButton, "layoutMineInterestExpand");

        // Children are collected in index order, which is the order countFittingViews fills the
        // line.
        IndexRange range = RangeUtilsKt.until(0, interestFlow.getChildCount());
        ArrayList items = new ArrayList(CollectionUtils.sizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((IndexIterator) iterator).hasMore) {
            int index = ((IndexIterator) iterator).nextIndex();
            items.add(interestFlow.getChildAt(index));
        }

        // With no tags the toggle is hidden and nothing else changes.
        if (items.isEmpty()) {
            orderButton.setVisibility(View.GONE);
            return;
        }

        ViewParent fullParent = ((MineBinding) this.target).interestFlow.getParent();
        View fullParentView = fullParent instanceof View ? (View) fullParent : null;
        // Usable width is the parent's width minus its horizontal padding. It is 0 when the parent
        // is not a View or has not been laid out yet.
        int fullAvailWidth = (fullParentView != null && fullParentView.getWidth() > 0)
                ? fullParentView.getWidth() - fullParentView.getPaddingLeft() - fullParentView.getPaddingRight()
                : 0;

        // Before the first layout pass widths are 0, so the update is deferred instead of computed
        // against zero.
        if (fullAvailWidth <= 0) {
            updateWhenLaid(context);
            return;
        }

        int gap = interestFlow.getHorizontalGap();
        int fullFittingCount = countFittingViews(fullAvailWidth, gap, items);
        boolean allFit = fullFittingCount >= items.size();

        if (allFit) {
            orderButton.setVisibility(View.GONE);
            Iterator itAll = items.iterator();
            while (itAll.hasNext()) {
                View child = (View) itAll.next();
                child.setVisibility(View.VISIBLE);
            }
            interestFlow.setMaxLines(1);
            interestFlow.requestLayout();
            return;
        }

        ViewParent collapsedParent = ((MineBinding) this.target).interestFlow.getParent();
        View collapsedParentView = collapsedParent instanceof View ? (View) collapsedParent : null;
        int collapsedMargin;
        if (collapsedParentView == null || collapsedParentView.getWidth() <= 0) {
            collapsedMargin = 0;
        } else {
            collapsedMargin = collapsedParentView.getWidth() - collapsedParentView.getPaddingLeft() - collapsedParentView.getPaddingRight();
        }

        int collapsedMaxWidth = 0;
        if (collapsedMargin > 0) {
            View expandView = ((MineBinding) this.target).orderPanel;
            NullChecks.checkNotNullValue(expandView, "layoutMineInterestExpand");
            // The toggle may still be GONE and unmeasured from an earlier pass, so it is measured
            // unconstrained to learn its width.
            if (expandView.getMeasuredWidth() <= 0) {
                expandView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
            ViewGroup.LayoutParams lp = expandView.getLayoutParams();
            int safeMargin = lp instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) lp).getMarginStart()
                    : 0;
            // Collapsed mode leaves room for the toggle and its start margin. Example: width 360
            // with padding 16 on each side gives 328 usable, and a toggle 60 wide with margin 8
            // leaves 260. The clamp at 0 means an oversized toggle leaves no room, yet
            // countFittingViews still shows the first tag.
            collapsedMaxWidth = collapsedMargin - (expandView.getMeasuredWidth() + safeMargin);
            if (collapsedMaxWidth < 0) collapsedMaxWidth = 0;
        }

        if (collapsedMargin <= 0) {
            updateWhenLaid(context);
            return;
        }

        int visibleCount = countFittingViews(collapsedMaxWidth, gap, items);
        // Text and icon rotation both follow busy: the collapsed state rotates the icon 180
        // degrees and uses the expand string.
        orderButton.setVisibility(View.VISIBLE);
        ((MineBinding) this.target).likeCountText.setText(context.getString(this.busy
                ? R.string.mine_interest_expand
                : R.string.mine_fold_recommendations));
        ((MineBinding) this.target).vipIcon.setRotation(this.busy ? 180f : 0f);

        if (this.busy) {
            int index = 0;
            Iterator collapsedIt = items.iterator();
            while (collapsedIt.hasNext()) {
                Object item = collapsedIt.next();
                int nextIndex = index + 1;
                // index can only go negative after int overflow, which is checked before it is
                // used as a position.
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                View child = (View) item;
                // Tags beyond the collapsed count are GONE, not INVISIBLE, so they take no space
                // in the flow.
                child.setVisibility(index < visibleCount ? View.VISIBLE : View.GONE);
                index = nextIndex;
            }
            interestFlow.setMaxLines(1);
        } else {
            Iterator expandIt = items.iterator();
            while (expandIt.hasNext()) {
                View child = (View) expandIt.next();
                child.setVisibility(View.VISIBLE);
            }
            // Expanded mode lets the flow wrap onto as many lines as it needs.
            interestFlow.setMaxLines(Integer.MAX_VALUE);
        }
        // One requestLayout covers all the visibility and max-line changes above.
        interestFlow.requestLayout();
    }

    // Runs updateInterestLayout once the container has a width, waiting for a layout pass otherwise.
    public final void updateWhenLaid(Context context) {
        // Prefers the interest row's parent and falls back to the binding root when the parent is
        // not a View. A layout listener built with this controller and context is registered only
        // while that view's width is still 0.
        ViewParent parent = ((MineBinding) this.target).interestFlow.getParent();
        View targetView = parent instanceof View ? (View) parent : null;
        if (targetView == null) {
            targetView = ((MineBinding) this.target).root;
            NullChecks.checkNotNullValue(targetView, "getRoot(...)");
        }
        if (targetView.getWidth() > 0) {
            updateInterestLayout(context);
            return;
        }
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(targetView, this, context, 1));
    }

    /**
     * Opens the gate once. The first call sets busy, wakes every thread in await or
     * awaitUninterruptibly and returns true; later calls return false until reset clears busy.
     */
    public final synchronized boolean tryOpen() {
        boolean z_open;
        if(!this.busy)
        {
            this.busy = true;
            this.notifyAll();
            z_open=true;
        }
        else
            z_open=false;

        return z_open;
    }
}
