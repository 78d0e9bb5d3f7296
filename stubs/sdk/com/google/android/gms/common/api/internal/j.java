// Stand-in for the short-named API client registration target of play-services-base that the
// project's ClientRegistration copy names (not public under that name in the served artifact):
// no members are called.
package com.google.android.gms.common.api.internal;

public abstract class j {
}
