package com.raltevo.simple

// Both kinds keep the same pair of values
class ChainTaskHolder(pb: PermissionBuilder, chainTask: LocationTask, kind: Int) {
    /**
     * Both values are held untyped, so callers must cast them back.
     */
    var pb: Any = pb
    var chainTask: Any = chainTask
}
