/*
 * A framework Fragment that holds a Glide request manager and relays its own start, stop and
 * destroy callbacks to an ActivityFragmentLifecycle. On attach it finds the activity's root
 * fragment through RootFragmentRetriever and adds itself to that root's childFragments set.
 * onDetach and onDestroy remove it again, so membership follows the attach and detach cycle.
 */
package com.raltevo.simple;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class SupportRequestManagerFragment extends Fragment {
  public final ActivityFragmentLifecycle lifecycle;
  @Nullable public GlideRequestManager requestManager;
  @Nullable public Fragment parentHint;
  @Nullable public SupportRequestManagerFragment rootFragment;
  /**
   * Filled and emptied by other fragments' attachToActivity and detachFromParent calls on this
   * instance when it is the root.
   */
  public final Set<SupportRequestManagerFragment> childFragments = new HashSet<>();

  public final TreeNode treeNode = new FragmentTreeNode();

  public SupportRequestManagerFragment() {
    lifecycle = new ActivityFragmentLifecycle();
  }

  public final void attachToActivity(@NonNull Activity activity) {
    // Drops any earlier registration first, so after reattaching a fragment is listed by at most
    // one root.
    detachFromParent();
    rootFragment = RootFragmentRetriever.get(activity.getFragmentManager(), null);
    // The root does not add itself, so its set holds only other fragments.
    if (!this.equals(rootFragment)) {
      rootFragment.childFragments.add(this);
    }
  }

  public final void detachFromParent() {
    // Does nothing when the fragment is not registered, so onDetach and onDestroy may both call
    // it.
    if (rootFragment != null) {
      rootFragment.childFragments.remove(this);
      rootFragment = null;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // An IllegalStateException from the root lookup is caught, so onAttach itself still
      // completes.
      attachToActivity(activity);
    } catch (IllegalStateException e) {
      // The fragment then stays without a root fragment.
      Log.isLoggable("RMFragment", Log.WARN);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    detachFromParent();
  }

  @Override
  public void onStart() {
    super.onStart();
    lifecycle.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    lifecycle.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    lifecycle.onDestroy();
    // Unregisters only after the lifecycle has been told about the destruction.
    detachFromParent();
  }

  @Override
  public String toString() {
    Fragment parentFragment = getParentFragment();
    // Uses parentHint when the framework reports no parent fragment.
    return super.toString() + "{parent=" + (parentFragment == null ? parentHint : parentFragment) + "}";
  }

  /**
   * A tree node whose toString embeds the enclosing fragment's description.
   */
  public class FragmentTreeNode implements TreeNode {

    @Override
    public String toString() {
      return super.toString() + "{fragment=" + SupportRequestManagerFragment.this + "}";
    }
  }
}
