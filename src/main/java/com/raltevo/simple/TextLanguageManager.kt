package com.raltevo.simple

/** The text screen's language manager is the one that keeps the free quota and the language history. */
typealias TextLanguageManager = FreeQuotaManager
