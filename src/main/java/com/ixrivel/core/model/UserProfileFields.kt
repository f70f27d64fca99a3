/*
 * Holds the string keys that name editable profile fields, as compile-time constants shared by any
 * code that refers to a field by key.
 */
package com.ixrivel.core.model

object UserProfileFields {
    const val NICKNAME = "nickname"
    const val AVATAR = "avatar"
    const val COVER_BACKGROUND = "coverBackground"
    const val SIGNATURE = "signature"
    const val GENDER = "gender"
    const val BIRTHDAY = "birthday"
    const val PROVINCE = "province"
    const val CITY = "city"
    const val DISTRICT = "district"
    const val HEIGHT = "height"
    const val WEIGHT = "weight"
    const val CONSTELLATION = "constellation"
    const val DRINKING_CAPACITY = "drinkingCapacity"
    const val OCCUPATION = "occupation"
    const val HOBBIES = "hobbies"
    const val TEA_WINE_TAGS = "teaWineTags"
    /**
     * The key text is showVideoUrl, which differs from the constant's name, so compare against the
     * value, not the name.
     */
    const val SHOW_VIDEO = "showVideoUrl"
    const val YOPU_CODE = "yopuCode"
}
