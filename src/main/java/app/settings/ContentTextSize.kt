package app.settings

import androidx.annotation.DimenRes
import com.szpmc.rmt.R

/**
 * enum 里面除了基础数据类型 函数之外 属性为常量，只能赋值一次。
 * @param[itemType] 设置的item type，用来区分各个item
 * @param[dimenRes] 字体大小对应的资源
 */
enum class ContentTextSize(
    @get:JvmName("getItemType") val itemType: Int,
    @DimenRes val dimenRes: Int
) {
    // 小
    SMALL(1, R.dimen.content_text_size_small),
    // 正常
    NORMAL(2, R.dimen.content_text_size_normal),
    // 大
    BIG(3, R.dimen.content_text_size_big),
    // 特大
    PLUS(4, R.dimen.content_text_size_plus);

    /**
     * Empty companion object, which leaves room for extension functions on the type.
     */
    companion object
}
