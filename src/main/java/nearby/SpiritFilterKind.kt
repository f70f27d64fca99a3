package nearby

import androidx.annotation.StringRes
import com.ixrivel.feature.mall.R

/** 附近精灵的筛选项，按声明顺序排成一排筛选标签 */
enum class SpiritFilterKind(@StringRes val labelRes: Int, val hasArrow: Boolean = true) {
    GENDER(R.string.spirit_people_filter_gender),
    OCCUPATION(R.string.spirit_people_filter_occupation),
    DISTANCE(R.string.spirit_people_filter_distance),
    AGE(R.string.spirit_people_filter_age),
    ONLINE(R.string.spirit_people_filter_online),
    SCORE(R.string.spirit_people_filter_score),
}
