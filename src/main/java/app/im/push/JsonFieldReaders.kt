package app.im.push

import com.google.gson.JsonObject

// Kotlin's receiver form of JsonFieldReader's readers (ParseInboundMessageJob reads pushes with them).
fun JsonObject.getIntOrNull(key: String): Int? = JsonFieldReader.getIntOrNull(this, key)
fun JsonObject.getLongOrNull(key: String): Long? = JsonFieldReader.getLongOrNull(this, key)
fun JsonObject.getStringOrEmpty(key: String): String = JsonFieldReader.getStringOrEmpty(this, key)
