/*
 * Loads home page data for one channel from the repository, turns each section present in the
 * response into a Bundle row, and emits the outcome through a LiveDataScope. emitHomeData first
 * runs the request, turning any thrown error into a fail response. On success with data, it builds
 * a success result that holds a list of row bundles sorted by weight. Section rows are registered
 * through the view model's addItem with the request tag, while article rows are appended directly
 * after an inserted header row. A failed response, or a response with no data, yields an error
 * result instead.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.home.HomeItemType.CAROUSEL
import app.home.HomeItemType.MEDIAS
import app.home.HomeItemType.NEWS_COLUMNS
import app.home.HomeItemType.ROLLING_NEWS
import app.home.HomeItemType.SERVER
import app.home.HomeItemType.SOCIAL
import app.log2.printLog
import com.sylato.rmt.home.HomeViewModel
import com.sylato.rmt.home.HomeViewModel.Companion.addItem as addHomeItem
import com.sylato.rmt.home.HomeViewModel.Companion.buildColumnsBundle
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.HomeDataModel
import com.sylato.rmt.repository.NewsDataModel

/**
 * 获取首页数据协程封装
 *
 * @param channelId 频道 id
 * @param requestTag 请求标识
 * @param viewModel 首页 view model
 */
internal class GetHomeDataCoroutine(
    private val channelId: String,
    private val viewModel: HomeViewModel,
    private val requestTag: String
) {

    /**
     * Needs a LiveDataScope receiver, so it is called from inside a liveData builder block; each
     * call emits one bundle once the request and conversion finish.
     */
    suspend fun LiveDataScope<Bundle?>.emitHomeData() {

        // A thrown error is logged and becomes a fail response, so the code below treats request
        // errors and failed responses the same way.
        val apiResponse: ApiResponse<HomeDataModel?>? =
            try {
                AppRepository.mainService
                    .getHomeData(channelId)
            } catch (exception: Throwable) {
                printLog(msg = "getHomeData onFailure: $exception")
                ApiResponse.createFail(exception)
            }

        // Only a successful response reaches the conversion; any other response goes to the final
        // else branch.
        val data: Bundle? = if (ApiResponse.isSuccess(apiResponse)) {

            // Repeats the success check with a null guard, so the compiler treats responseData as
            // non-null only for a successful response.
            val responseData = if (apiResponse != null && ApiResponse.isSuccess(apiResponse)) {
                apiResponse
            } else {
                null
            }

            // A null data payload falls to the else branch and yields null, which the elvis
            // operator below turns into a logged error result.
            when (val homeDataModel: HomeDataModel? =
                responseData?.data) {

                // Data is success data, convert to data obj.
                is HomeDataModel -> viewModel.buildSuccessResult {

                    // Sections are appended in a fixed order, with the carousel first and the
                    // articles last; the stable sort below keeps this order among rows of equal
                    // weight.
                    ArrayList<Bundle>().apply {

                        // 轮播项
                        homeDataModel.carousel?.also { dataModel ->
                            viewModel.addHomeItem(
                                this,
                                requestTag,
                                Bundle().apply {
                                    putInt(
                                        "i_item_ui_type_key",
                                        CAROUSEL.itemType
                                    )
                                    // The weight comes from a string: "3" becomes 3, while null or
                                    // non-numeric text becomes Int.MAX_VALUE, which places the row
                                    // after every row with a smaller weight.
                                    putInt(
                                        "i_item_weight_key",
                                        dataModel.weight?.toIntOrNull() ?: Int.MAX_VALUE
                                    )

                                    // Builds one child bundle per carousel entry; a null entry
                                    // list stores null under the key.
                                    putParcelableArrayList(
                                        "pa_carousel_array_key",
                                        dataModel.list?.mapTo(ArrayList()) {
                                            Bundle().apply {
                                                putString("s_carousel_title_key", it.title)
                                                putString("s_carousel_pic_key", it.promotionImg)
                                                // Each child bundle keeps the whole source entry
                                                // alongside the title and image copied out of it.
                                                putParcelable("p_api_item_obj_key", it)
                                                putStringArrayList(
                                                    "pal_stat_show_urls",
                                                    it.statShowUrls
                                                )
                                            }
                                        }
                                    )
                                    // A missing interval is stored as -1.
                                    putLong(
                                        "l_carousel_interval_key",
                                        dataModel.getLongInterval() ?: -1
                                    )
                                    putBoolean(
                                        "b_more_ui_visible_key",
                                        false
                                    )
                                },
                                CAROUSEL
                            )
                        }

                        // 滚动通栏项
                        homeDataModel.rollingNews?.also { dataModel ->
                            viewModel.addHomeItem(
                                this,
                                requestTag,
                                Bundle().apply {
                                    putInt(
                                        "i_item_ui_type_key",
                                        ROLLING_NEWS.itemType
                                    )
                                    putInt(
                                        "i_item_weight_key",
                                        dataModel.weight?.toIntOrNull() ?: Int.MAX_VALUE
                                    )

                                    putParcelableArrayList(
                                        "pa_rolling_news_array_key",
                                        dataModel.list?.mapTo(ArrayList()) {
                                            Bundle().apply {
                                                putString("s_rolling_news_title_key", it.title)
                                                putParcelable("p_api_item_obj_key", it)
                                                putStringArrayList(
                                                    "pal_stat_show_urls",
                                                    it.statShowUrls
                                                )
                                            }
                                        }
                                    )

                                    // Uses the same interval key as the carousel, with -1 when the
                                    // interval is absent.
                                    putLong(
                                        "l_carousel_interval_key",
                                        dataModel.longInterval ?: -1
                                    )

                                    putBoolean(
                                        "b_more_ui_visible_key",
                                        false
                                    )
                                },
                                ROLLING_NEWS
                            )
                        }

                        // 队列栏目项
                        homeDataModel.newsColumns?.also { dataModel ->

                            viewModel.addHomeItem(
                                this,
                                requestTag,
                                Bundle().apply {

                                    // The show type "newtimes" switches the row to the literal ui
                                    // type 7 and leaves out the column title. Any other value,
                                    // null included, uses NEWS_COLUMNS and keeps the title.
                                    if (dataModel.showType == "newtimes") {
                                        putInt("i_item_ui_type_key", 7)
                                    } else {
                                        putInt("i_item_ui_type_key", NEWS_COLUMNS.itemType)
                                        putString("s_news_columns_title_key", dataModel.title)
                                    }

                                    putInt(
                                        "i_item_weight_key",
                                        dataModel.weight?.toIntOrNull() ?: Int.MAX_VALUE
                                    )

                                    putParcelableArrayList(
                                        "pa_news_columns_array_key",
                                        dataModel.newsArray?.mapTo(ArrayList()) {
                                            Bundle().apply {
                                                putString("s_columns_item_title_key", it.title)
                                                // Holds the first picture's url, or null when pics
                                                // is null or empty, because getOrNull returns null
                                                // for an index out of range.
                                                putString(
                                                    "s_columns_item_pic_key",
                                                    it.pics?.getOrNull(0)?.url
                                                )
                                                putParcelable("p_api_item_obj_key", it)
                                                putStringArrayList(
                                                    "pal_stat_show_urls",
                                                    it.statShowUrls
                                                )
                                            }
                                        }
                                    )

                                    putBoolean(
                                        "b_more_ui_visible_key",
                                        false
                                    )
                                },
                                NEWS_COLUMNS
                            )
                        }

                        // 媒体号固定栏目项
                        homeDataModel.mediasColumns?.also {
                            // Media columns are built by the view model's shared columns builder
                            // rather than by an inline bundle.
                            viewModel.addHomeItem(
                                this,
                                requestTag,
                                viewModel.buildColumnsBundle(it, MEDIAS),
                                MEDIAS
                            )
                        }

                        // 服务栏目项
                        homeDataModel.serverColumns?.also { dataModel ->

                            viewModel.addHomeItem(
                                this,
                                requestTag,
                                Bundle().apply {

                                    // The show type "newtimes" selects the literal ui type 8 and
                                    // hides the more control; other values select SERVER and show
                                    // it. The title is stored in both cases.
                                    if (dataModel.showType == "newtimes") {
                                        putInt("i_item_ui_type_key", 8)
                                        putBoolean("b_more_ui_visible_key", false)
                                    } else {
                                        putInt("i_item_ui_type_key", SERVER.itemType)
                                        putBoolean("b_more_ui_visible_key", true)
                                    }

                                    putInt(
                                        "i_item_weight_key",
                                        dataModel.weight?.toIntOrNull() ?: Int.MAX_VALUE
                                    )

                                    putString("s_mss_columns_title_key", dataModel.title)

                                    putParcelableArrayList(
                                        "pa_mss_columns_array_key",
                                        dataModel.newsArray?.mapTo(ArrayList()) {

                                            Bundle().apply {

                                                // Each service entry maps its pk to the item id,
                                                // along with its title, its summary and its first
                                                // picture url.
                                                putString("s_mss_item_id_key", it.pk)
                                                putString("s_mss_item_title_key", it.title)
                                                putString("s_mss_item_sub_title_key", it.summary)
                                                putString(
                                                    "s_mss_item_pic_key",
                                                    it.pics?.getOrNull(0)?.url
                                                )

                                                // Every service item starts with the state flag -1.
                                                putInt("i_mss_item_state_flag_key", -1)
                                                putParcelable("p_api_item_obj_key", it)
                                                putStringArrayList(
                                                    "pal_stat_show_urls",
                                                    it.statShowUrls
                                                )
                                            }
                                        }
                                    )
                                },
                                SERVER
                            )
                        }

                        // 社交栏目项
                        homeDataModel.socialColumns?.also {
                            // Social columns go through the same builder as the media columns,
                            // typed SOCIAL.
                            viewModel.addHomeItem(
                                this,
                                requestTag,
                                viewModel.buildColumnsBundle(
                                    model = it,
                                    type = SOCIAL
                                ),
                                SOCIAL
                            )
                        }

                        // 文章列表项，非空时在首位插入标题项
                        homeDataModel.newsList?.also { dataModel ->

                            val headerTitle = dataModel.title
                            // The presence of the open info decides later whether the header shows
                            // its more control.
                            val openInfoModel = dataModel.openInfoModel

                            // Article bundles that convert to empty are dropped, and each kept
                            // bundle gets the request tag and the section weight. If none remain,
                            // takeIf yields null and neither the header nor any article is added.
                            // Otherwise the rows are appended with addAll, not through
                            // addHomeItem.
                            dataModel.newsArray
                                ?.mapNotNullTo(ArrayList()) {
                                    NewsDataModel.modelToArticleBundle(it)
                                        .takeIf { bundle -> !bundle.isEmpty() }
                                        ?.apply {
                                            putString("l_list_identity_key", requestTag)
                                            putInt(
                                                "i_item_weight_key",
                                                dataModel.weight?.toIntOrNull() ?: Int.MAX_VALUE
                                            )
                                        }
                                }
                                ?.takeIf { it.isNotEmpty() }
                                ?.also { articleBundles ->
                                    articleBundles.add(
                                        0,
                                        Bundle().apply {
                                            // The header row is inserted at index 0 with the
                                            // literal ui type 6.
                                            putInt(
                                                "i_item_ui_type_key",
                                                6
                                            )

                                            putString(
                                                "s_mss_columns_title_key",
                                                headerTitle
                                            )

                                            // The more control is shown only when open info
                                            // exists; the open info is stored under its key even
                                            // when it is null.
                                            putBoolean(
                                                "b_more_ui_visible_key",
                                                openInfoModel != null
                                            )

                                            putParcelable(
                                                "p_more_open_info_obj_key",
                                                openInfoModel
                                            )

                                            // The request tag also names the header as the
                                            // receiver of item events.
                                            putString(
                                                "s_item_event_receiver_id_key",
                                                requestTag
                                            )

                                            // The header shares its articles' weight, so the
                                            // stable sort keeps it directly ahead of them. For
                                            // example, with weight 4 it follows every row weighted
                                            // 3.
                                            putInt(
                                                "i_item_weight_key",
                                                dataModel.weight?.toIntOrNull() ?: Int.MAX_VALUE
                                            )
                                        }
                                    )
                                }
                                ?.also { addAll(it) }
                        }

                        // Sorts by ascending weight: rows weighted 5, unset and 2 end up ordered
                        // 2, 5, unset, because an unset weight counts as Int.MAX_VALUE.
                        if (size > 1) sortWith(WeightComparator())

                        // ArrayList has no putParcelableArrayList, so this call goes to the
                        // receiver of the buildSuccessResult block and stores the finished list
                        // there.
                        putParcelableArrayList("pa_home_data_array_key", this)
                    }
                }

                // Otherwise response data is missing, we must generate an error message
                else -> null
            }
                ?: viewModel.buildErrorResult {
                    // Reached when the when yields null, as for a success response with no data;
                    // only the response message is logged.
                    printLog(
                        msg = "getHomeData convertToLogicLayerData is error - " + apiResponse?.msg
                    )
                }

        } else {
            // Failed or null responses, caught exceptions included, produce an error result that
            // carries the response message.
            viewModel.buildErrorResult {
                putString("s_app_exception_msg_key", apiResponse?.msg)
            }
        }

        // Emits one value, the success or error result built above.
        emit(data)
    }
}
