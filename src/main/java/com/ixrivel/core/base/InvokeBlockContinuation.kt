/*
 * Calls the given suspending block once and returns its result.
 */
package com.ixrivel.core.base

internal suspend fun invokeBlock(block: suspend () -> Unit) = block()
