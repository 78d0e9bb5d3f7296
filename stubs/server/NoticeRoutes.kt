// Stub server routes of the notice server and the customer-service contact: the notice list page by
// page, marking a notice read, binding a device's push token, and the contact the notice center's
// header shows. Each device (the deviceId in the query) has its own read notices and push binding.
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object NoticeRoutes {
    class Notice(val id: String, val title: String, val msg: String, val msgType: String, val noticeTime: String)

    class Binding(val deviceToken: String, val os: String, val debug: String, val openId: String)

    /** One server's data: the notices, newest first, the ids each device has read and each device's push binding. */
    class Store {
        val notices = CopyOnWriteArrayList<Notice>()
        val read = ConcurrentHashMap<String, MutableSet<String>>()
        val bindings = ConcurrentHashMap<String, Binding>()
        var contactPhone = "400-800-1234"
        var contactHours = "Weekdays 9:00-18:00"

        /** Publishes a notice to every device; it goes to the top of the list. */
        fun publish(title: String, msg: String, noticeTime: String = "2026-12-13 09:00"): Notice =
            Notice("n${notices.size + 1}", title, msg, "system", noticeTime).also { notices.add(0, it) }

        fun readBy(device: String): Set<String> = read[device].orEmpty()
    }

    /** The data of the server started last. */
    lateinit var store: Store

    private fun answer(code: Int, text: String, data: Any? = null) =
        StubServer.json(mapOf("message" to mapOf("code" to code, "message" to text), "data" to data))

    private fun deviceOf(req: RecordedRequest): String? = req.requestUrl?.queryParameter("deviceId")?.ifEmpty { null }

    fun register(s: StubServer) {
        val store = Store().also { this.store = it }
        s.route("POST /api/notice/list") { req, _ ->
            val device = deviceOf(req) ?: return@route answer(400, "no deviceId")
            val body = StubServer.body(req)
            val page = body.get("page")?.asInt ?: 1
            val pageSize = body.get("pageSize")?.asInt ?: 10
            if (page < 1 || pageSize < 1) return@route answer(400, "bad page")
            val read = store.readBy(device)
            val items = store.notices.drop((page - 1) * pageSize).take(pageSize).map {
                mapOf(
                    "id" to it.id, "title" to it.title, "msg" to it.msg, "msgType" to it.msgType,
                    "noticeTime" to it.noticeTime, "isRead" to if (it.id in read) 1 else 0,
                )
            }
            answer(200, "success", mapOf("curPage" to page, "pageSize" to pageSize, "data" to items))
        }
        s.route("POST /api/notice/read") { req, _ ->
            val device = deviceOf(req) ?: return@route answer(400, "no deviceId")
            val id = StubServer.body(req).get("noticeId")?.asString
            if (id == null || store.notices.none { it.id == id }) return@route answer(404, "no such notice")
            store.read.getOrPut(device) { ConcurrentHashMap.newKeySet() }.add(id)
            answer(200, "success")
        }
        s.route("POST /api/notice/umeng/bind") { req, _ ->
            val device = deviceOf(req) ?: return@route answer(400, "no deviceId")
            val body = StubServer.body(req)
            val token = body.get("deviceToken")?.asString?.ifEmpty { null }
                ?: return@route answer(400, "no deviceToken")
            store.bindings[device] = Binding(
                token, body.get("os")?.asString.orEmpty(), body.get("debug")?.asString.orEmpty(),
                body.get("openId")?.asString.orEmpty(),
            )
            answer(200, "success")
        }
        // The translator service's customer-service contact.
        s.route("POST /contact/info") { _, _ ->
            StubServer.json(
                mapOf(
                    "result" to mapOf("phone" to store.contactPhone, "remark" to store.contactHours),
                    "ret" to 200, "serverTime" to System.currentTimeMillis(),
                )
            )
        }
    }
}
