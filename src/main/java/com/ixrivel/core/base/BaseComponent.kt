package com.ixrivel.core.base

import app.location2.LoadingOverlay
import app.location2.ToastMessage

/**
 * What a screen offers its ViewModel's events: the loading overlay and toasts.
 */
interface BaseComponent {
    val loadingOverlay: LoadingOverlay

    fun showLoading()

    fun hideLoading()

    fun onToastMessage(message: ToastMessage)
}
