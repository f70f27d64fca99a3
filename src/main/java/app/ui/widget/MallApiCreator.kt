/*
 * A singleton function object that supplies MallApi; each invoke calls RetrofitManager.create.
 */
package app.ui.widget

import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.network.MallApi

class MallApiCreator private constructor() : () -> MallApi {
    override fun invoke(): MallApi {
        return RetrofitManager.create(MallApi::class.java)
    }

    companion object {
        val instance: MallApiCreator = MallApiCreator()
    }
}
