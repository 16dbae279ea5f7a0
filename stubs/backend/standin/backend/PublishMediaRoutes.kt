// Stand-in backend (see StandInBackend.kt): the routes of publishing and media upload.
// Uploads: the precondition names the upload route, store "publish_upload" {"target": "rmt" | "aliyun"}
// (default "rmt"): "rmt" is the app's own upload client (/upload, /upload/multipart on this
// server), "aliyun" the object storage (the OSS SDK PUTs /rmt-media/<module>/<object> on this
// server, then the app asks the info_url about it; the endpoint is a host name, as the SDK takes an
// IP address for path-style access that needs a Host of its own). Each file received is kept in
// "publish_media" (its bytes served at its
// url). Uploads are signed with the precondition's app id and token; a post or a report needs a
// known session and goes into "discussion_posts" or "publish_reports" (newest first).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

private const val BUCKET = "rmt-media"

internal fun StandInBackend.publishMediaRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route("upload_pre_condition_url", "/upload/pre_condition") { uploadPreCondition(it) },
    StandInBackend.Route(null, "/upload") { receiveUpload(it, multipart = false) },
    StandInBackend.Route(null, "/upload/multipart") { receiveUpload(it, multipart = true) },
    StandInBackend.Route(null, "/$BUCKET/") { receiveObject(it) },
    StandInBackend.Route(null, "/upload/media_info") { mediaInfo(it) },
    StandInBackend.Route("add_media_url", "/media/add") { mediaInfo(it) },
    StandInBackend.Route("discussion_addpost_url", "/discussion/add_post") { addPost(it, "discussion_posts") },
    StandInBackend.Route("information_submit_url", "/information/submit") { addPost(it, "publish_reports") },
)

private fun StandInBackend.signedIn(request: StandInBackend.Request): Boolean {
    val token = request.headers["authorization"]?.removePrefix("Bearer ") ?: return false
    return store.getAsJsonArray("sessions")?.any { it.asString == token } == true
}

private fun StandInBackend.list(key: String): JsonArray =
    store.getAsJsonArray(key) ?: JsonArray().also { store.add(key, it) }

private fun StandInBackend.uploadPreCondition(request: StandInBackend.Request): StandInBackend.Reply {
    val target = store.getAsJsonObject("publish_upload")?.get("target")?.asString ?: "rmt"
    return ok(JsonObject().apply {
        addProperty("dtime", System.currentTimeMillis().toString())
        addProperty("target", target)
        add("rmt-res", JsonObject().apply {
            addProperty("appid", "rmt-app")
            addProperty("access_token", "upload-token")
            addProperty("host", url(""))
        })
        add("aliyun", JsonObject().apply {
            addProperty("accesskey_id", "stand-in")
            addProperty("accesskey_secret", "stand-in")
            addProperty("security_token", "stand-in")
            addProperty("expiration", "2099-01-01T00:00:00Z")
            addProperty("bucket_name", BUCKET)
            // by a host name (the SDK takes an address as the bucket's own domain, a "cname"): the PUT
            // comes to /<endpoint_dir><object> on this server
            addProperty("endpoint", url("").replace("127.0.0.1", "localhost"))
            addProperty("endpoint_dir", "$BUCKET/${request.query["module"] ?: "sns"}/")
            addProperty("base_url", url(""))
            addProperty("info_url", url("/upload/media_info"))
        })
    })
}

/** Keeps a received file: its bytes are served at its url, its record in "publish_media". */
private fun StandInBackend.keepMedia(name: String, bytes: ByteArray, path: String = "/$BUCKET/up/${list("publish_media").size()}-$name"): JsonObject {
    blobs[path] = bytes
    val media = JsonObject().apply {
        addProperty("type", if (name.endsWith(".mp4")) "video" else "image")
        addProperty("url", url(path))
        addProperty("name", name)
        addProperty("size", bytes.size.toString())
    }
    list("publish_media").add(media)
    return media
}

/** The fields of a multipart form: name -> (file name or null, bytes). */
private fun formParts(request: StandInBackend.Request): Map<String, Pair<String?, ByteArray>> {
    val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    if (boundary.isEmpty()) return emptyMap()
    val text = String(request.body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) return@mapNotNull null
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        name to (file to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}

/** The app's own upload client: a file in one form, or in blocks joined once the last arrives. */
private fun StandInBackend.receiveUpload(request: StandInBackend.Request, multipart: Boolean): StandInBackend.Reply {
    val parts = formParts(request)
    val field = { key: String -> parts[key]?.second?.let { String(it, Charsets.UTF_8) } }
    val sign = java.security.MessageDigest.getInstance("MD5").digest("rmt-app${field("random")}upload-token".toByteArray())
        .joinToString("") { "%02x".format(it) }
    if (field("appid") != "rmt-app" || field("sign") != sign) return fail("签名错误")
    val (fileName, bytes) = parts["file"] ?: return fail("没有文件")
    val name = field("name") ?: fileName ?: "file"
    if (!multipart) return ok(keepMedia(name, bytes))
    val uploadId = field("uploadId") ?: return fail("没有上传编号")
    val block = field("block")?.toIntOrNull() ?: 0
    val blocks = field("blocks")?.toIntOrNull() ?: 1
    val joined = (blobs.remove("/pending/$uploadId") ?: ByteArray(0)) + bytes
    if (block + 1 < blocks) {
        blobs["/pending/$uploadId"] = joined
        return ok(JsonObject().apply { addProperty("block", block) })
    }
    return ok(keepMedia(name, joined))
}

/** The object storage's PUT of one object (answered with status 200, as the SDK expects). */
private fun StandInBackend.receiveObject(request: StandInBackend.Request): StandInBackend.Reply {
    if (request.method != "PUT") return fail("不支持")
    keepMedia(request.path.substringAfterLast('/'), request.body, request.path)
    return ok(JsonObject())
}

/** What the server knows of a stored file, by its address. */
private fun StandInBackend.mediaInfo(request: StandInBackend.Request): StandInBackend.Reply {
    val file = request.query["file"]?.substringBefore('?') ?: return fail("没有文件")
    val media = list("publish_media").map { it.asJsonObject }.lastOrNull { it.get("url").asString == file }
        ?: return fail("文件不存在")
    return ok(media)
}

/** A post (or report): refused unsigned or empty; kept with the media it names, newest first. */
private fun StandInBackend.addPost(request: StandInBackend.Request, key: String): StandInBackend.Reply {
    if (!signedIn(request)) return fail("请先登录")
    val content = request.query["content"].orEmpty()
    val media = request.query["media_infos"]?.takeIf { it.isNotBlank() }
        ?.let { JsonParser.parseString(it).asJsonArray } ?: JsonArray()
    if (content.isBlank() && media.isEmpty) return fail("内容不能为空")
    val known = list("publish_media").map { it.asJsonObject.get("url").asString }.toSet()
    if (media.any { it.asJsonObject.get("url")?.asString !in known }) return fail("媒体文件不存在")
    val posts = list(key)
    val pk = (if (key == "discussion_posts") "post-" else "report-") + (posts.size() + 1)
    val post = JsonObject().apply {
        addProperty("pk", pk)
        addProperty("discussion_id", request.query["discussion_id"].orEmpty())
        addProperty("title", request.query["title"].orEmpty())
        addProperty("content", content)
        addProperty("author_uid", request.query["_uid"].orEmpty())
        addProperty("datetime", System.currentTimeMillis().toString())
        request.query["location"]?.takeIf { it.isNotBlank() }?.let { add("location", JsonParser.parseString(it)) }
        val images = media.map { it.asJsonObject }.filter { it.get("type").asString == "image" }
        add("thumbnail_pics", JsonArray().apply {
            images.forEach { add(JsonObject().apply { addProperty("type", "image"); add("url", it.get("url")) }) }
        })
        media.map { it.asJsonObject }.firstOrNull { it.get("type").asString == "video" }?.let { video ->
            add("video_info", JsonObject().apply { add("url", video.get("url")); addProperty("type", "video") })
        }
        add("open_info", JsonObject().apply {
            addProperty("type", "post")
            add("post", JsonObject().apply { addProperty("pk", pk) })
        })
    }
    val kept = JsonArray().apply { add(post); addAll(posts) }
    store.add(key, kept)
    return ok(post)
}
