// Stand-in for the short-named client settings class of play-services-basement that the project's
// Api copy names (the served basement holds it under another, public name): no members are called.
package com.google.android.gms.common.internal;

public class c {
}
