// Stub server routes of sign-in and the account: the Alipay authorization parameters, the binding
// of a third-party account at login (StartRoutes' login hands type=1 here), and the account
// deletion. Users are StartRoutes' per-device records.
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object LoginRoutes {
    private fun message(code: Int, text: String) = mapOf("code" to code, "message" to text)

    /**
     * type=1 binds the account thirdPlatformCode names to [user]; an account another user holds
     * already answers 300/H3016. Null for the other login types (the device login).
     */
    fun bindThirdParty(req: RecordedRequest, user: StartRoutes.UserRecord, all: Collection<StartRoutes.UserRecord>): MockResponse? {
        if (req.requestUrl?.queryParameter("type") != "1") return null
        val code = req.requestUrl?.queryParameter("thirdPlatformCode").orEmpty()
        if (code.isBlank()) return StubServer.json(mapOf("message" to message(400, "no thirdPlatformCode")))
        if (all.any { it !== user && it.thirdPartyId == code }) {
            return StubServer.json(mapOf("message" to message(300, "H3016")))
        }
        user.thirdPartyId = code
        return StubServer.json(mapOf("message" to message(200, "success"), "data" to mapOf("id" to user.id)))
    }

    /** WeChat accounts by the install's open id, and the authorization codes already used. */
    val wxUsers = ConcurrentHashMap<String, Map<String, Any>>()
    val usedWxCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun register(s: StubServer) {
        wxUsers.clear()
        usedWxCodes.clear()
        // WeChat sign-in on the translator service: a code is good once, for an install the
        // service issued an open id to; the first sign-in creates the account (not VIP).
        s.route("POST /user/wx/info") { req, _ ->
            val url = req.requestUrl!!
            val code = url.queryParameter("code").orEmpty()
            val openId = url.queryParameter("openId").orEmpty()
            val now = System.currentTimeMillis()
            fun fail(ret: Int) = StubServer.json(mapOf("result" to null, "ret" to ret, "serverTime" to now))
            if (openId !in StartRoutes.store.openIds) return@route fail(401)
            if (code.isBlank() || !usedWxCodes.add(code)) return@route fail(40163)
            val user = wxUsers.getOrPut(openId) {
                mapOf(
                    "id" to "wx-" + UUID.randomUUID().toString().take(8), "nickname" to "WeChat user",
                    "headerImgUrl" to "", "isVip" to false, "isForeverVip" to false, "vipFinishAt" to "0",
                )
            }
            StubServer.json(mapOf("result" to user, "ret" to 200, "serverTime" to now))
        }
        // The parameters the Alipay SDK's authorization runs with; a new target id each time.
        s.route("GET /api/v1/user/ali/auth/param") { req, _ ->
            if (req.getHeader("deviceId") == null) {
                return@route StubServer.json(mapOf("message" to message(400, "no deviceId")))
            }
            val targetId = UUID.randomUUID().toString().replace("-", "")
            val authParam = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&" +
                "auth_type=PURE_OAUTH_SDK&biz_type=openservice&method=alipay.open.auth.sdk.code.get&" +
                "pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=$targetId"
            StubServer.json(mapOf("message" to message(200, "success"), "data" to mapOf("authParam" to authParam)))
        }
        // Deletes the device's account: a later user-info request finds none.
        s.route("GET /api/v1/user/logout") { req, _ ->
            val device = req.getHeader("deviceId")
            val removed = device?.let { StartRoutes.store.users.remove(it) }
                ?: return@route StubServer.json(mapOf("message" to message(300, "H3015")))
            StubServer.json(mapOf("message" to message(200, "success"), "data" to mapOf("id" to removed.id)))
        }
    }
}
