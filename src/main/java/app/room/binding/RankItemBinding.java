/*
 * Binds a ranking row: avatar, crown icon, name and score texts, and two included user slots, each
 * wrapped in its own UserSlotBinding. bind looks up this layout's views in order and binds each
 * included slot as soon as it is found. It returns one object holding both the direct views and
 * the nested bindings. Any missing view aborts the whole bind with an exception, so a partly bound
 * row is never returned.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivCrown;

  /**
   * Found by id tv_name, as score is found by tv_score, so an error for either field names the id
   * rather than the field.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final UserSlotBinding user1;

  @NonNull
  public final UserSlotBinding user2;

  public RankItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivCrown, @NonNull TextView name,
      @NonNull TextView score, @NonNull UserSlotBinding user1, @NonNull UserSlotBinding user2) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivCrown = ivCrown;
    this.name = name;
    this.score = score;
    this.user1 = user1;
    this.user2 = user2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.user1;
      View user1 = rootView.findViewById(id);
      if (user1 == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by UserSlotBinding.bind with its own
      // id, not one of this layout's ids.
      UserSlotBinding binding_user1 = UserSlotBinding.bind(user1);

      // user1 is fully bound before user2 is looked up, so a failure inside the first slot is
      // thrown before user2 is checked at all.
      id = R.id.user2;
      View user2 = rootView.findViewById(id);
      if (user2 == null) {
        break missingId;
      }
      UserSlotBinding binding_user2 = UserSlotBinding.bind(user2);

      return new RankItemBinding((ConstraintLayout) rootView, rootLayout, ivAvatar, ivCrown, name,
          score, binding_user1, binding_user2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
