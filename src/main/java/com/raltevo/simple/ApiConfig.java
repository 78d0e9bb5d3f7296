/*
 * Builds request URLs for four server call types from a shared map of base URLs. It also holds
 * unrelated static helpers: network checks, an MD5 digest rendered as Base64, and millisecond
 * timestamps kept in the private preferences file "rt". buildUrl reads the channel, AES-encrypts
 * it through CryptoUtils and appends a UTF-8 encoded query, so apiUrls must be filled before it is
 * called. The notice-server members delegate to UrlParams and ServerConfig. The static debug and
 * error flags are read by other classes such as CryptoUtils and OperatorChangeListener.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ApiConfig {

    /**
     * Keyed by the buildUrl type ("feedback", "appInfo", "data", "token"). A missing key makes get
     * return null, and StringBuilder.append then writes the text "null" in front of the query.
     */
    public final static HashMap<String, String> apiUrls = new HashMap<>();

    /**
     * Global switches read elsewhere: OperatorChangeListener checks debugEnabled, and the catch
     * blocks in CryptoUtils read errorLogging.
     */
    public static boolean debugEnabled;
    public static boolean errorLogging;
    public static boolean trackingEnabled;

    /**
     * 构建请求URL
     */
    public static String buildUrl(String type, Context context) {
        Map<String, String> parameters = new HashMap<String, String>();

        String channel = ChannelInfo.getChannel(context);
        // encryptAesWithKey returns the channel unchanged when it is blank or when encryption
        // throws; otherwise it returns the ciphertext as hex.
        String encryptTk = CryptoUtils.encryptAesWithKey(channel, CryptoCacheUtils.realKey);
        if ("data".equals(type)) {   // 在上报接口中，token值不为空
            putIfNotEmpty("token", encryptTk, parameters);
        }
        // putIfNotEmpty drops null and "" values, so an empty channel adds neither "tk" nor
        // "token" and only "sv" is sent.
        putIfNotEmpty("tk", channel, parameters);
        putIfNotEmpty("sv", "hw-2.4.0", parameters);

        String queryParams = "?" + UrlEncoder.encode(parameters, "UTF-8");

        // Example: type "feedback" gives apiUrls.get("feedback") + "?" + the encoded tk and sv
        // pairs; type "data" also carries the encrypted token.
        if ("feedback".equals(type)) {
            StringBuilder builder = new StringBuilder();
            return builder.append(apiUrls.get("feedback"))
                .append(queryParams).toString();   // 生成最终的请求URL
        } else if ("appInfo".equals(type)) {
            StringBuilder builder = new StringBuilder();
            return builder.append(apiUrls.get("appInfo"))
                .append(queryParams).toString();   // 生成最终的请求URL
        } else if ("data".equals(type)) {
            StringBuilder builder = new StringBuilder();
            return builder.append(apiUrls.get("data"))
                .append(queryParams).toString();   // 生成最终的请求URL
        } else if ("token".equals(type)) {
            StringBuilder builder = new StringBuilder();
            return builder.append(apiUrls.get("token"))
                .append(queryParams).toString();   // 生成最终的请求URL
        }
        // Any other type, including null, yields an empty string rather than a URL.
        return "";
    }

    public static void putIfNotEmpty(String key, String value, Map<String, String> parameters) {
        // TextUtils.isEmpty is true for both null and "", so whitespace-only values are still
        // added.
        if (!TextUtils.isEmpty(value)) {
            parameters.put(key, value);
        }
    }

    /**
     * 判断当前是不是指定类型的网络
     *
     * @param context     上下文环境
     * @param networkType 网络类型，使用NetworkInfo中提供的以TYPE_打头的
     * @return true表示当前设备处于指定的网络中
     */
    public static boolean isNetworkType(Context context, int networkType) {
        // All three conditions must hold: there is an active network, its type equals networkType
        // (for example ConnectivityManager.TYPE_WIFI), and it is connected or still connecting.
        ConnectivityManager conMan = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);   // 获取网络连接服务
        if (conMan == null) {
            return false;
        }

        NetworkInfo info = conMan.getActiveNetworkInfo();   // 获取当前激活的网络连接信息
        return info != null && info.getType() == networkType && info.isConnectedOrConnecting();
    }

    /**
     * MD5摘要后做base64编码
     */
    public static String md5(String str) {
        // The result is Base64 of the 16 digest bytes, not hex. On either caught exception the
        // input string is returned unchanged, so callers cannot tell a digest from a fallback. A
        // null str throws from getBytes, which is not caught.
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            byte[] md5bytes = md5.digest();
            return new String(Base64Encoder.encode(md5bytes), "UTF-8");   // base64编码
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * 保存时间戳
     */
    public static void saveTimestamp(Context context, String key) {
        // Uses the same private "rt" file that getTimestamp reads. commit writes synchronously,
        // and its boolean result is ignored.
        SharedPreferences preferences = context.getSharedPreferences("rt", Context.MODE_PRIVATE);   // 获取共享参数对象
        SharedPreferences.Editor editor = preferences.edit();   // 获取编辑器对象
        editor.putLong(key, System.currentTimeMillis());   // 编辑器对象添加时间戳
        editor.commit();   // 提交数据
    }

    /**
     * 获取时间戳，时间戳是毫秒级别的
     *
     * @param context 上下文环境
     * @param key     保存时使用的key
     * @return 保存的时间戳，不存在时为0
     */
    public static long getTimestamp(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("rt", Context.MODE_PRIVATE);   // 获取共享参数对象
        return preferences.getLong(key, 0);   // 根据key提取value，不存在时，返回0
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Unlike isNetworkType, any network type counts, and "connecting" does not count. An
        // exception from getActiveNetworkInfo is treated as no network.
        ConnectivityManager connectMgr = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);   // 获取网络连接服务
        if (connectMgr == null) {
            return false;
        }

        NetworkInfo info = null;
        try {
            info = connectMgr.getActiveNetworkInfo();   // 获取当前激活的网络连接信息，为null表示没有可用的网络
        }catch (Exception e){}
        return info != null && info.isConnected();   // 当前网络是否连接可用
    }

    // The notice server's members (the notice read and push bind calls): its base URL is
    // UrlParams.getBaseUrl(), its client UrlParams.httpClient, and every call names the install and
    // the app in the query.

    public static final ApiConfig instance = new ApiConfig();

    /**
     * The config argument is not read. The base URL from UrlParams is passed through
     * ServerConfig.INSTANCE.url.
     */
    public static String getBaseUrl(ApiConfig config) {
        return ServerConfig.INSTANCE.url(UrlParams.INSTANCE.getBaseUrl());
    }

    /** The query every notice-server call carries: the install's device id and the app's package. */
    public static String commonQuery() {
        try {
            // Each value is URL-encoded as UTF-8. AppContextHolder.context must be set before this
            // is called, or getPackageName throws NullPointerException. Because UTF-8 is a
            // required charset, the catch branch is not expected to run.
            return "deviceId=" + java.net.URLEncoder.encode(HeaderInterceptor.Companion.deviceId(), "UTF-8")
                + "&pkg=" + java.net.URLEncoder.encode(AppContextHolder.context.getPackageName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same query under the name the read call uses. */
    public static String apiKey() {
        return commonQuery();
    }

    public static final kotlin.Lazy<okhttp3.OkHttpClient> client = kotlin.LazyKt.lazy(() -> UrlParams.INSTANCE.getHttpClient());

    /**
     * getValue runs during ApiConfig's static initialization, so the lazy client is built as soon
     * as the class is first loaded, for example by the first buildUrl call.
     */
    public static final okhttp3.OkHttpClient httpClient = client.getValue();

    /**
     * The conversion is handed entirely to UrlParams.
     */
    public static com.tools.pay.entity.PushMessage toPushMessage(com.umeng.message.entity.UMessage msg) {
        return UrlParams.INSTANCE.toPushMessage(msg);
    }
}
