/*
 * Gives Gson a concrete generic type so that a JSON array can be deserialized as a List of
 * BizCategory.
 */
package com.ixrivel.feature.mall.ui.merchant

import com.google.gson.reflect.TypeToken
import com.ixrivel.feature.mall.data.BizCategory

class BizCategoryListTypeToken : TypeToken<List<BizCategory>>()
