/*
 * Task that restarts the marquee on the given view. Types 0 and 1 and every other value behave the
 * same way: each reads DEFAULT_FLAG, checks the view and calls restartMarquee.
 */
package mall.partner;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.mall.ui.partner.PartnerRecruitFeedMarqueeView;

public final class MarqueeRunnable implements Runnable {
    public final int type;
    public final PartnerRecruitFeedMarqueeView marquee;

    public MarqueeRunnable(final PartnerRecruitFeedMarqueeView marquee, final int type) {
        this.type = type;
        this.marquee = marquee;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final PartnerRecruitFeedMarqueeView marquee = this.marquee;
        switch (type) {
            default: {
                final int defaultFlag = PartnerRecruitFeedMarqueeView.DEFAULT_FLAG;
                // A null marquee fails here, before restartMarquee is reached.
                Intrinsics.checkNotNullParameter(marquee, "this$0");
                marquee.restartMarquee();
                return;
            }
            case 1: {
                final int defaultFlag2 = PartnerRecruitFeedMarqueeView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(marquee, "this$0");
                marquee.restartMarquee();
                return;
            }
            case 0: {
                final int defaultFlag3 = PartnerRecruitFeedMarqueeView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(marquee, "this$0");
                marquee.restartMarquee();
                return;
            }
        }
    }
}
