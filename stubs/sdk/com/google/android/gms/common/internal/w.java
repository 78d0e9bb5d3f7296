// Stand-in for the short-named base of play-services-basement's certificate data that the
// project's HashedByteArray copy extends (not public under that name in the served basement).
package com.google.android.gms.common.internal;

public abstract class w implements x {
}
