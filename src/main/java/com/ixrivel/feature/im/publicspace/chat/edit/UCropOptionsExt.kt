package com.ixrivel.feature.im.publicspace.chat.edit

import com.yalantis.ucrop.UCrop

/** The PictureSelector fork's UCrop.Options.isDarkStatusBarBlack (com.yalantis:ucrop 2.2.0 lacks it): the same flag in the option bundle. */
fun UCrop.Options.isDarkStatusBarBlack(black: Boolean) = optionBundle.putBoolean("com.yalantis.ucrop.isDarkStatusBarBlack", black)
