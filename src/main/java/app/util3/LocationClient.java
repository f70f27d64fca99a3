/*
 * Binds the bottom action row of a mall order. bindOrderActions gets the row's actions and their
 * visible/overflow split from OrderListUiKt, pads the container with applyContainerPadding, resets
 * every button through styleActionButton, fills buttons from the last one backwards while choosing
 * background, color and typeface per action, and then equalizeButtonWidths gives the visible
 * buttons one common width. The other methods are standalone helpers with no shared state: the
 * last term of an integer progression, a fragment-context flag lookup, memoizing ValueSource
 * wrappers, a teen-mode gate around a UI action, and range-checked long and int system property
 * reads.
 */
package app.util3;

import android.view.Gravity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.constants.MallActionClickListener;
import app.mall.favorite.ActionClickListener;
import app.mall.order.OrderActionStyle;
import app.mall.order.OrderBottomActionViews;
import app.main.ApplicationComponent;
import app.format.TeenModeUtils;
import app.shell.actions.UiActionRunnable;

import callbacks.Callback1;
import collections.CollectionUtils2;
import compat.ColorLookup;
import entrypoint.FragmentContextFixEntryPoint;
import immutables.ImmutableSetBase;
import immutables.SimpleImmutableSet;
import text.NumberParser;
import runtime.ListUtils;
import checks.NullChecks;
import suppliers.MemoizingValueSource;
import suppliers.SerializableMemoizingValueSource;
import suppliers.ValueSource;
import sysprops.SystemPropertyDefaults;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.mall.data.MallOrderListAction;
import com.ixrivel.feature.mall.data.MallOrderListRow;
import com.ixrivel.feature.mall.data.OrderListActionSplit;
import com.ixrivel.feature.mall.data.OrderListUiKt;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class LocationClient {

    /**
     * List style sets equal left and right padding plus a top padding and no bottom padding. Other
     * styles set only vertical padding, and spirit orders use the same value on top and bottom.
     */
    public static final void applyContainerPadding(View view, boolean spiritOrder, boolean listStyle) {
        Resources resources = view.getResources();
        if (listStyle) {
            int dimensionPixelSize = resources.getDimensionPixelSize(spiritOrder ? 2131166601 : 2131166595);
            view.setPadding(dimensionPixelSize, resources.getDimensionPixelSize(spiritOrder ? 2131166602 : 2131166596), dimensionPixelSize, 0);
        } else {
            int verticalPadding = resources.getDimensionPixelSize(2131166608);
            if (spiritOrder) {
                view.setPadding(0, verticalPadding, 0, verticalPadding);
            } else {
                view.setPadding(0, resources.getDimensionPixelSize(2131166596), 0, verticalPadding);
            }
        }
    }

    /**
     * Does nothing when the view has no layout params yet. Otherwise it clears every minimum width
     * so WRAP_CONTENT can shrink to the text, then sets height, start margin and padding for the
     * style.
     */
    public static final void styleActionButton(TextView textView, boolean spiritOrder, OrderActionStyle style) {
        int marginStart;
        int height;
        Resources resources = textView.getResources();
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        textView.setMinWidth(0);
        // TextView's setMinWidth and View's setMinimumWidth are separate minimums, and either one
        // would keep the button wider than its text.
        textView.setMinimumWidth(0);
        textView.setMinEms(0);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int horizontalPadding = resources.getDimensionPixelSize(style == OrderActionStyle.DETAIL ? 2131166600 : 2131166598);
        if (spiritOrder || style == OrderActionStyle.LIST) {
            marginStart = resources.getDimensionPixelSize(2131166602);
        } else {
            marginStart = resources.getDimensionPixelSize(2131166597);
        }
        // Height cases: spirit order with DETAIL takes one dimension, and LIST takes another.
        // Anything else uses 32dp, which is 64px at density 2.0.
        if (spiritOrder && style == OrderActionStyle.DETAIL) {
            height = resources.getDimensionPixelSize(2131166609);
        } else if (style == OrderActionStyle.LIST) {
            height = resources.getDimensionPixelSize(2131166603);
        } else {
            // Fallback height is 32dp converted to pixels.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, resources.getDisplayMetrics());
        }
        layoutParams.height = height;
        // Margins are set only when the parent supplies MarginLayoutParams; other params keep
        // their height but get no margin change.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMarginStart(marginStart);
            marginLayoutParams.setMarginEnd(0);
        }
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setIncludeFontPadding(true);
        textView.setEllipsize(null);
        textView.setGravity(Gravity.CENTER);
        // Reassigning the mutated params makes the view request a new layout.
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Flag bit 4 drops actionFilter, so all actions are used, and bit 8 forces LIST style. For
     * example, flags 12 gives a null filter and LIST style whatever primaryStyle says.
     */
    public static void bindOrderActions(OrderBottomActionViews views, MallOrderListRow row, Integer actionFilter, OrderActionStyle primaryStyle, Callback1 onAction, int flags) {
        Integer filter = (flags & 4) != 0 ? null : actionFilter;
        OrderActionStyle style;
        if ((flags & 8) != 0) {
            style = OrderActionStyle.LIST;
        } else {
            style = primaryStyle;
        }
        NullChecks.checkParameter(row, "row");
        NullChecks.checkParameter(style, "primaryStyle");
        List<MallOrderListAction> actions = OrderListUiKt.actionsForOrderListRow(row, filter);
        boolean spiritOrder = OrderListUiKt.isSpiritOrder(row);
        int orderStatus = row.getOrder().getOrderStatus();
        boolean spiritBuyerRefunding = OrderListUiKt.isSpiritBuyerRefunding(row);
        boolean spiritBuyerRefunded = OrderListUiKt.isSpiritBuyerRefunded(row);
        NullChecks.checkParameter(actions, "actions");
        View container = views.container;
        Context context = container.getContext();
        OrderListActionSplit split = OrderListUiKt.splitOrderListActions(actions);
        List buttons = ListUtils.asList(new TextView[]{views.firstAction, views.secondAction, views.thirdAction});
        boolean listStyle = style == OrderActionStyle.LIST;
        applyContainerPadding(container, spiritOrder, listStyle);
        // The container is hidden only when there are no visible actions and no overflow entry.
        container.setVisibility(split.getVisible().isEmpty() && !split.getShowMoreEntry() ? View.GONE : View.VISIBLE);
        // 0 and 8 are View.VISIBLE and View.GONE.
        int moreVisibility = split.getShowMoreEntry() ? 0 : 8;
        TextView moreButton = views.moreButton;
        moreButton.setVisibility(moreVisibility);
        int endPadding = moreButton.getResources().getDimensionPixelSize(2131166599);
        moreButton.setPadding(0, moreButton.getPaddingTop(), endPadding, moreButton.getPaddingBottom());
        moreButton.setIncludeFontPadding(true);
        moreButton.setMinWidth(0);
        moreButton.setMinimumWidth(0);
        ViewGroup.LayoutParams layoutParams = moreButton.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            moreButton.setLayoutParams(layoutParams);
        }
        // The overflow button receives the whole split, so it can offer the actions that did not
        // fit.
        moreButton.setOnClickListener(new ActionClickListener(split, spiritOrder, onAction));
        // All three buttons are hidden and unbound first, so any button the loop below does not
        // reach shows no state from an earlier bind.
        for (TextView button : (List<TextView>) buttons) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            styleActionButton(button, spiritOrder, style);
        }
        int index = 0;
        for (Object obj : split.getVisible()) {
            int nextIndex = index + 1;
            // index turns negative only if the count overflows int.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            MallOrderListAction action = (MallOrderListAction) obj;
            // Visible actions are placed from the last button backwards.
            TextView button = (TextView) CollectionUtils2.getOrNull(ListUtils.lastIndex(buttons) - index, buttons);
            // With three buttons the last index is 2, so the first visible action goes to
            // thirdAction and the third goes to firstAction. A fourth action maps to index -1,
            // getOrNull returns null, and that action gets no button.
            if (button != null) {
                button.setVisibility(View.VISIBLE);
                styleActionButton(button, spiritOrder, style);
                // PAY on a spirit order in DETAIL style gets its own label; every other action
                // uses labelRes.
                button.setText(context.getString((style == OrderActionStyle.DETAIL && spiritOrder && action == MallOrderListAction.PAY) ? 2131953931 : OrderListUiKt.labelRes(action, spiritOrder)));
                boolean reviewed = action == MallOrderListAction.REVIEWED;
                MallOrderListAction buyAgain = MallOrderListAction.BUY_AGAIN;
                // A spirit BUY_AGAIN is forced primary when the order status is 6 or 7 and no
                // REVIEW action is offered; otherwise isPrimaryAction decides. REVIEWED is never
                // primary.
                boolean primary = ((action == buyAgain && spiritOrder && (orderStatus == 7 || orderStatus == 6) && !actions.contains(MallOrderListAction.REVIEW)) || OrderListUiKt.isPrimaryAction(action, spiritOrder, orderStatus, listStyle, spiritBuyerRefunding, spiritBuyerRefunded, actions.contains(MallOrderListAction.REVIEW))) && !reviewed;
                Context buttonContext = button.getContext();
                // PAY is accented even when it is not primary, while REMIND_SHIP, CONFIRM_RECEIVE
                // and REVIEW are accented only when primary.
                boolean accent = action == MallOrderListAction.PAY || (primary && (action == MallOrderListAction.REMIND_SHIP || action == MallOrderListAction.CONFIRM_RECEIVE || action == MallOrderListAction.REVIEW));
                boolean outlined = primary && !accent && (style == OrderActionStyle.LIST || action == MallOrderListAction.CONTACT_SPIRIT || action == buyAgain);
                boolean detailStyle = style == OrderActionStyle.DETAIL;
                // Accent and a primary in DETAIL style share the filled look. Non-primary buttons
                // get the plain look, and outlined or other primary buttons get the outlined look.
                if (accent) {
                    button.setBackgroundResource(2131231489);
                    button.setTextColor(ColorLookup.resolve(buttonContext, 2131100680));
                    // DETAIL keeps the default face. Otherwise API 28 and later use weight 500,
                    // and older versions fall back to the sans-serif-medium family.
                    button.setTypeface(detailStyle ? Typeface.DEFAULT : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(Typeface.DEFAULT, 500, false) : Typeface.create("sans-serif-medium", 0));
                } else {
                    if (!primary) {
                        button.setBackgroundResource(2131231485);
                        button.setTextColor(ColorLookup.resolve(buttonContext, 2131100679));
                    } else if (outlined) {
                        button.setBackgroundResource(2131231484);
                        button.setTextColor(ColorLookup.resolve(buttonContext, 2131100678));
                    } else if (detailStyle) {
                        button.setBackgroundResource(2131231489);
                        button.setTextColor(ColorLookup.resolve(buttonContext, 2131100680));
                    } else {
                        button.setBackgroundResource(2131231484);
                        button.setTextColor(ColorLookup.resolve(buttonContext, 2131100678));
                    }
                    button.setTypeface(Typeface.DEFAULT);
                }
                // REVIEWED stays visible but dimmed to 45% and cannot be clicked.
                if (reviewed) {
                    button.setEnabled(false);
                    button.setAlpha(0.45f);
                    button.setOnClickListener(null);
                } else {
                    button.setEnabled(true);
                    button.setAlpha(1.0f);
                    button.setOnClickListener(new MallActionClickListener(23, onAction, action));
                }
            }
            index = nextIndex;
        }
        // Runs after the loop, so widths are computed only from buttons that ended up visible.
        equalizeButtonWidths(buttons);
    }

    /**
     * Gives every visible button (visibility 0) the width of the widest one. Minimum widths are
     * cleared first because they would inflate the unconstrained measurement. Example: natural
     * widths 80px and 120px both become 120px. With fewer than two visible buttons nothing
     * changes.
     */
    public static final void equalizeButtonWidths(List list) {
        ArrayList visibleButtons = new ArrayList();
        Iterator it = ((Iterable) list).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((TextView) next).getVisibility() == 0) {
                visibleButtons.add(next);
            }
        }
        if (visibleButtons.size() <= 1) {
            return;
        }
        Iterator it2 = visibleButtons.iterator();
        while (it2.hasNext()) {
            TextView textView = (TextView) it2.next();
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams == null) {
                continue;
            }
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setMinWidth(0);
            textView.setMinimumWidth(0);
            textView.setMinEms(0);
            textView.setLayoutParams(layoutParams);
        }
        Iterator it3 = visibleButtons.iterator();
        int maxWidth = 0;
        while (it3.hasNext()) {
            TextView textView2 = (TextView) it3.next();
            textView2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            maxWidth = Math.max(maxWidth, textView2.getMeasuredWidth());
        }
        // A max of 0 means no button measured any width, so the buttons are left at WRAP_CONTENT.
        if (maxWidth <= 0) {
            return;
        }
        Iterator it4 = visibleButtons.iterator();
        while (it4.hasNext()) {
            TextView textView3 = (TextView) it4.next();
            ViewGroup.LayoutParams layoutParams2 = textView3.getLayoutParams();
            if (layoutParams2 == null) {
                continue;
            }
            layoutParams2.width = maxWidth;
            textView3.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Returns the last value of the progression from start toward end by step, not a random
     * number. Example: 1 to 10 by 4 gives 9 (1, 5, 9), and 10 to 1 by -4 gives 2 (10, 6, 2). When
     * start is already past end in the step's direction, end comes back unchanged, and a zero step
     * throws.
     */
    public static final int generateRandomNumberInRange(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java's % keeps the dividend's sign, so -3 % 4 is -3; adding step moves it into 0
                // to step-1, giving 1.
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                // The difference of two remainders can be negative, so it is wrapped once more
                // before end is pulled back to the last term reached.
                int difference = (endMod - startMod) % step;
                end -= difference < 0 ? difference + step : difference;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int absStep = -step;
                int startMod = start % absStep;
                if (startMod < 0) {
                    startMod += absStep;
                }
                int endMod = end % absStep;
                if (endMod < 0) {
                    endMod += absStep;
                }
                // Mirror of the positive case: end is raised to the nearest value reachable from
                // start by steps of absStep.
                int difference = (startMod - endMod) % absStep;
                end += difference < 0 ? difference + absStep : difference;
            }
        }
        return end;
    }

    /**
     * The cast throws ClassCastException when the entry point is not an ApplicationComponent. The
     * method returns true when no flag is bound, returns the single bound Boolean otherwise, and
     * fails if more than one is bound.
     */
    public static boolean isFragmentContextFixEnabled(Context context) {
        ((ApplicationComponent) (FragmentContextFixEntryPoint) AppComponentProvider.getAppComponent(context, FragmentContextFixEntryPoint.class)).getClass();
        int sizeLimit = ImmutableSetBase.sizeLimit;
        SimpleImmutableSet flags = SimpleImmutableSet.EMPTY;
        StateChecks.require(flags.count <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        return (Boolean) flags.iterator().next();
    }

    public static ValueSource memoize(ValueSource source) {
        // Sources that are already memoizing are returned as they are, so they are never wrapped
        // twice. Serializable sources get the serializable wrapper so the result stays
        // serializable.
        return ((source instanceof MemoizingValueSource) || (source instanceof SerializableMemoizingValueSource)) ? source : source instanceof Serializable ? new SerializableMemoizingValueSource(source) : new MemoizingValueSource(source);
    }

    public static final void runWithActivity(BaseFragment baseFragment, UiActionRunnable uiActionRunnable) {
        NullChecks.checkParameter(baseFragment, "<this>");
        FragmentActivity activity = baseFragment.getActivity();
        // instanceof is false for null, so a fragment without an activity also ends up returning
        // here.
        if (!(activity instanceof FragmentActivity)) {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        // With teen mode on, the requested action is replaced by launchMineAction.
        if (TeenModeUtils.isTeenModeEnabled()) {
            MineActionLauncher.launchMineAction(activity);
        } else {
            uiActionRunnable.invoke();
        }
    }

    /**
     * Returns defaultValue when the property is unset or unreadable because of a
     * SecurityException. A set value must parse as a long within min..max inclusive, or an
     * IllegalStateException naming the property and the value is thrown. Example: with a range of
     * 1..100, "0" is rejected.
     */
    public static final long getLongProperty(String name, long defaultValue, long min, long max) {
        String value;
        int propertyDefault = SystemPropertyDefaults.defaultValue;
        try {
            value = System.getProperty(name);
        } catch (SecurityException unused) {
            value = null;
        }
        if (value != null) {
            Long parsed = NumberParser.toLongOrNull(value);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'").toString());
            }
            defaultValue = parsed.longValue();
            if (min > defaultValue || defaultValue > max) {
                StringBuilder builder = android.support.v4.media.session.a_2.l("System property '", name, "' should be in range ", min);
                DaoUtils.appendLong(builder, "..", max, ", but is '");
                builder.append(defaultValue);
                builder.append('\'');
                throw new IllegalStateException(builder.toString().toString());
            }
        }
        return defaultValue;
    }

    public static int getIntProperty(String name, int defaultValue, int min, int max, int mask) {
        // Bit 4 raises the lower bound to 1 and bit 8 lifts the upper bound to Integer.MAX_VALUE.
        // Both bounds are ints, so the checked long always fits the int cast.
        int lowerBound = (mask & 4) != 0 ? 1 : min;
        if ((mask & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        return (int) getLongProperty(name, defaultValue, lowerBound, max);
    }
}
