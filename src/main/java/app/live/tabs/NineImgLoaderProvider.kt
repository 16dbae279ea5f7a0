/*
 * Exposes an optional NineImgLoader, which an implementer may return as null.
 */
package app.live.tabs

import com.sylato.rmt.ui.NineImgLoader

/**
 * description： 宫格图加载器提供者
 */
interface NineImgLoaderProvider {

    val nineImgLoader: NineImgLoader?
}
