/*
 * Runs as a task that parses a cookie header. When a cookie in it has the same name as the
 * configured CookieConfig.cookieEntry, the task copies that cookie's text, its domain and the raw
 * header into the entry and saves it.
 */
package com.raltevo.simple;

import anet.channel.util.ALog;

import java.net.HttpCookie;
import java.util.Iterator;

public final class CookieSaveTask implements Runnable {
   public final String cookieHeader;

   public CookieSaveTask(String header) {
      this.cookieHeader = header;
   }

   @Override
   public void run() {
      // With no entry configured there is no name to match, so the header is not parsed at all.
      if (CookieConfig.cookieEntry == null) {
         return;
      }

      try {
         Iterator<HttpCookie> iterator = HttpCookie.parse(this.cookieHeader).iterator();

         while(iterator.hasNext()) {
            HttpCookie cookie = iterator.next();
            // Only the first cookie with the watched name is stored, because the method returns
            // right after saving it.
            if (cookie.getName().equals(CookieConfig.cookieEntry.name)) {
               CookieConfig.cookieEntry.value = cookie.toString();
               CookieConfig.cookieEntry.domain = cookie.getDomain();
               CookieConfig.cookieEntry.header = this.cookieHeader;
               CookieConfig.cookieEntry.save();
               return;
            }
         }
      } catch (Exception e) {
         // Parse failures, such as a malformed header, are logged and dropped rather than thrown
         // to the thread running the task.
         ALog.e("anet.CookieManager", "cookieMonitorSave error.", (String)null, e, new Object[0]);
         return;
      }

   }
}
