/*
 * Converts OpenInfoModel to and from JSON in which a "type" string names a nested object holding
 * that type's fields, with "video_base_info" beside them at the top level. When this adapter is
 * registered with Gson, both directions go through it. deserialize reads "type", opens the nested
 * object and picks a per-type key for each URL. serialize writes the same keys back. Each field is
 * read on its own, so a missing or mistyped value becomes null without losing the rest of the
 * model.
 */
package com.sylato.rmt.repository

import app.log2.AppUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class OpenInfoJsonAdapter : JsonDeserializer<OpenInfoModel>, JsonSerializer<OpenInfoModel> {
    /**
     * Returns null when "type" is missing, when the nested object is missing or not an object, or
     * when anything else throws, because the outer runCatching maps any exception to null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OpenInfoModel? {
        AppUtils.log(message = "OpenInfoJsonAdapter typeOfT: $typeOfT")
        if (json == null) return null
        return kotlin.runCatching {
                // A fresh Gson with no adapters registered, so the nested VideoBaseInfoModel is
                // parsed by reflection and not routed back through this adapter.
                val gson = GsonBuilder().create()
                val data = json.asJsonObject
                // For example, {"type":"topic","topic":{"pk":"7","topic_api":"..."}} yields type
                // "topic".
                val type = data["type"]?.asString
                if (type == null) null
                else {
                    // The nested object is stored under a key equal to the type value itself, so
                    // "topic" is read from data["topic"].
                    val dataElement = data[type]
                    val jobject = dataElement?.asJsonObject
                    if (jobject == null) null
                    else {
                        val title: String? = kotlin.runCatching { jobject["title"]?.asString }.getOrElse { null }

                        var pk: String? = kotlin.runCatching {
                            // Discussions keep their id under "discussion_id", and every other
                            // type uses "pk". Both end up in the model's pk.
                            if (type == "discussion") jobject["discussion_id"]?.asString
                            else jobject["pk"]?.asString
                        }.getOrElse { null }

                        // Each content type stores its open URL under its own key
                        val openContentUrl: String? = kotlin.runCatching {
                            when(type) {
                                "article", "post", "web", "newtimes", "activity" -> "url"
                                "video" -> "detail_info_url"
                                "home" -> "api_url"
                                "block" -> "block_api"
                                "topic" -> "topic_api"
                                "app" -> "android_url"
                                "discussion" -> "discussion_api"
                                "video_album" -> "video_album_api"
                                else -> null
                            }?.let { key ->
                                jobject[key]?.asString
                            }
                        }.getOrElse { null }

                        // Only article, post and live carry a separate detail URL. Every other
                        // type leaves detailUrl null.
                        val detailUrl: String? = kotlin.runCatching {
                            when (type) {
                                "article", "post", "live" -> "detail_info_url"
                                else -> null
                            }?.let { key ->
                                jobject[key]?.asString
                            }
                        }.getOrElse { null }

                        // Read from the top-level object, not the per-type one. A parse failure
                        // prints its stack trace and leaves videoInfo null.
                        val videoInfo: VideoBaseInfoModel? = try {
                            data.get("video_base_info")?.asJsonObject?.let { videoInfoElement ->
                                gson.fromJson(videoInfoElement, object : TypeToken<VideoBaseInfoModel>() {}.type)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        // A missing key gives a null element, and calling asString on it throws.
                        // runCatching turns that into null, as it does for the four reads below.
                        val showType: String? = kotlin.runCatching { jobject["show_type"].asString }.getOrElse { null }

                        val path = kotlin.runCatching { jobject["path"].asString }.getOrElse { null }

                        val mpAppId = kotlin.runCatching { jobject["mp_app_id"].asString }.getOrElse { null }

                        val nativeAppId = kotlin.runCatching { jobject["native_app_id"].asString }.getOrElse { null }

                        val showHeader = kotlin.runCatching { jobject["show_header"].asString }.getOrElse { null }

                        // Arguments are positional, so this order must match OpenInfoModel's
                        // constructor.
                        OpenInfoModel(type, openContentUrl, pk, title, detailUrl, path, mpAppId, nativeAppId, videoInfo, showType, showHeader)
                    }
                }
            }.getOrElse { null }
    }

    /**
     * Builds the same shape that deserialize reads, so a round trip keeps the fields that both
     * sides map for the given type.
     */
    override fun serialize(openInfoModel: OpenInfoModel?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (openInfoModel == null) return null
        // The type is needed both as a value and as the key of the nested object, so without it no
        // JSON is produced.
        if (openInfoModel.type == null) return null

        val jsonObject = JsonObject()
        jsonObject.addProperty("type", openInfoModel.type)

        val dataObject = JsonObject()
        // Each group of writes sits in its own runCatching, so a failure in one group does not
        // stop the groups after it.
        kotlin.runCatching {
            dataObject.addProperty("title", openInfoModel.title)
        }
        kotlin.runCatching {
            if (openInfoModel.type == "discussion") {
                dataObject.addProperty("discussion_id", openInfoModel.pk)
            } else {
                dataObject.addProperty("pk", openInfoModel.pk)
            }
        }

        kotlin.runCatching {
            // Types not listed here get no URL property. For example, "live" writes only
            // detail_info_url, taken from detailUrl.
            when(openInfoModel.type) {
                "article", "post", "newtimes" -> {
                    dataObject.addProperty("detail_info_url", openInfoModel.detailUrl)
                    dataObject.addProperty("url", openInfoModel.openContentUrl)
                }
                "video" -> dataObject.addProperty("detail_info_url", openInfoModel.openContentUrl)
                "web", "activity" -> dataObject.addProperty("url", openInfoModel.openContentUrl)
                "live" -> dataObject.addProperty("detail_info_url", openInfoModel.detailUrl)
                "app" -> dataObject.addProperty("android_url", openInfoModel.openContentUrl)
                "home" -> dataObject.addProperty("api_url", openInfoModel.openContentUrl)
                "block" -> dataObject.addProperty("block_api", openInfoModel.openContentUrl)
                "topic" -> dataObject.addProperty("topic_api", openInfoModel.openContentUrl)
                "discussion" -> dataObject.addProperty("discussion_api", openInfoModel.openContentUrl)
                "video_album" -> dataObject.addProperty("video_album_api", openInfoModel.openContentUrl)
            }
        }

        // These optional fields are written only when non-null. appletsAppId goes back to
        // "mp_app_id" and appletsPath to "path", the keys that deserialize reads them from.
        kotlin.runCatching {
            openInfoModel.nativeAppId?.let { dataObject.addProperty("native_app_id", it) }
            openInfoModel.appletsAppId?.let { dataObject.addProperty("mp_app_id", it) }
            openInfoModel.appletsPath?.let { dataObject.addProperty("path", it) }
            openInfoModel.showType?.let { dataObject.addProperty("show_type", it) }
            openInfoModel.showHeader?.let { dataObject.addProperty("show_header", it) }
        }

        // Nests the fields under a key equal to the type, where deserialize looks for them.
        jsonObject.add(openInfoModel.type, dataObject)
        // Beside "type", where deserialize reads it, written by a plain Gson as it is read.
        openInfoModel.videoBaseInfo?.let { jsonObject.add("video_base_info", GsonBuilder().create().toJsonTree(it)) }

        return jsonObject
    }
}
