/*
 * Inflates the room_layout_high_potential_conversion_reward layout and binds its reward_tv text
 * view together with the ConstraintLayout root. inflate always goes through bind, which throws a
 * NullPointerException naming reward_tv if that view is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rewardTv;

  public RewardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView rewardTv) {
    this.rootView = rootView;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; passing a null parent with attachToParent false inflates
   * without a container or layout params from one.
   */
  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.room_layout_high_potential_conversion_reward, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root is added before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    // The id of the lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.reward_tv;
      AppCompatTextView rewardTv = rootView.findViewById(id);
      if (rewardTv == null) {
        break missingId;
      }

      return new RewardBinding((ConstraintLayout) rootView, rewardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
