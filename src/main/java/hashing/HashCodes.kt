package hashing

/** Steps of a data class hashCode chain: adds a field's hash to the running value, then multiplies. */
object HashCodes {
    @JvmStatic
    fun mixBoolean(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combine(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixString(value: String?, acc: Int, multiplier: Int): Int = (acc + (value?.hashCode() ?: 0)) * multiplier
}
