package feed.discover.spirit;

import java.util.List;

import runtime.ListUtils;

public abstract class RankCategories {

    public static final List categories = ListUtils.listOf(
            new SpiritRankCategory[]{
                    new SpiritRankCategory("city_hot", "HOTTEST", 2131952179),
                    new SpiritRankCategory("surging", "RISING", 2131952181),
                    new SpiritRankCategory("newcomer", "NEWCOMER", 2131952180),
                    new SpiritRankCategory("treasure", "HIGH_RATED", 2131952182)
            }
    );
}
