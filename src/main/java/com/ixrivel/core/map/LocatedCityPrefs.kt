package com.ixrivel.core.map

import android.content.Context
import android.location.Location

/** The last city the device was located in, kept in preferences so screens can show it before a new fix. */
object LocatedCityPrefs {
    data class City(val name: String, val lat: Double, val lng: Double)

    private const val PREFS = "located_city"

    /** A saved city names a new fix only within this distance of where it was saved. */
    private const val SAME_CITY_METERS = 20_000f

    fun save(context: Context, name: String, lat: Double, lng: Double) {
        if (name.isBlank()) return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("name", name.trim())
            .putLong("lat", lat.toRawBits())
            .putLong("lng", lng.toRawBits())
            .apply()
    }

    fun load(context: Context): City? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val name = prefs.getString("name", null)?.takeIf { it.isNotBlank() } ?: return null
        return City(name, Double.fromBits(prefs.getLong("lat", 0L)), Double.fromBits(prefs.getLong("lng", 0L)))
    }

    /** The saved city's name when it was saved near (lat, lng); null otherwise. */
    fun resolveCityName(context: Context, lat: Double, lng: Double): String? {
        val city = load(context) ?: return null
        val distance = FloatArray(1)
        Location.distanceBetween(city.lat, city.lng, lat, lng, distance)
        return city.name.takeIf { distance[0] <= SAME_CITY_METERS }
    }
}
