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
        DocRoutes.register(this)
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
        // A JVM's servers share one port, so what the app built once on the stub's URL (ApiClient's
        // base URL) still reaches the server of a later test.
        // (A port given explicitly is bound with SO_REUSEADDR, so it can be bound again at once.)
        if (port == 0 && lastPort == 0) lastPort = java.net.ServerSocket(0).use { it.localPort }
        val reuse = port == 0 && runCatching {
            java.net.ServerSocket().use { it.reuseAddress = true; it.bind(java.net.InetSocketAddress("127.0.0.1", lastPort)) }
        }.isSuccess
        server.start(InetAddress.getByName("127.0.0.1"), if (reuse) lastPort else port)
        lastPort = server.port
        System.setProperty("translator.server", baseUrl)
        return this
    }

    fun shutdown() = server.shutdown()

    companion object {
        private var lastPort = 0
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
