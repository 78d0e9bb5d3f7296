// Stub server: the app's own small stand-in for the servers it talks to (the pay and user server,
// the translator service, the notice server, the speech service and the static pages). It listens
// on loopback and computes every answer from the request and its own data; nothing is canned.
// Start it with StubServer().start() (tests, the example run) or its main (a port argument).
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class StubServer {
    val server = MockWebServer()
    private val routes = ArrayList<Pair<Regex, (RecordedRequest, MatchResult) -> MockResponse>>()

    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    /** Adds a handler for "METHOD /path", where a {name} segment matches any one path segment. */
    fun route(methodAndPath: String, handler: (RecordedRequest, MatchResult) -> MockResponse) {
        val pattern = methodAndPath.replace(Regex("\\{\\w+\\}"), "([^/]+)")
        routes.add(Regex("^$pattern$") to handler)
    }

    fun start(port: Int = 0): StubServer {
        StartRoutes.register(this)
        WebRoutes.register(this)
        SimRoutes.register(this)
        TextRoutes.register(this)
        NoticeRoutes.register(this)
        LoginRoutes.register(this)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val key = "${request.method} ${request.requestUrl?.encodedPath}"
                for ((regex, handler) in routes) {
                    val match = regex.find(key) ?: continue
                    return handler(request, match)
                }
                return MockResponse().setResponseCode(404).setBody("no route for $key")
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        System.setProperty("translator.server", baseUrl)
        return this
    }

    fun shutdown() = server.shutdown()

    companion object {
        val gson = Gson()

        fun json(body: Any, code: Int = 200): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(if (body is String) body else gson.toJson(body))

        fun body(request: RecordedRequest): JsonObject =
            gson.fromJson(request.body.readUtf8().ifEmpty { "{}" }, JsonObject::class.java)

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = StubServer().start(args.firstOrNull()?.toInt() ?: 8090)
            println("stub server on ${stub.baseUrl}")
        }
    }
}
