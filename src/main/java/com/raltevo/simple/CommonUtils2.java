package com.raltevo.simple;

/** The name AppInfo, Tracker and UploadConfig use for ApiConfig's switches and helpers. */
public class CommonUtils2 extends ApiConfig {
}
