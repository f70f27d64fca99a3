/*
 * Standalone helpers with no shared state: coroutine scope creation, cancellation and activity
 * checks keyed on JobKey; collection and KClass utilities; host canonicalization; and choosing a
 * language tag. In the host path, toCanonicalHost sends any host containing a colon to decodeIpv6,
 * which fills a 16-byte array. That array is re-printed as hex groups with the longest zero run
 * collapsed. Other hosts go through IDN ASCII conversion and a character filter.
 */
package app.util3

import app.common.coroutine.Continuation2
import app.common.coroutine.CoroutineContext2
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.common.scope.JobImpl
import app.common.scope.JobKey
import base.Predicate2
import buffer.Buffer2
import collect.Collection2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.L6_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import java.net.IDN
import java.net.InetAddress
import java.util.AbstractCollection
import java.util.Locale
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import util.HexUtil

/**
 * A new JobImpl is added only when the context has no JobKey element, so an existing job is kept
 * rather than replaced.
 */
fun createScope(context: CoroutineContext2): ContextScope =
  ContextScope(if (context.get(JobKey) == null) context.plus(JobImpl(null)) else context)

fun cancelScope(scope: CoroutineScope) {
  val job = scope.coroutineContext.get(JobKey) as Job?
    ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
  job.cancel(null)
}

// Runs the block in a scope bound to the caller's continuation
fun runSuspending(block: Function2<Any?, Any?, Any?>, continuation: Continuation2): Any? {
  val coroutine = ScopeCoroutine(continuation, continuation.context)
  return z6_2.p(coroutine, coroutine, block)
}

/** Parses the IPv6 literal in [input] between [pos] and [limit], or returns null if it is malformed. */
fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
  // b is the next byte to write, and compress is the byte index just after "::" (-1 if none).
  // groupOffset is the start of the last hex group, which an embedded IPv4 tail re-reads.
  val address = ByteArray(16)
  var b = 0
  var compress = -1
  var groupOffset = -1
  var i = pos
  while (i < limit) {
    if (b == 16) return null

    if (i + 2 <= limit && input.startsWith("::", i)) {
      // "::" stands for a run of zero groups; only one is allowed
      if (compress != -1) return null
      i += 2
      b += 2
      compress = b
      if (i == limit) break
    } else if (b != 0) {
      if (input.startsWith(":", i)) {
        i++
      } else if (input.startsWith(".", i)) {
        // The last group was the start of an embedded IPv4 address
        val addressStart = b - 2
        var addressOffset = addressStart
        var ipPos = groupOffset
        while (ipPos < limit) {
          if (addressOffset == 16) return null
          if (addressOffset != addressStart) {
            if (input[ipPos] != '.') return null
            ipPos++
          }
          var value = 0
          var digitPos = ipPos
          while (digitPos < limit) {
            val c = input[digitPos]
            if (c < '0' || c > '9') break
            // Leading zeros are not allowed
            if (value == 0 && ipPos != digitPos) return null
            value = value * 10 + (c - '0')
            if (value > 255) return null
            digitPos++
          }
          if (digitPos - ipPos == 0) return null
          address[addressOffset] = value.toByte()
          addressOffset++
          ipPos = digitPos
        }
        if (addressOffset != b + 2) return null
        b += 2
        break
      } else {
        return null
      }
    }

    groupOffset = i
    var value = 0
    while (i < limit) {
      val hexDigit = HexUtil.parseHexDigit(input[i])
      if (hexDigit == -1) break
      value = (value shl 4) + hexDigit
      i++
    }
    val groupLength = i - groupOffset
    // A group must have one to four hex digits, so a five-digit group or a trailing single colon
    // fails.
    if (groupLength == 0 || groupLength > 4) return null

    address[b++] = (value ushr 8 and 0xff).toByte()
    address[b++] = (value and 0xff).toByte()
  }

  // Shift the groups after "::" to the end and zero-fill the gap
  if (b != 16) {
    if (compress == -1) return null
    // Example: for "1::2", parsing ends with b at 6 and compress at 4, so count is 2. Bytes 4-5
    // move to 14-15, and bytes 4 to 13 are zeroed.
    val count = b - compress
    System.arraycopy(address, compress, address, 16 - count, count)
    address.fill(0.toByte(), compress, 16 - b + compress)
  }

  return InetAddress.getByAddress(address)
}

fun <T> AbstractCollection<T>.firstOrDefault(default: T?): T? {
  val iterator = iterator()
  return if (iterator.hasNext()) iterator.next() else default
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
  return (this as ClassBasedDeclarationContainer).jClass as Class<T>
}

/** Returns the boxed class for primitive types, otherwise the class itself. */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.getWrapperClass(): Class<T> {
  val javaClass = (this as ClassBasedDeclarationContainer).jClass as Class<T>
  if (!javaClass.isPrimitive) return javaClass
  return when (javaClass.name) {
    "double" -> java.lang.Double::class.java
    "int" -> java.lang.Integer::class.java
    "byte" -> java.lang.Byte::class.java
    "char" -> java.lang.Character::class.java
    "long" -> java.lang.Long::class.java
    "void" -> java.lang.Void::class.java
    "boolean" -> java.lang.Boolean::class.java
    "float" -> java.lang.Float::class.java
    "short" -> java.lang.Short::class.java
    else -> javaClass
  } as Class<T>
}

@Suppress("UNCHECKED_CAST")
fun <T> AbstractCollection<T>.last(): T {
  // Lists are read by index. Other collections are walked to their last element, and an empty one
  // fails at the first next().
  when (this) {
    is List<*> -> {
      if (isEmpty()) throw NoSuchElementException()
      return this[lastIndex] as T
    }
    else -> {
      val iterator = iterator()
      var last = iterator.next()
      while (iterator.hasNext()) {
        last = iterator.next()
      }
      return last
    }
  }
}

/**
 * With more than one element, the exception message lists at most five elements. If any remain
 * after those, it adds ", ...".
 */
fun <T> Collection2<T>.getOnlyElement(): T {
  val iterator = listIterator(0)
  val first = iterator.next()
  if (!iterator.hasNext()) return first

  val builder = StringBuilder("expected one element but was: <")
  builder.append(first)
  var i = 0
  while (i < 4 && iterator.hasNext()) {
    builder.append(", ")
    builder.append(iterator.next())
    i++
  }
  if (iterator.hasNext()) {
    builder.append(", ...")
  }
  builder.append('>')
  throw IllegalArgumentException(builder.toString())
}

fun isScopeActive(scope: CoroutineScope): Boolean {
  // A scope with no job counts as active.
  val job = scope.coroutineContext.get(JobKey) as Job?
  return job?.isActive ?: true
}

/** Removes the matching elements after [to], then every element in [from, to). */
fun <T> removeRangeAndMatchingTail(list: MutableList<T>, predicate: Predicate2<T>, from: Int, to: Int) {
  // Removing the tail first keeps the indexes in [from, to) valid. Example: on [a,b,c,d,e] with
  // from 1 and to 3, only e is tested. The element at index to (d) is always kept, then c and b
  // are removed, giving [a,d] or [a,d,e].
  for (index in list.size - 1 downTo to + 1) {
    if (predicate.apply(list[index])) {
      list.removeAt(index)
    }
  }
  for (index in to - 1 downTo from) {
    list.removeAt(index)
  }
}

fun String.toCanonicalHost(): String? {
  val host: String = this

  if (host.contains(":")) {
    val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
      decodeIpv6(1, host.length - 1, host)
    } else {
      decodeIpv6(0, host.length, host)
    }) ?: return null
    val address = inetAddress.address
    if (address.size == 16) {
      // Find the longest run of at least two zero groups to collapse into "::"
      var longestRunOffset = -1
      var longestRunLength = 0
      var i = 0
      while (i < address.size) {
        val currentRunOffset = i
        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
          i += 2
        }
        val currentRunLength = i - currentRunOffset
        // Lengths count bytes, so 4 means two zero groups, and a tie keeps the earlier run.
        // Example: for 1:0:0:0:0:0:0:1 the run covers bytes 2 to 13 and the address prints as
        // "1::1".
        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
          longestRunOffset = currentRunOffset
          longestRunLength = currentRunLength
        }
        i += 2
      }

      val result = Buffer2()
      i = 0
      while (i < address.size) {
        if (i == longestRunOffset) {
          result.writeByte(':'.code)
          i += longestRunLength
          // A run reaching the end needs a second colon, as in "1::". A run at offset 0 gets its
          // second colon from the next group's separator, as in "::1".
          if (i == 16) result.writeByte(':'.code)
        } else {
          if (i > 0) result.writeByte(':'.code)
          val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
          result.writeHexadecimalUnsignedLong(group.toLong())
          i += 2
        }
      }
      return result.readUtf8()
    }
    if (address.size != 4) {
      throw AssertionError("Invalid IPv6 address: '$host'")
    }
    return inetAddress.hostAddress
  }

  try {
    // IDN.toASCII throws IllegalArgumentException on input it cannot convert, and the catch turns
    // that into null. Lower-casing with Locale.US keeps the result independent of the device
    // locale.
    val result = IDN.toASCII(host).lowercase(Locale.US)
    if (result.isEmpty()) return null

    // Reject control characters and characters that are not allowed in host names
    for (c in result) {
      if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
        return null
      }
    }
    return result
  } catch (e: IllegalArgumentException) {
    return null
  }
}

/**
 * Returns q() of the candidate with the greatest o(). A candidate is taken unless the best value
 * so far is at least its o(). As a result, ties keep the earlier candidate, and an empty list or
 * values no higher than 0 return "und".
 */
fun pickLanguage(languages: L6_2<*>): String {
  val iterator = languages.iterator()
  var confidence = 0.0f
  // "und" is the tag for an undetermined language
  var language = "und"
  while (iterator.hasNext()) {
    val candidate = iterator.next() as n_2
    if (!(confidence >= candidate.o())) {
      confidence = candidate.o()
      language = candidate.q()
    }
  }
  return language
}
