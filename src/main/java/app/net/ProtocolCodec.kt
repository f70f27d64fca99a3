/*
 * Pairs a mode-gated BaseFragment implementation with static helpers that parse TLS version names
 * and media type strings, and build ByteString values from hex or UTF-8 text. The instance methods
 * depend only on mode, and mode 0 throws. The companion functions share no state with instances.
 */
package app.net

import app.io.buffer.BufferUtils
import bytes.ByteString
import bytes.Preconditions
import http.MediaType
import okhttp3.TlsVersion
import kotlin.text.Charsets
import v1.BaseFragment
import v1.CategoryProductsContinuation
import v1.ClickActionListener
import v1.CustomerServiceAdapter
import java.util.ArrayList
import java.util.Locale

class ProtocolCodec(
    @JvmField var mode: Int,
) : BaseFragment {

    // Modes outside 1..17 fall back to mode 0; the second argument is ignored.
    constructor(requestedMode: Int, flags: Int) : this(if (requestedMode in 1..17) requestedMode else 0)

    // Mode 0 rejects every call; all other modes ignore them.
    override fun finish() {
        if (mode == 0) throw UnsupportedOperationException()
    }

    override fun attach(adapter: CustomerServiceAdapter) {
        if (mode == 0) throw UnsupportedOperationException()
    }

    /**
     * Any mode other than 0 returns a new ClickActionListener on each call.
     */
    override fun obtainContinuation(first: Int, second: Int): CategoryProductsContinuation = when (mode) {
        0 -> throw UnsupportedOperationException()
        else -> ClickActionListener()
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "tlsv1.2" throws like any unknown name.
         */
        @JvmStatic
        fun forJavaName(javaName: String): TlsVersion = when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        @JvmStatic
        fun parseMediaType(input: String): MediaType {
            val typeSubtypeMatch = MediaType.TYPE_SUBTYPE.matcher(input)
            // lookingAt anchors only at the start, so the parameters after the subtype stay for
            // the loop below.
            if (!typeSubtypeMatch.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$input\"")
            }
            // Locale.US keeps lowercasing independent of the device locale.
            val type = typeSubtypeMatch.group(1).lowercase(Locale.US)
            val subtype = typeSubtypeMatch.group(2).lowercase(Locale.US)

            val parameterNamesAndValues = ArrayList<String>()
            val parameterMatcher = MediaType.PARAMETER.matcher(input)

            // Each parameter match begins where the previous one ended, so any leftover text that
            // is not a valid parameter throws.
            var s = typeSubtypeMatch.end()
            while (s < input.length) {
                parameterMatcher.region(s, input.length)
                if (!parameterMatcher.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${input.substring(s)}\" for: \"$input\"",
                    )
                }
                val name = parameterMatcher.group(1)
                // A match without a name group adds nothing, but s still moves past it.
                if (name != null) {
                    var value = parameterMatcher.group(2)
                    if (value == null) {
                        value = parameterMatcher.group(3)
                    } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                        value = value.substring(1, value.length - 1)
                    }
                    // Names and values alternate in one flat list, so "text/plain; charset=utf-8"
                    // gives [charset, utf-8], with the name's case kept.
                    parameterNamesAndValues.add(name)
                    parameterNamesAndValues.add(value)
                }
                s = parameterMatcher.end()
            }
            return MediaType(input, type, subtype, parameterNamesAndValues.toTypedArray())
        }

        @JvmStatic
        fun parseMediaTypeOrNull(input: String): MediaType? =
            try {
                // Only IllegalArgumentException becomes null; any other exception still
                // propagates.
                parseMediaType(input)
            } catch (e: IllegalArgumentException) {
                null
            }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length such as "abc" cannot form whole bytes, so it is rejected before any
            // decoding.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $s".toString())
            }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = BufferUtils.hexDigitValue(s[i * 2])
                val d2 = BufferUtils.hexDigitValue(s[i * 2 + 1])
                // The first digit of each pair fills the high four bits: digits 4 and 15 give (4
                // shl 4) + 15 = 79.
                result[i] = ((d1 shl 4) + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(c: String): ByteString {
            val byteString = ByteString(c.toByteArray(Charsets.UTF_8))
            // The source string is stored on the result, so utf8 already holds c without decoding
            // the bytes again.
            byteString.utf8 = c
            return byteString
        }

        @JvmStatic
        fun ofBytes(bs: ByteArray): ByteString {
            val empty = ByteString.EMPTY
            val length = bs.size
            Preconditions.checkOffsetAndCount(bs.size, 0, length)
            // copyOfRange gives a fresh array, so later writes to bs do not reach the returned
            // ByteString.
            val copy = bs.copyOfRange(0, length)
            return ByteString(copy)
        }
    }
}
