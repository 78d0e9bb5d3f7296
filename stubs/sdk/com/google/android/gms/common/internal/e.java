// Stand-in for the short-named account accessor interface of play-services-basement that the
// project's Api copy names (not public under that name in the served basement): no members are called.
package com.google.android.gms.common.internal;

public interface e {
}
