package com.ixrivel.service.im.api

/** One page of older conversation history: rows newly stored and whether the server has more. */
data class ImHistoryPage(val insertedCount: Int, val hasMoreOlder: Boolean)
