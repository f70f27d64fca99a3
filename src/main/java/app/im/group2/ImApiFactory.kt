/*
 * Exposes four IM network services (conversation groups, message collection, QR codes and reports)
 * as top-level values, each built by RetrofitManager.
 */
package app.im.group2

import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImConversationGroupApi
import com.ixrivel.feature.im.network.ImMessageCollectApi
import com.ixrivel.feature.im.network.ImQrCodeApi
import com.ixrivel.feature.im.network.ImReportApi

/**
 * The lazy delegate builds the service on first access and reuses it afterwards.
 */
val imConversationGroupApi: ImConversationGroupApi by lazy {
    RetrofitManager.create(ImConversationGroupApi::class.java)
}

val imMessageCollectApi: ImMessageCollectApi by lazy {
    RetrofitManager.create(ImMessageCollectApi::class.java)
}

val imQrCodeApi: ImQrCodeApi by lazy {
    RetrofitManager.create(ImQrCodeApi::class.java)
}

val imReportApi: ImReportApi by lazy {
    RetrofitManager.create(ImReportApi::class.java)
}
