/*
 * Takes a single location fix: the first update stops and destroys the shared client and clears
 * its reference, then hands the converted result, or null, to the callback.
 */
package app.location2

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.ixrivel.core.map.LocationResult
import kotlin.jvm.internal.Ref

/**
 * 获取一次位置用
 */
class LocationOnceListener(
    private val clientRef: Ref.ObjectRef<AMapLocationClient?>,
    private val callback: (LocationResult?) -> Unit
) : AMapLocationListener {
    override fun onLocationChanged(location: AMapLocation?) {
        clientRef.element?.stopLocation()
        clientRef.element?.onDestroy()
        clientRef.element = null
        callback(location?.let { LocationHelper.toLocationResult(it) })
    }
}
