/*
 * Immutable description of one guide step: the anchor it points at, the layout inflated for it,
 * and the icon and label shown as its preview. STEPS fixes the order IM_TAB, FEED_TAB, MALL_TAB,
 * FAB, and MainGuideController indexes into it, so inserting or reordering entries changes which
 * step each index shows. Equality and hashing use all four fields.
 */
package app.mainguide;

import app.callbacks.FormatHelper;

import hashing.HashUtils;


import java.util.List;
import kotlin.collections.CollectionsKt;

public final class MainGuideStep {
    public final MainGuideAnchor anchor;
    public final int layoutRes;
    public final int previewIconRes;
    public final int previewLabelRes;
    /**
     * Four entries, so valid step indices are 0 to 3; index 3 is the FAB step, whose preview icon
     * the controller leaves unselected.
     */
    public static final List STEPS = CollectionsKt.listOf(new MainGuideStep[]{new MainGuideStep(MainGuideAnchor.IM_TAB, 2131559214, 2131232577, 2131955037),
            new MainGuideStep(MainGuideAnchor.FEED_TAB, 2131559213, 2131232574, 2131955036),
            new MainGuideStep(MainGuideAnchor.MALL_TAB, 2131559215, 2131232580, 2131955038),
            new MainGuideStep(MainGuideAnchor.FAB, 2131559212, 2131232149, 2131955032)});

    public MainGuideStep(MainGuideAnchor mainGuideAnchor, int i, int i2, int i3) {
        this.anchor = mainGuideAnchor;
        this.layoutRes = i;
        this.previewIconRes = i2;
        this.previewLabelRes = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainGuideStep)) {
            return false;
        }
        MainGuideStep mainGuideStep = (MainGuideStep) obj;
        if (this.anchor != mainGuideStep.anchor) {
            return false;
        }
        if (this.layoutRes != mainGuideStep.layoutRes) {
            return false;
        }
        if (this.previewIconRes != mainGuideStep.previewIconRes) {
            return false;
        }
        return this.previewLabelRes == mainGuideStep.previewLabelRes;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.anchor.hashCode() * 31;
        int i = this.layoutRes;
        // Folds anchor, layoutRes and previewIconRes through HashUtils.combine with factor 31 and
        // then adds previewLabelRes, whose Integer.hashCode is the value itself; these are the
        // fields compared in equals, so equal steps hash equally.
        return Integer.hashCode(this.previewLabelRes) + HashUtils.combine(this.previewIconRes, HashUtils.combine(i, hashCode, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MainGuideStep(anchor=");
        sb.append(this.anchor);
        sb.append(", layoutRes=");
        sb.append(this.layoutRes);
        sb.append(", previewIconRes=");
        sb.append(this.previewIconRes);
        sb.append(", previewLabelRes=");
        return FormatHelper.appendIntAndClose(sb, this.previewLabelRes, ")");
    }
}
