package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.DialogMallSpiritExclusiveServiceBinding

/**
 * 专属服务 BottomSheet 绑定构造器
 *
 * ## 用途
 * 给 [ExclusiveServiceBottomSheet] 提供 ViewBinding 构造器。
 *
 * 绑定目标：
 * - [DialogMallSpiritExclusiveServiceBinding]
 */
internal class ExclusiveServiceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritExclusiveServiceBinding {
    /**
     * 执行构造
     *
     * @param inflater 用于把布局转换为 View 的对象
     * @param container inflate 后要挂到的容器
     * @param attachToParent 是否立即挂载到容器
     * @return 绑定对象；布局缺少必需的 View 时抛出 NullPointerException
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogMallSpiritExclusiveServiceBinding {
        // attachToParent is passed straight through, so the caller decides whether the inflated
        // root joins the container.
        return DialogMallSpiritExclusiveServiceBinding.inflate(inflater, container, attachToParent)
    }

    companion object {
        /**
         * One shared, stateless instance, passed to the base fragment constructor, so no sheet
         * creates its own inflater.
         */
        val INFLATER = ExclusiveServiceBindingInflater()
    }
}
