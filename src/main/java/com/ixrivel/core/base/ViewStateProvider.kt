/*
 * Builds a component's overlay object on demand: either a new LoadingOverlayController bound to
 * the component's lifecycle scope, or an overlay looked up in OverlayRegistry, depending on
 * overlayError.
 */
package com.ixrivel.core.base

import androidx.lifecycle.LifecycleOwner
import camera.LifecycleScopes
import app.location2.LoadingOverlayController
import app.location2.OverlayRegistry

class ViewStateProvider(
    private val component: BaseComponent,
    private val overlayError: Int,
) : () -> Any {

    // 0：创建加载遮罩控制器；其余：取组件的遮罩
    override fun invoke(): Any {
        if (overlayError == 0) {
            val scope = LifecycleScopes.scopeOf(component as LifecycleOwner)
            return LoadingOverlayController(
                scope,
                component.loadingOverlay,
            )
        }
        return OverlayRegistry.overlayFor(component)
    }
}
