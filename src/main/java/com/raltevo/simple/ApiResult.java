package com.raltevo.simple;

import com.google.android.gms.common.api.Result;

/** The result of an API call (a play-services Result, with its Status). */
public interface ApiResult extends Result {
}
