/*
 * Share card kinds; GROUP and SECURITY_GUARD can select dedicated media placeholders.
 */
package com.ixrivel.core.share

enum class CoreShareCardKind {
    PRODUCT,
    FEED,
    GROUP,
    SECURITY_GUARD
}
