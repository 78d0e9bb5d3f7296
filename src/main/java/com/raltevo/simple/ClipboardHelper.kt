package com.raltevo.simple

/** The clipboard helper under the name the edit screen uses. */
typealias ClipboardHelper = ClipboardUtil
