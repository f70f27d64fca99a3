/*
 * Compares elements only by the length of their pathPrefix, treating each element as an
 * OssUploadDir.
 */
package com.ixrivel.core.oss.model

/**
 * 按路径前缀长度降序排列（更长的优先匹配）。
 */
class PathPrefixLengthComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // The arguments are swapped to get descending order: lengths 3 and 8 compare as 8 vs 3, so
        // the longer prefix sorts first. Any other element type throws ClassCastException.
        return compareValues((b as OssUploadDir).pathPrefix.length, (a as OssUploadDir).pathPrefix.length)
    }
}
