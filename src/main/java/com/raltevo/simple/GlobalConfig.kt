package com.raltevo.simple

/** The application-context holder under the name DeviceUuidStore uses. */
typealias GlobalConfig = AppContextHolder
