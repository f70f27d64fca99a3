/*
 * Wraps a loading, success or failure state. Error and Loading use Nothing, so they fit any
 * Resource type.
 */
package com.ixrivel.core.model

sealed class Resource<out T> {

    data class Success<out T>(
        val data: T,
        val msg: String? = null
    ) : Resource<T>()

    data class Error(
        val msg: String?,
        val code: Int? = -1
    ) : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    /**
     * Because the class is sealed, this when covers every case without an else.
     */
    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data, msg=$msg]"
        is Error   -> "Error[code=$code, msg=$msg]"
        Loading    -> "Loading"
    }
}
