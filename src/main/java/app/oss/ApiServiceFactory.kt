/*
 * Exposes two lambdas with identical bodies; invoking either calls RetrofitManager.create for
 * OssStsTokenApi.
 */
package app.oss

import app.oss.api.OssStsTokenApi
import com.ixrivel.core.network.RetrofitManager

object ApiServiceFactory {
    val primary = {RetrofitManager.create(OssStsTokenApi::class.java)}
    val secondary = {RetrofitManager.create(OssStsTokenApi::class.java)}
}
