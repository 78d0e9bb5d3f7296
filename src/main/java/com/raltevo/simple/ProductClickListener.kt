/*
 * Handles item clicks for three lists, and the constructor used fixes the mode: 0 for
 * MultipleProductActivity pay ways, 1 for NewMultipleProductActivity SKUs, and 2 for
 * SimultaneousTranslationFragment entries. Each branch casts the stored host, view holder and item
 * back to the types its constructor took. In the product modes, the old selection's flag is
 * cleared and redrawn through the adapter, while the clicked row is marked directly on its view.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.simultaneous.SimulVoiceEntity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment

/**
 * Private, so mode and argument types are always set together by one of the constructors below,
 * which keeps the casts in onClick valid.
 */
class ProductClickListener private constructor(
    private val mode: Int,
    private val bean: Any, // 根据 mode 转换为对应的 Activity
    private val holder: Any, // 根据 mode 转换为对应的类型
    private val item: Any // 根据 mode 转换为对应的类型
) : View.OnClickListener {
    constructor(
        bean: SkuDetail,
        activity: NewMultipleProductActivity,
        viewHolder: NewMultipleProductActivity.PayWayViewHolder
    ) : this(1, activity, viewHolder, bean)

    constructor(
        activity: MultipleProductActivity,
        viewHolder: MultipleProductActivity.PayWayViewHolder,
        bean: SkuDetail
    ) : this(0, activity, viewHolder, bean)

    constructor(
        fragment: SimultaneousTranslationFragment,
        viewHolder: SimultaneousTranslationFragment.EntryViewHolder,
        bean: SimulVoiceEntity
    ) : this(2, fragment, viewHolder, bean)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = bean as MultipleProductActivity
                val viewHolder = holder as MultipleProductActivity.PayWayViewHolder
                val sku = item as SkuDetail

                // 如果点击的是当前已经选中的项，则不需要处理
                if (activity.selectedIndex != viewHolder.absoluteAdapterPosition) {
                    // 更新当前选中状态
                    sku.external?.isSelect = true
                    // The clicked row is updated directly on its view instead of through
                    // notifyItemChanged.
                    viewHolder.binding.container.isSelected = true

                    // 取消之前选中的状态
                    if (activity.selectedIndex != -1) {
                        // An index of -1 means no earlier selection, so this clear and redraw
                        // happens only when one exists.
                        activity.payWayAdapter.items[activity.selectedIndex].external?.isSelect =
                            false
                        activity.payWayAdapter.notifyItemChanged(activity.selectedIndex)
                    }

                    // 更新记录的选中位置和详情
                    activity.selectedDetail = sku
                    // Example: with row 2 selected and row 4 clicked, item 2 was cleared and
                    // redrawn above, and selectedIndex now becomes 4.
                    activity.selectedIndex = viewHolder.absoluteAdapterPosition

                    // 刷新选中项相关的显示
                    activity.updateAutoRenewalText(sku)
                    activity.updatePayWayOptions(sku)
                }

            }

            1 -> {
                val item = item as SkuDetail
                val activity = bean as NewMultipleProductActivity
                val viewHolder = holder as NewMultipleProductActivity.PayWayViewHolder

                // 只有当前点击的产品不是默认选中时才处理
                if (item != activity.findDefaultSku()) {
                    // The old default's position is taken before its flag is cleared; it is -1
                    // when there is no default or it is not in skus.
                    val defaultIndex =
                        activity.findDefaultSku()?.let { activity.skuAdapter.skus.indexOf(it) } ?: -1  // 获取默认产品的索引
                    activity.findDefaultSku()?.external?.isSelect = false


                    // 仅在默认产品索引有效时通知适配器更新
                    if (defaultIndex != -1) {
                        activity.skuAdapter.notifyItemChanged(defaultIndex)
                    }

                    // 更新点击的产品为选中状态并更新 UI
                    item.external?.isSelect = true
                    viewHolder.binding.container.isSelected = true

                    // Unlike mode 0, no selected index is stored; the renewal text and price are
                    // rebound from the clicked item.
                    activity.bindRenewalText(item)
                    activity.bindPrice(item)
                }

            }

            else -> {
                val fragment = bean as SimultaneousTranslationFragment
                val viewHolder = holder as SimultaneousTranslationFragment.EntryViewHolder
                val item = item as SimulVoiceEntity

                // In mode 1 a click only switches the fragment to mode 3 and leaves the entry
                // unselected. In mode 3 each click toggles the entry: an unselected one becomes
                // selected and is added to entries, and a second click removes it. Other modes
                // ignore the click.
                val currentMode = fragment.mode
                if (currentMode == 1) {
                    // 切换到选择模式
                    fragment.mode = 3
                    fragment.updateModeViews()
                } else if (currentMode == 3) {
                    // 在选择模式下，切换选中状态
                    viewHolder.stateView.isSelected = !viewHolder.stateView.isSelected
                    item.isSelect = viewHolder.stateView.isSelected
                    if (viewHolder.stateView.isSelected) {
                        fragment.entries.add(item)
                    } else {
                        fragment.entries.remove(item)
                    }
                }

            }
        }
    }


}
