package app.im.support

import com.ixrivel.core.model.Resource

fun Resource<*>.toActionResult(): ImActionResult = ResourceUtilsKt.toActionResult(this)
