/*
 * Returns the count plus one for each element it receives, ignoring the element.
 */
package app.collect

import kotlin.coroutines.CoroutineContext

class Increment : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(index: Int, context: CoroutineContext.Element) = index + 1

    companion object { val instance = Increment() }
}
