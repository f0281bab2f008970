/*
 * Binds a stats panel of four pairs, each a ConstraintLayout and an AppCompatTextView sharing a
 * name prefix: contributed, follower, following and received. bind resolves all eight views by ID,
 * the layout before the text in each pair, and either returns a binding holding every one or
 * throws naming the first missing ID. Keeping both views of a pair lets callers reach a whole
 * entry as well as its text.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class UserStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each layout field pairs with the text field declared right after it, both looked up under IDs
   * of the same prefix, such as contributed_cl and contributed_tv.
   */
  @NonNull
  public final ConstraintLayout contributedLayout;

  @NonNull
  public final AppCompatTextView contributedTv;

  @NonNull
  public final ConstraintLayout followerLayout;

  @NonNull
  public final AppCompatTextView followerTv;

  @NonNull
  public final ConstraintLayout followingLayout;

  @NonNull
  public final AppCompatTextView followingTv;

  @NonNull
  public final ConstraintLayout receivedLayout;

  @NonNull
  public final AppCompatTextView receivedTv;

  public UserStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contributedLayout, @NonNull AppCompatTextView contributedTv,
      @NonNull ConstraintLayout followerLayout, @NonNull AppCompatTextView followerTv,
      @NonNull ConstraintLayout followingLayout, @NonNull AppCompatTextView followingTv,
      @NonNull ConstraintLayout receivedLayout, @NonNull AppCompatTextView receivedTv) {
    this.rootView = rootView;
    this.contributedLayout = contributedLayout;
    this.contributedTv = contributedTv;
    this.followerLayout = followerLayout;
    this.followerTv = followerTv;
    this.followingLayout = followingLayout;
    this.followingTv = followingTv;
    this.receivedLayout = receivedLayout;
    this.receivedTv = receivedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById also matches the root itself, so if the root carried one of these IDs it would be
   * returned for that lookup.
   */
  @NonNull
  public static UserStatsBinding bind(@NonNull View rootView) {
    int id;
    // With eight sequential checks, a layout missing both follower_tv and received_cl reports only
    // follower_tv, since the first break ends the search.
    missingId: {
      id = R.id.contributed_cl;
      ConstraintLayout contributedLayout = rootView.findViewById(id);
      if (contributedLayout == null) {
        break missingId;
      }

      id = R.id.contributed_tv;
      AppCompatTextView contributedTv = rootView.findViewById(id);
      if (contributedTv == null) {
        break missingId;
      }

      id = R.id.follower_cl;
      ConstraintLayout followerLayout = rootView.findViewById(id);
      if (followerLayout == null) {
        break missingId;
      }

      id = R.id.follower_tv;
      AppCompatTextView followerTv = rootView.findViewById(id);
      if (followerTv == null) {
        break missingId;
      }

      id = R.id.following_cl;
      ConstraintLayout followingLayout = rootView.findViewById(id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.following_tv;
      AppCompatTextView followingTv = rootView.findViewById(id);
      if (followingTv == null) {
        break missingId;
      }

      id = R.id.received_cl;
      ConstraintLayout receivedLayout = rootView.findViewById(id);
      if (receivedLayout == null) {
        break missingId;
      }

      id = R.id.received_tv;
      AppCompatTextView receivedTv = rootView.findViewById(id);
      if (receivedTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's pair order; the cast requires a ConstraintLayout root.
      return new UserStatsBinding((ConstraintLayout) rootView, contributedLayout, contributedTv,
          followerLayout, followerTv, followingLayout, followingTv, receivedLayout, receivedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
