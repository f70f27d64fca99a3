/*
 * Keeps only leaf categories for merchant registration, falling back to every named category when
 * no leaf is found.
 */
@file:JvmName("BizCategoryPickerKt")

package com.ixrivel.feature.mall.data

/**
 * 商家入驻：仅选择最底层经营品类（无子类目的节点）。
 * 树状列表里 parentId 相等 → 父节点；剩下的 id 无人以它为 parent → 叶子。
 * 若异常树数据导致叶子为空则回退为全部有名称的品类。
 */
fun List<BizCategory>.pickableForMerchantRegister(): List<BizCategory> {
    val list = filter { it.categoryName.trim().isNotEmpty() }
    if (list.isEmpty()) return emptyList()
    val leaves = list.filter { b ->
        val id = b.bizCategoryId.trim()
        // A category with a blank id never counts as a leaf.
        id.isNotEmpty() && list.none { other -> other.parentId.trim() == id }
    }
    return leaves.ifEmpty { list }
}
