/*
 * Checked exception wrapping a status, with the message built as "code: message".
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

  @Deprecated
  @NonNull
  public final Status status;

  public ApiException(@NonNull Status status) {
    super(buildMessage(status));
    this.status = status;
  }

  private static String buildMessage(Status status) {
    int statusCode = status.getStatusCode();
    String message = status.getStatusMessage();
    if (message == null) {
      message = "";
    }
    // 13 fits the longest int text plus ": ". For example, code 7 with message "Timeout" gives "7:
    // Timeout" in a builder sized 20, and a null message gives "7: ".
    int capacity = 13 + String.valueOf(message).length();
    StringBuilder sb = new StringBuilder(capacity);
    sb.append(statusCode);
    sb.append(": ");
    sb.append(message);
    return sb.toString();
  }
}
