package com.raltevo.simple;

/** The stored record a download task keeps for its URL (a TaskRecordStore). */
public interface RecordStorage {
}
