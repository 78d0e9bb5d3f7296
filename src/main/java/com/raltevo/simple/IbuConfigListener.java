/*
 * Handles the result of a JSON config request on behalf of an AdHost. Both callbacks clear
 * host.loading first. An error, a ret other than 200, a missing data object or a parsed result
 * other than 1 each end with host.finishLoading(false). When the result is 1, the listener saves
 * the result and issuer as JSON in the report_ad_counter preferences, notifies the configured
 * ReportCallback and tracks an xh_is_ibu event.
 */
package com.raltevo.simple;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IbuConfigListener implements JsonRequestHandler.Callback {
  public final AdHost host;

  @Override
  public void onError(int code, String msg) {
    host.loading = false;
    boolean debugMode = ReportTracker.confi.debugMode;
    host.finishLoading(false);
  }

  @Override
  public void onSuccess(JSONObject response) {
    if (ReportTracker.confi.debugMode) {
      Objects.toString(response);
    }
    host.loading = false;
    if (response.optInt("ret") == 200) {
      JSONObject data = response.optJSONObject("data");
      if (data != null) {
        IbuConfig config = IbuConfig.parse(data);
        if (1 == config.result) {
          // The shared ReportPrefs.prefs is created lazily from the tracker's context; mode 0 is
          // Context.MODE_PRIVATE.
          if (ReportPrefs.prefs == null) {
            ReportPrefs.prefs =
                ReportTracker.confi.context
                    .getSharedPreferences("report_ad_counter", 0);
          }
          JSONObject configJson = null;
          try {
            JSONObject json = new JSONObject();
            json.put("result", config.result);
            json.put("iss", config.issuer);
            configJson = json;
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // configJson stays null if a put threw; then nothing is saved, but onReady and the
          // tracking event still run.
          if (configJson != null) {
            ReportPrefs.prefs.edit().putString("key_ibu_config", configJson.toString()).apply();
          }
          ReportCallback reportCallback = ReportTracker.confi.callback;
          if (reportCallback != null) {
            reportCallback.onReady();
          }
          ReportTracker.track("xh_is_ibu", null, false);
          // Returning here skips the finishLoading(false) below, which only the non-success paths
          // reach.
          return;
        }
      }
    }
    host.finishLoading(false);
  }

  public IbuConfigListener(AdHost host) {
    this.host = host;
  }
}
