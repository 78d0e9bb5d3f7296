/*
 * Singleton that tracks whether a token report has been sent, with a 14-day expiry kept in the
 * "utils" preferences. The constructor loads the st flag and the rt save time, clearing the flag
 * when no time is stored or the time has expired. When the network is up, uploadTask builds a JSON
 * of device info, encrypts parts of it, sends the request and, on success, saves the flag with the
 * current time. invalidate clears and saves the flag under lock.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class UploadConfig {

    public static UploadConfig instance;
    public String token = "";
    public boolean submitted = false;
    public Object lock = new Object();
    public Context context;

    /**
     * A plain Runnable; something else must post or run it, since nothing here schedules it.
     */
    public final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            boolean debug = CommonUtils2.debugEnabled;
            String reportToken = token;
            boolean hasUploadSuccess = false;
            if (CommonUtils2.isNetworkConnected(context)) {
                try {
                    String url = CommonUtils2.buildUrl("token", context);

                    JSONObject jsonObject = new JSONObject();
                    // The cast requires buildDeviceInfo to return a Hashtable; each of its entries
                    // becomes one JSON property.
                    Hashtable<String, String> deviceInfo = (Hashtable<String, String>) FileUtils3.buildDeviceInfo(context);
                    Set<Map.Entry<String, String>> set = deviceInfo.entrySet();
                    Iterator<Map.Entry<String, String>> it = set.iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", reportToken);

                    String encodeCi = CryptoCacheUtils.encodedKey;
                    // ci is CryptoCacheUtils.encodedKey encrypted with this fixed RSA public key,
                    // which is also sent as pu. hw is the device JSON AES-encrypted with
                    // CryptoCacheUtils.secretKey.
                    String ci = CryptoUtils.encryptRsa(encodeCi, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiiByw0W40uhK+khvIEneisE1pPtvId6ewOeFm4ohO0UVmcnB6RCJz7/J+xk4jlEfqJyfXm5BcRyxdERcbK4uzmDOwSgd4XaV2X+A4iN2EgJ5PdY6kZuWzJ0L2/gyFgbIs+0FWUOc449VoLojPcH/CNmwZultVSU2oBx0+GS7e8QIDAQAB");

                    params.put("pu", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiiByw0W40uhK+khvIEneisE1pPtvId6ewOeFm4ohO0UVmcnB6RCJz7/J+xk4jlEfqJyfXm5BcRyxdERcbK4uzmDOwSgd4XaV2X+A4iN2EgJ5PdY6kZuWzJ0L2/gyFgbIs+0FWUOc449VoLojPcH/CNmwZultVSU2oBx0+GS7e8QIDAQAB");
                    params.put("ci", ci);
                    params.put("hw", CryptoUtils.encryptAesWithKey(jsonObject.toString(), CryptoCacheUtils.secretKey));

                    // The boolean returned by sendRequest alone decides whether the upload counts
                    // as submitted.
                    hasUploadSuccess = UrlEncoder.sendRequest(context, UrlEncoder.encodeParams(params, "UTF-8"), url, "CoreServiceToken", 0x11003);

                } catch (Exception e) {
                    // Any exception from building or sending lands here and leaves
                    // hasUploadSuccess false.
                    boolean logErrors = CommonUtils2.errorLogging;
                }
            }

            // A failed or offline run sets submitted to false in memory, but saveState runs only
            // on success, so the stored flag stays as it was.
            submitted = hasUploadSuccess;
            if (CommonUtils2.trackingEnabled) {
                boolean state = submitted;
            }

            if (submitted) {
                saveState();
            }
        }
    };

    public UploadConfig(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("utils", 0);
        this.submitted = prefs.getBoolean("st", false);
        // -1 marks that no save time was ever written, which forces the flag off below.
        long savedTime = prefs.getLong("rt", -1L);
        // the saved state expires after 14 days
        if (savedTime == -1L || System.currentTimeMillis() - savedTime > 1209600000L) {
            this.submitted = false;
        }

        this.token = ChannelInfo.getToken(this.context);
        boolean tracking = CommonUtils2.trackingEnabled;
    }

    /**
     * Creation is synchronized on the class, so only the first caller's context is used. The
     * constructor keeps the application context rather than the caller's.
     */
    public static UploadConfig getInstance(Context context) {
        synchronized (UploadConfig.class) {
            if (instance == null) {
                instance = new UploadConfig(context);
            }
        }
        return instance;
    }

    public void invalidate() {
        synchronized(this.lock) {
            this.submitted = false;
            this.saveState();
        }
    }

    /**
     * Each save stamps rt with the current time, so invalidate restarts the 14-day window with st
     * false. commit writes synchronously, and any exception it throws is ignored.
     */
    public final void saveState() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("utils", 0).edit();
        editor.putBoolean("st", this.submitted);
        editor.putLong("rt", System.currentTimeMillis());
        boolean debug = CommonUtils2.debugEnabled;
        try {
            editor.commit();
        } catch (Exception e) {
        }
    }
}
