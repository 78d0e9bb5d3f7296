// Stand-in for the short-named API connection manager of play-services-base that the project's
// CallbackRunnable copy calls (not public under that name in the served artifact): j(statusCode)
// tells it that a connection was suspended with that status.
package com.google.android.gms.common.api.internal;

public abstract class e {
    public abstract void j(int statusCode);
}
