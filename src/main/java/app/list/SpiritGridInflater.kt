/*
 * Turns the video grid binding's inflate into a three-argument function object, passing the
 * inflater, the container and the attach flag straight through.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_user.databinding.FragmentMineVideoGridBinding

/**
 * 创建视频网格页面的 ViewBinding。
 */
internal object SpiritGridInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineVideoGridBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMineVideoGridBinding = FragmentMineVideoGridBinding.inflate(inflater, container, attachToParent)
}
