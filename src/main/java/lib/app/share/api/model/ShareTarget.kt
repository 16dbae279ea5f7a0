package lib.app.share.api.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lib.app.share.api.ShareChannel

/**
 * One entry of a share sheet: its channel, label and icon.
 */
data class ShareTarget(
    val channel: ShareChannel,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int
)
