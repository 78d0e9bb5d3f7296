package com.raltevo.simple

/** The login dialog (agreement links, cancel) under the name its link spans and close button use. */
typealias PrivacyPolicyDialog = WxLoginDialog
