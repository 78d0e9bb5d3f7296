// Stub server routes of the app's start: the pay server's login, user info and SKU list, and the
// translator service's device open id. Users are kept per install, under the deviceId header the
// app's HeaderInterceptor sends; a new user is not VIP (the server answers unpaid).
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object StartRoutes {
    class UserRecord(val id: String, val deviceId: String, var vip: Int = 0, var vipExpireTime: Long = 0, var thirdPartyId: String = "") {
        /** VIP while the plan runs: the flag and an expiry still ahead. */
        fun isVip() = if (vip == 1 && vipExpireTime > System.currentTimeMillis()) 1 else 0
    }

    /** One server's data: users by deviceId (an entry exists once the device has logged in) and the open ids issued. */
    class Store {
        val users = ConcurrentHashMap<String, UserRecord>()
        val openIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    /** The data of the server started last. */
    lateinit var store: Store

    /**
     * The products on sale: a one-off year with a 24-hour offer (subType 1) and a monthly plan (subType 2).
     * In fen, as the app reads them: showPrice is the price paid, price the original it strikes through.
     */
    val skus = listOf(
        mapOf(
            "id" to "sku_year", "skuType" to 1, "payChannel" to 1, "days" to 365, "name" to "Year",
            "detail" to "One year of VIP", "showPrice" to 12800, "price" to 19800, "subscribePrice" to 0,
            "customBusinessType" to 0, "external" to """{"subType":1,"interval":24,"isSelect":true}""",
        ),
        mapOf(
            "id" to "sku_month", "skuType" to 2, "payChannel" to 1, "days" to 30, "name" to "Month",
            "detail" to "Monthly VIP, renews each month", "showPrice" to 1800, "price" to 3000,
            "subscribePrice" to 1800, "customBusinessType" to 2, "external" to """{"subType":2,"interval":-1}""",
        ),
    )

    /** The agreement pages by file name, with their titles. */
    val agreements = mapOf(
        "privacy.html" to "Privacy Policy", "user.html" to "User Agreement",
        "vip.html" to "VIP Service Agreement", "renew.html" to "Auto-renewal Agreement",
    )

    private fun message(code: Int, text: String) = mapOf("code" to code, "message" to text)

    private fun deviceOf(req: RecordedRequest): String? = req.getHeader("deviceId")

    fun register(s: StubServer) {
        val store = Store().also { this.store = it }
        val users = store.users
        val openIds = store.openIds
        s.route("POST /api/v1/user/login") { req, _ ->
            val device = deviceOf(req)
                ?: return@route StubServer.json(mapOf("message" to message(400, "no deviceId")))
            val user = users.getOrPut(device) { UserRecord(UUID.randomUUID().toString(), device) }
            // A sign-in with a third-party account (type=1) binds it to this device's user.
            LoginRoutes.bindThirdParty(req, user, users.values)?.let { return@route it }
            StubServer.json(mapOf("message" to message(200, "success"), "data" to mapOf("id" to user.id)))
        }
        s.route("GET /api/v1/user/info") { req, _ ->
            // A device that has not logged in gets H3015, on which the app logs in and asks again.
            val user = deviceOf(req)?.let { users[it] }
                ?: return@route StubServer.json(mapOf("message" to message(300, "H3015")))
            StubServer.json(
                mapOf(
                    "message" to message(200, "success"),
                    "data" to mapOf(
                        "id" to user.id, "bizId" to "translator", "name" to "", "nickName" to "",
                        "avatar" to "", "isVip" to user.isVip(), "isOld" to 0, "isForeverVip" to 0,
                        "vipExpireTime" to user.vipExpireTime, "paymentThirdPlatformUserId" to user.thirdPartyId,
                    ),
                )
            )
        }
        s.route("GET /api/v1/sku/skuAll") { req, _ ->
            if (deviceOf(req)?.let { users[it] } == null) {
                return@route StubServer.json(mapOf("message" to message(300, "H3015")))
            }
            StubServer.json(mapOf("message" to message(200, "success"), "data" to skus))
        }
        // The agreement pages the app links to (privacy dialog, about, login, VIP).
        s.route("GET /agreement/{page}") { _, match ->
            val title = agreements[match.groupValues[1]]
                ?: return@route MockResponse().setResponseCode(404).setBody("no such page")
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>$title</title></head><body><h1>$title</h1></body></html>")
        }
        s.route("POST /device/openId") { _, _ ->
            val openId = UUID.randomUUID().toString().replace("-", "")
            openIds.add(openId)
            StubServer.json(mapOf("result" to openId, "ret" to 200, "serverTime" to System.currentTimeMillis()))
        }
    }
}
