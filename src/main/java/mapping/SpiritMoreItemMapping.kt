package mapping

import app.util3.DisplayFormat
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.feature.feed.data.model.SpiritMoreItemDto
import feed.discover.spirit.FeedDiscoverSpiritItemUi
import feed.discover.spirit.RankColors

/**
 * A "more" spirit as a list item, mapped as the nearby and recommend lists map theirs; every item
 * carries the page's city.
 */
fun SpiritMoreItemDto.toDiscoverItem(city: String): FeedDiscoverSpiritItemUi =
    FeedDiscoverSpiritItemUi(
        userId,
        nickname.orEmpty().ifBlank { "精灵" },
        CoverBackgroundParser.firstOrNull(coverBackground),
        avatar?.takeIf { it.isNotBlank() },
        workStatus == 1,
        city,
        DisplayFormat.formatDistance(distance),
        occupation?.trim().orEmpty(),
        RankColors.buildRankEntries(displayTags.orEmpty()),
        DisplayFormat.formatCount(heatScore),
    )
