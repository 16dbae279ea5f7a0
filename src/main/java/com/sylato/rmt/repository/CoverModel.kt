/*
 * Holds the splash cover settings that Gson fills from JSON, where flags and numbers arrive as
 * nullable strings, and turns them into typed values. Flag getters test for the exact string "Y",
 * and number getters parse their strings, falling back to the companion defaults when a value is
 * missing or unparseable. The media width and height build the layout ratio string. Instances
 * cross Android components as Parcelables, so writeToParcel and CREATOR must handle the same
 * fields in the same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.Glide
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.sylato.rmt.RmtApplication
import java.util.concurrent.TimeUnit

/**
 * @info 欢迎页封面蛋数据描述类
 */
data class CoverModel(
    /**是否为gif*/
    @SerializedName("is_gif")
    private val gifFlag: String?,

    /**是否隐藏跳过按钮*/
    @SerializedName("hide_skip_btn")
    private val hideSkipBtnFlag: String?,

    /**进入APP自动跳过倒计时*/
    @SerializedName("wait_seconds")
    private val autoSkipCountTime: String?,

    /**是否显示封面蛋*/
    @SerializedName("is_show_cover")
    private val showCoverFlag: String?,

    /**后台切换到前台自动跳过蛋的间隔时间*/
    @SerializedName("back_refresh_time")
    private val backRefreshInterval: String?,

    /**封面蛋图片描述信息*/
    @SerializedName("cover_pic")
    val mediaModel: MediaModel?,

    /**封面蛋打开详情页相关信息*/
    @JsonAdapter(OpenInfoJsonAdapter::class)
    @SerializedName("open_info")
    val openInfoModel: OpenInfoModel?,

    /**封面蛋点击统计曝光地址*/
    @SerializedName("stat_click_urls")
    val statClickUrls: ArrayList<String>?,

    /**封面蛋曝光统计地址*/
    @SerializedName("stat_show_urls")
    val statShowUrls: ArrayList<String>?

) : Parcelable {

    /**
     * 是否显示封面蛋
     *
     * @return true 显示 false 不显示
     */
    fun canShowCover(): Boolean {
        // The check is case-sensitive: only an exact "Y" gives true, while "y", "N" or null all
        // give false.
        return showCoverFlag == "Y"
    }

    fun isGif(): Boolean {
        return gifFlag == "Y"
    }

    /**
     * 是否隐藏跳过按钮
     * true 隐藏 false 不隐藏
     */
    fun shouldHideSkipBtn(): Boolean {
        return hideSkipBtnFlag == "Y"
    }

    /**
     * 获取自动跳过秒数
     */
    fun getAutoSkipCountSeconds(): Int {
        // runCatching turns a NumberFormatException into null, so both a null value and "abc"
        // yield 5; "0" or a negative string is returned unchanged.
        return runCatching { autoSkipCountTime?.toInt() }.getOrNull() ?: DEFAULT_AUTO_SKIP_SECONDS
    }

    /**
     * 获取后台切换至前台的自动跳过的间隔时长
     */
    fun getBackRefreshIntervalSeconds(): Int {
        return runCatching { backRefreshInterval?.toInt() }.getOrNull() ?: DEFAULT_REFRESH_INTERVAL_SECONDS
    }

    /**
     * 获取调整约束视图宽高比的值
     */
    fun getConstraintRatioValue(): String {
        // With no media model this yields "H,1242:2208"; each side falls back on its own, so a
        // width of "720" with a null height gives "H,720:2208".
        return "H," + getCoverMediaWidth() + ":" + getCoverMediaHeight()
    }

    /**
     * 获取封面媒体宽度
     */
    fun getCoverMediaWidth(): Int {
        // toIntOrNull rejects decimals such as "1080.5", which then fall back to the default just
        // as null does.
        return mediaModel?.width?.toIntOrNull()
            ?: DEFAULT_PIC_WIDTH
    }

    /**
     * 获取封面媒体高度
     */
    fun getCoverMediaHeight(): Int {
        return mediaModel?.height?.toIntOrNull()
            ?: DEFAULT_PIC_HEIGHT
    }

    /**
     * Field order here must match the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null strings and null lists are written as nulls and come back as nulls through CREATOR.
        dest.writeString(gifFlag)
        dest.writeString(hideSkipBtnFlag)
        dest.writeString(autoSkipCountTime)
        dest.writeString(showCoverFlag)
        dest.writeString(backRefreshInterval)
        dest.writeParcelable(mediaModel, flags)
        dest.writeParcelable(openInfoModel, flags)
        dest.writeStringList(statClickUrls)
        dest.writeStringList(statShowUrls)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoverModel> {
            override fun createFromParcel(source: Parcel): CoverModel = CoverModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable(MediaModel::class.java.classLoader),
                source.readParcelable(OpenInfoModel::class.java.classLoader),
                source.createStringArrayList(),
                source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<CoverModel?> = arrayOfNulls(size)
        }

        /**进入App自动跳过时间 默认值 S*/
        const val DEFAULT_AUTO_SKIP_SECONDS = 5

        /**
         * 后台切换到前台自动跳过蛋的间隔时间
         * 30分钟
         * */
        const val DEFAULT_REFRESH_INTERVAL_SECONDS = 1800

        const val DEFAULT_PIC_WIDTH = 1242
        const val DEFAULT_PIC_HEIGHT = 2208

        /**
         * 检查传入的CoverModel图片是否能够成功加载
         */
        fun isOk(coverModel: CoverModel?): Boolean {
            // Blocks the calling thread for up to 8 seconds; a null url, a load failure and a
            // timeout are all caught and reported as false.
            return runCatching {
                val cover = coverModel?.mediaModel?.url ?: return@runCatching null
                Glide.with(RmtApplication.getInstance()).load(cover)
                    .submit().get(
                        8,
                        TimeUnit.SECONDS
                    )
            }.getOrNull() != null
        }
    }
}
