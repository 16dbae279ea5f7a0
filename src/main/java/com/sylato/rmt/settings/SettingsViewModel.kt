/*
 * SettingsViewModel serves the settings screens. It sends profile edits to the server and stores
 * the returned user, builds the account rows from the stored user info, and runs the logout and
 * cache-clearing coroutines. Each method that returns LiveData does its work on the IO dispatcher
 * once the LiveData is observed, while the list builders run synchronously. The choice lists pair
 * a string-array entry with each enum value by index, and the selected value is cached in
 * SettingsDefaults after the first read from preferences.
 */
package com.sylato.rmt.settings

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.authorized.AuthorizedSession
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import app.cache.UserInfoStore
import app.settings.ClearAllCacheCoroutine
import app.settings.ClearAppConfigCoroutine
import app.settings.ContentTextSize
import app.settings.LogoutCoroutine
import app.settings.NetworkPolicy
import app.settings.SettingsItemsBuilder
import app.settings2.SettingsDefaults
import app.settings2.SharedPreferencesProvider
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.ui.dialog.CommonSelectModel
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SettingsViewModel : AppBaseViewModel() {

    /**
     * The builder fills a fresh UserInfoDraft, so only the fields it sets reach the server. The
     * returned LiveData emits exactly one Bundle.
     */
    fun updateUserInfo(builder: UserInfoDraft.() -> Unit): LiveData<Bundle> {
        return liveData(context = Dispatchers.IO) {
            // If the request throws, runCatching turns the exception into a failed ApiResponse
            // through createFail, so the failure path still emits a bundle instead of crashing the
            // coroutine.
            val result = runCatching {
                AppRepository.mainService.setEditUserInfo(
                    queryMap = UserInfoDraft().also(builder).toFieldMap()
                )
            }.getOrElse {
                ApiResponse.createFail(it)
            }
            val bundle = if (ApiResponse.isSuccess(result)) {
                // The user is saved only when the call succeeds and data is non-null; a success
                // with null data still builds the success bundle.
                result.data?.also {
                    AuthorizedSession.saveUserInfo(it)
                }
                buildSuccessBundle()
            } else {
                buildFailureBundle {
                    // The server message goes to the UI under "s_api_msg_key"; it may be null.
                    putString("s_api_msg_key", result.msg)
                }
            }
            emit(bundle)
        }
    }

    /** The settings list rows (SettingsItemsBuilder), emitted once. */
    fun queryItems(receiverId: String): LiveData<ArrayList<Bundle>> = liveData(Dispatchers.IO) {
        // The builder receives the liveData scope and emits through it itself.
        SettingsItemsBuilder(receiverId).build(this)
    }

    /**
     * The account rows from the stored user: avatar, nickname, description, sex, birthday (stored
     * in seconds) and the phone number.
     */
    fun queryAccountItems(receiverId: String): List<Bundle> {
        val context = RmtApplication.instance
        val store = UserInfoStore()
        val prefs = store.mSharedPreferences
        // The stored sex is "1" or "2"; a missing or unknown value leaves the row's description
        // null.
        val sex = when (prefs.getString("sex_key", null)) {
            "1" -> context.getString(R.string.man)
            "2" -> context.getString(R.string.woman)
            else -> null
        }
        // The birthday is stored as seconds and multiplied by 1000 for Date. For example, "86400"
        // becomes 86,400,000 ms. A non-numeric value gives null. The printed date follows the
        // default time zone.
        val birthday = prefs.getString("birthday_key", null)?.toLongOrNull()?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it * 1000L))
        }
        // Each row uses its title resource both as its item id and as its title, and every row has
        // type 1.
        fun row(titleRes: Int, describe: String?) = Bundle().apply {
            putString("s_event_receiver_id_key", receiverId)
            putInt("i_item_id_key", titleRes)
            putInt("i_item_title_res_id_key", titleRes)
            putInt("i_item_type_key", 1)
            putString("s_item_describe_key", describe)
        }
        // The avatar row has no description and carries the icon URL instead.
        return listOf(
            row(R.string.settings_avatar_text, null).apply { putString("s_item_icon_url_key", store.icon) },
            row(R.string.settings_nickname_text, store.nickname),
            row(R.string.settings_desc_text, store.desc),
            row(R.string.settings_sex_text, sex),
            row(R.string.settings_birthday_text, birthday),
            row(R.string.settings_phone_number_text, prefs.getString("mobile_key", null))
        )
    }

    /** Signs out at the server (LogoutCoroutine); the bundle comes whatever the answer. */
    fun queryLogoutState(): LiveData<Bundle> = liveData(Dispatchers.IO) {
        // LogoutCoroutine emits the result bundle through this scope.
        LogoutCoroutine().run(this)
    }

    fun clearAppCache(): LiveData<Unit> = liveData(Dispatchers.IO) {
        // ClearAllCacheCoroutine emits through this scope, and the caller only learns that it
        // finished.
        ClearAllCacheCoroutine().run(this)
    }

    fun clearAppConfig(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        // ClearAppConfigCoroutine emits a Boolean outcome through this scope.
        ClearAppConfigCoroutine().run(this)
    }

    /** The auto play choices, one per NetworkPolicy, as CommonSelectModel bundles. */
    fun autoPlayModels(): ArrayList<Bundle> {
        // Entries are matched to NetworkPolicy values by position, so the array needs at least one
        // entry per value or texts[i] throws.
        val texts = RmtApplication.instance.resources.getStringArray(R.array.settings_auto_play_array)
        // Each choice's id is the policy's value, and queryCheckedSelectIndex later matches
        // against that id.
        return NetworkPolicy.values().mapIndexedTo(ArrayList()) { i, policy -> CommonSelectModel(texts[i], policy.value).toBundle() }
    }

    /** The stored auto play policy ("video_automatic_play_key"), cached in SettingsDefaults.autoPlayType. */
    fun queryAutoPlayType(): Int = SettingsDefaults.autoPlayType
        ?: SharedPreferencesProvider.mSharedPreferences.getInt("video_automatic_play_key", 0).also { SettingsDefaults.autoPlayType = it }

    /**
     * Builds the text-size choices with the same index pairing, using itemType as each choice's
     * id. The array needs at least one entry per ContentTextSize value.
     */
    fun contentSizeModels(): ArrayList<Bundle> {
        val texts = RmtApplication.instance.resources.getStringArray(R.array.settings_content_text_size_array)
        return ContentTextSize.values().mapIndexedTo(ArrayList()) { i, size -> CommonSelectModel(texts[i], size.itemType).toBundle() }
    }

    /** The stored content text size ("content_text_size_key"), cached in SettingsDefaults.contentTextSize. */
    fun queryContentTextSize(): Int = SettingsDefaults.contentTextSize
        ?: SharedPreferencesProvider.mSharedPreferences.getInt("content_text_size_key", ContentTextSize.NORMAL.itemType)
            .also { SettingsDefaults.contentTextSize = it }

    /** The position in [list] of the choice whose id is [selectId]; the first when none has it. */
    fun queryCheckedSelectIndex(list: ArrayList<Bundle>, selectId: Int): Int =
        list.indexOfFirst { CommonSelectModel.fromBundle(it).id == selectId }.coerceAtLeast(0)

    /**
     * Holds optional profile fields for updateUserInfo. Fields left null are not sent.
     */
    class UserInfoDraft {
        var username: String? = null
        var icon: String? = null
        var sex: String? = null
        var birthday: String? = null
        var desc: String? = null

        // Keys match the request's query names. For example, setting only sex = "2" produces
        // {"sex": "2"}.
        fun toFieldMap(): Map<String, String> =
            mutableMapOf<String, String>().apply {
                username?.also {
                    put("username", it)
                }
                icon?.also {
                    put("icon", it)
                }
                sex?.also {
                    put("sex", it)
                }
                birthday?.also {
                    put("birthday", it)
                }
                desc?.also {
                    put("desc", it)
                }
            }
    }
}
