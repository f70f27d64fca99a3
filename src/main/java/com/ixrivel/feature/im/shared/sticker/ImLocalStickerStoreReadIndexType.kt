package com.ixrivel.feature.im.shared.sticker

import com.google.gson.reflect.TypeToken
import app.im.sticker.Sticker

/**
 * Gson TypeToken for IM local sticker store deserialization.
 */
class ImLocalStickerStoreReadIndexType : TypeToken<List<Sticker>>()
