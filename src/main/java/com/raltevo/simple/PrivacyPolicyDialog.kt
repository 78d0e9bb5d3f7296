package com.raltevo.simple

/** The privacy dialog under the name its link spans and close button use. */
typealias PrivacyPolicyDialog = PrivacyDialog
