/*
 * Two access levels an uploaded object can have: public or private.
 */
package com.ixrivel.core.oss.model

enum class OssAccessPolicy {
    PUBLIC,
    PRIVATE,
}
