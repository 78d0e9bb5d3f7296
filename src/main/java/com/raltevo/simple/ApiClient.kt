/*
 * Builds one shared Retrofit instance for the translation API, along with the OkHttp client under
 * it. The companion holds the base URL, a lazily created singleton and a hostname verifier.
 * getRetrofit builds the client on first use: an encryption interceptor, optional network logging,
 * fixed timeouts, direct connections and strict hostname checks. It then wraps that client as
 * Retrofit's call factory and adds a result call adapter, a response converter and a Gson
 * converter. Later calls return the cached instance, so every caller shares one client, its
 * interceptors and its connection pool.
 */
package com.raltevo.simple

import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.ToNumberPolicy
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import com.raltevo.simple.ServerBaseUrlResolver as ClientCallFactory

class ApiClient private constructor() {

    private var retrofit: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null

    companion object {
        /**
         * The API base URL is passed through ServerConfig.url before use, so the URL Retrofit
         * receives comes from that method.
         */
        private val BASE_URL = ServerConfig.url("https://api.translator-service.example/")
        /**
         * SYNCHRONIZED mode means that when several threads first call getInstance at the same
         * time, they all receive the one instance created under the lock.
         */
        private val lazyInstance: Lazy<ApiClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }

        /**
         * Rejects the handshake when either argument is null, and otherwise defers to OkHttp's
         * standard certificate-to-hostname matching.
         */
        private val hostnameVerify:HostnameVerifier = object : HostnameVerifier {
            override fun verify(hostname: String?, session: SSLSession?): Boolean {
                if (hostname == null || session == null) return false
                return OkHostnameVerifier.verify(hostname, session)
            }
        }


        fun getInstance(): ApiClient {
            return lazyInstance.value
        }
    }

    /**
     * Both fields are filled only once: the client on the first call, then the Retrofit instance
     * around it. Every later call skips both blocks and returns the stored instance.
     */
    fun getRetrofit():Retrofit{
        if(retrofit == null){
            if(okHttpClient == null){
                val interceptor = HttpLoggingInterceptor(LogInterceptorLogger)
                interceptor.level = HttpLoggingInterceptor.Level.BODY

                // Takes the text between "//" and the next "/", which is the bare host name. The
                // set holds one host, which EncryptInterceptor receives.
                val headerSet = setOf("http://gateway.translator-service.example/".substringAfter("//").substringBefore("/"))

                val logParams = LogParams(false)
                val builder = OkHttpClient.Builder()
                // Application interceptors run in the order they are added, so encryption comes
                // before the optional NetLogInterceptor.
                builder.addInterceptor(EncryptInterceptor(true, headerSet, logParams))
                if (logParams.enabled) {
                    NetLog.log(logParams.tag, "addNetworkInterceptor")
                    builder.addInterceptor(NetLogInterceptor(NetLogPrinter(logParams)))
                }

                // Connect times out after 60 s, reads and writes after 120 s. NO_PROXY together
                // with a no-proxy selector makes every request connect directly.
                okHttpClient = builder
                    .connectTimeout(60,TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .writeTimeout(120,TimeUnit.SECONDS)
                    .addNetworkInterceptor(HttpLoggingClient(interceptor))
                    .proxy(Proxy.NO_PROXY)
                    .proxySelector(NoProxySelector())
                    .hostnameVerifier(hostnameVerify)
                    .build()
            }
            // Retrofit tries converter factories in the order they are added, so
            // ResponseConverterFactory is asked before Gson. Gson reads integral numbers as Long
            // and others as Double, and writes Long fields as JSON strings.
            this.retrofit =  Retrofit.Builder()
                .callFactory(ClientCallFactory(okHttpClient!!))
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(ResultCallAdapterFactory(OutInterceptor()))
                .addConverterFactory(ResponseConverterFactory())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                            .create()
                    )
                )
                .build()
        }
        return this.retrofit!!
    }
}
