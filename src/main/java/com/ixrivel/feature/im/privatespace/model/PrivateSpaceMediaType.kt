/*
 * Kinds of media a private-space photo item can hold: image or video.
 */
package com.ixrivel.feature.im.privatespace.model

enum class PrivateSpaceMediaType {
    IMAGE,
    VIDEO
}
