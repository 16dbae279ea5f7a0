// Stand-in backend (see StandInBackend.kt): the routes of signing in, the user, special reports and links.
// Sign-in keeps its state in the store: "login_codes" (number -> the code last sent to it, as the
// phone would receive it), "login_users" (the users, with their number and third-party ids) and
// "sessions" (the tokens of signed-in users; /api/check_login_stat keeps a user whose token is
// there). A session's token is both the user's utoken and uauthCode (the Authorization header).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

internal fun StandInBackend.loginLinkRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route("get_code_url", "/auth/get_code") { sendCode(it) },
    StandInBackend.Route("login_url", "/auth/login") { phoneLogin(it) },
    StandInBackend.Route("bind_phone_url", "/auth/bind_phone") { bindPhone(it) },
    StandInBackend.Route("wechat_login_url", "/auth/wechat_login") { request ->
        request.query["wechat_code"]?.takeIf { it.isNotBlank() }?.let { platformLogin("wechat", "wechat_id", it) }
            ?: fail("微信授权失败")
    },
    StandInBackend.Route("weibo_login_url", "/auth/weibo_login") { request ->
        val uid = request.query["weibo_uid"]?.takeIf { it.isNotBlank() }
        if (uid == null || request.query["weibo_accesstoken"].isNullOrBlank()) fail("微博授权失败")
        else platformLogin("weibo", "weibo_uid", uid)
    },
    StandInBackend.Route("logout_url", "/auth/logout") { request ->
        request.token()?.let { sessions().remove(JsonPrimitive(it)) }
        ok(JsonObject())
    },
    StandInBackend.Route("write_off_api", "/auth/write_off") { request ->
        val user = request.token()?.let { userByToken(it) } ?: return@Route fail("请先登录")
        users().remove(user)
        sessions().remove(user.get("utoken"))
        ok(JsonObject())
    },
    StandInBackend.Route(null, "/report/list") { request ->
        store.getAsJsonObject("login_special_reports")?.get(request.query["id"] ?: "")?.let { ok(it) }
            ?: fail("专题不存在")
    },
)

private fun StandInBackend.array(key: String): JsonArray =
    store.getAsJsonArray(key) ?: JsonArray().also { store.add(key, it) }

private fun StandInBackend.users() = array("login_users")

private fun StandInBackend.sessions() = array("sessions")

private fun StandInBackend.codes(): JsonObject =
    store.getAsJsonObject("login_codes") ?: JsonObject().also { store.add("login_codes", it) }

private fun StandInBackend.Request.token() = headers["authorization"]?.removePrefix("Bearer ")

private fun StandInBackend.userWhere(key: String, value: String) =
    users().map { it.asJsonObject }.firstOrNull { it.get(key)?.takeUnless { v -> v.isJsonNull }?.asString == value }

private fun StandInBackend.userByToken(token: String) =
    userWhere("utoken", token)?.takeIf { sessions().contains(JsonPrimitive(token)) }

/** A code for an 11-digit number, kept until it is used. */
private fun StandInBackend.sendCode(request: StandInBackend.Request): StandInBackend.Reply {
    val mobile = request.query["mobile"] ?: ""
    if (!mobile.matches(Regex("1\\d{10}"))) return fail("请输入正确的手机号")
    val code = (100000 + (Math.random() * 900000).toInt()).toString()
    codes().addProperty(mobile, code)
    return ok(JsonObject())
}

/** True once: the code last sent to [mobile] is used up by a matching try. */
private fun StandInBackend.useCode(request: StandInBackend.Request): Boolean {
    val mobile = request.query["mobile"] ?: return false
    val sent = codes().get(mobile)?.asString ?: return false
    if (sent != request.query["verification_code"]) return false
    codes().remove(mobile)
    return true
}

/** A new session for [user]: its token goes into the user and "sessions". */
private fun StandInBackend.signIn(user: JsonObject): StandInBackend.Reply {
    val token = UUID.randomUUID().toString()
    user.addProperty("utoken", token)
    user.addProperty("uauthCode", token)
    sessions().add(token)
    user.addProperty("step_code", if (user.get("mobile")?.takeUnless { it.isJsonNull }?.asString.isNullOrEmpty()) "1" else "0")
    return ok(user.deepCopy())
}

private fun StandInBackend.newUser(vararg fields: Pair<String, String>) = JsonObject().apply {
    addProperty("uid", (users().size() + 1000).toString())
    addProperty("username", "用户${users().size() + 1000}")
    addProperty("icon", "")
    addProperty("sex", "1")
    addProperty("desc", "")
    fields.forEach { (k, v) -> addProperty(k, v) }
    users().add(this)
}

private fun StandInBackend.phoneLogin(request: StandInBackend.Request): StandInBackend.Reply {
    if (!useCode(request)) return fail("验证码错误")
    val mobile = request.query["mobile"]!!
    val user = userWhere("mobile", mobile) ?: newUser("mobile" to mobile, "sns_login" to "phone")
    return signIn(user)
}

/** A third-party sign-in: the user with that platform id (a new one has no number: step_code "1"). */
private fun StandInBackend.platformLogin(platform: String, idKey: String, id: String): StandInBackend.Reply {
    val user = userWhere(idKey, id) ?: newUser(idKey to id, "sns_login" to platform)
    return signIn(user)
}

private fun StandInBackend.bindPhone(request: StandInBackend.Request): StandInBackend.Reply {
    val user = request.token()?.let { userByToken(it) }?.takeIf { request.query["_uid"].isNullOrEmpty() || it.get("uid").asString == request.query["_uid"] }
        ?: return fail("请先登录")
    if (!useCode(request)) return fail("验证码错误")
    val mobile = request.query["mobile"]!!
    if (userWhere("mobile", mobile).let { it != null && it !== user }) return fail("该手机号已绑定其他账号")
    user.addProperty("mobile", mobile)
    user.addProperty("step_code", "0")
    return ok(user.deepCopy())
}
