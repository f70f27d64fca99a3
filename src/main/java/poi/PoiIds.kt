package poi

import java.util.Locale

/** Stable ids for places that come without one: the point to six decimals and the title. */
object PoiIds {
    fun generate(lat: Double, lng: Double, title: String?): String =
        String.format(Locale.ROOT, "poi_%.6f_%.6f_%s", lat, lng, title.orEmpty().trim())
}
