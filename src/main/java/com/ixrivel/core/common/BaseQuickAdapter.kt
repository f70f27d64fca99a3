package com.ixrivel.core.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter as ChadBaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder as ChadBaseViewHolder
import androidx.viewbinding.ViewBinding as a_2

/**
 * 基于 BRVAH 的通用适配器基类，条目视图通过 ViewBinding 绑定
 *
 * 使用方式：
 * 1. 第二个泛型用 ViewBinding 子类（如 ActivityDemoRecyclerviewBinding）
 * 2. onCreateBinding() 中创建绑定，convert(binding, item, position) 中直接访问视图
 */
abstract class BaseQuickAdapter<T, VB : a_2>(data: MutableList<T> = mutableListOf()) :
  ChadBaseQuickAdapter<T, BaseQuickAdapter.BaseViewHolder<VB>>(0, data) {

  class BaseViewHolder<VB : a_2> : ChadBaseViewHolder {
    val binding: VB?

    constructor(view: View) : super(view) {
      binding = null
    }

    /**
     * Used for data rows. Holders built through the View constructor keep a null binding, which
     * convert() rejects with an error.
     */
    constructor(binding: VB) : super(binding.root) {
      this.binding = binding
    }
  }

  abstract fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

  abstract fun convert(binding: VB, item: T, position: Int)

  /**
   * The superclass gets layout id 0 because every data-row holder is built here from
   * onCreateBinding instead.
   */
  override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
    val inflater = LayoutInflater.from(parent.context)
    val binding = onCreateBinding(inflater, parent, viewType)
    return BaseViewHolder(binding)
  }

  override fun convert(holder: BaseViewHolder<VB>, item: T) {
    val binding = holder.binding
      ?: error("ViewBinding 仅用于普通数据行，当前为 BRVAH 内置行（如加载更多）")
    convert(binding, item, holder.bindingAdapterPosition)
  }

  /**
   * Replaces the whole list through setList.
   */
  fun setNewDataCompat(newData: List<T>) {
    setList(newData)
  }
}
