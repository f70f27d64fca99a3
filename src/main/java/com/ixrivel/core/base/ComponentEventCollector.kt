/*
 * Routes flow values to a component: a nonzero overlayError means each value is a ToastMessage;
 * zero means each value is a Boolean loading flag.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.flow.FlowCollector
import app.location2.ToastMessage

class ComponentEventCollector(
    private val component: BaseComponent,
    private val overlayError: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (overlayError != 0) component.onToastMessage(value as ToastMessage)
        else if (value as Boolean) component.showLoading() else component.hideLoading()
    }
}
