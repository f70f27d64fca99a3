/*
 * Captures the CheckoutSelectionPayload type so Gson can deserialize into it.
 */
package com.ixrivel.feature.mall.ui.order

import com.google.gson.reflect.TypeToken
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload

class CheckoutSelectionPayloadToken : TypeToken<CheckoutSelectionPayload>()
