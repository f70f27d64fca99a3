package app.emojipicker

import app.push.vendor.PushChannelHolder
import app.push.vendor.VendorChannelIds
import com.alibaba.android.arouter.facade.Postcard
import com.meituan.android.walle.WalleChannelReader
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback whose work is chosen by kind; target must be the type that kind casts to,
 * or invoke throws ClassCastException. Every kind above 28 builds the tab list.
 */
class DispatchLambda(val kind: Int, val target: Any) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = when (kind) {
        // A numeric "code" field wins, trimmed: " 123 " gives "123", while "12a" falls through.
        // Otherwise the trimmed, lowercased channel name is looked up, and "2" is used when it is
        // absent or unknown.
        7 -> (target as PushChannelHolder).let { holder ->
            val vendorIds = VendorChannelIds.vendorIds
            val ctx = holder.context.applicationContext
            val code = WalleChannelReader.get(ctx, "code")?.trim()
            if (!code.isNullOrEmpty() && code.all { it.isDigit() }) code
            else {
                val channel = WalleChannelReader.getChannel(ctx)?.trim()?.lowercase() ?: ""
                if (channel.isEmpty()) "2" else vendorIds[channel] ?: "2"
            }
        }
        13 -> { (target as Postcard).navigation(); Unit }
        // The other kinds wait in DispatchLambda.2.kt until their target classes compile.
        else -> throw IllegalStateException("kind $kind")
    }
}
