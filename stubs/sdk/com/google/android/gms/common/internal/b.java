// Stand-in for the short-named base client of play-services-basement whose callback interfaces the
// project's Api copy names (not public under that name in the served basement): sign-out (e) and
// connection-progress (c) callbacks; no members are called.
package com.google.android.gms.common.internal;

public abstract class b {
    public interface c {
    }

    public interface e {
    }
}
