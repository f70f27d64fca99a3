/*
 * Awaits each block in list order; an exception skips all later blocks.
 */
package com.ixrivel.core.base

internal suspend fun runBlocksSequential(blocks: List<suspend () -> Unit>) {
    blocks.forEach { block -> block() }
}
