package com.raltevo.simple;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds, or adds, the one request-manager fragment of a fragment manager, which the others attach
 * to as their root.
 */
public final class RootFragmentRetriever {
    public static final String FRAGMENT_TAG = "com.bumptech.glide.manager";
    /**
     * Holds only fragments whose add has not run yet; the task posted after each commit removes
     * its entry.
     */
    public static final Map<FragmentManager, SupportRequestManagerFragment> pending = new HashMap<>();

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static synchronized void removePending(FragmentManager fm) {
        pending.remove(fm);
    }

    /**
     * Pending is checked before findFragmentByTag because a committed add is not visible there
     * until it runs. Without it, a second call would add a second fragment.
     */
    public static synchronized SupportRequestManagerFragment get(FragmentManager fm, Fragment parentHint) {
        SupportRequestManagerFragment current = pending.get(fm);
        if (current == null) {
            Fragment found = fm.findFragmentByTag(FRAGMENT_TAG);
            if (found instanceof SupportRequestManagerFragment) {
                current = (SupportRequestManagerFragment) found;
            } else {
                current = new SupportRequestManagerFragment();
                // parentHint is set only on a fragment created here, never on one already found.
                current.parentHint = parentHint;
                pending.put(fm, current);
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                // The commit runs later on the main thread; until then the fragment is found here.
                MAIN.post(() -> removePending(fm));
            }
        }
        return current;
    }
}
