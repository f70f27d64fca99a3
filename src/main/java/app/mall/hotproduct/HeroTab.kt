package app.mall.hotproduct

/** The hot product page's two hero tabs: the platform's picks and the reputation list. */
enum class HeroTab {
    PLATFORM,
    REPUTATION,
}
