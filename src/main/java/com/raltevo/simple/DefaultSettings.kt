package com.raltevo.simple

/** A settings holder with nothing set; DefaultSettingsFactory hands out fresh ones. */
class DefaultSettings
