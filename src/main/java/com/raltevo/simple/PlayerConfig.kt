package com.raltevo.simple

/** Options of an AudioPlayer; the shared player is built without any. */
class PlayerConfig
