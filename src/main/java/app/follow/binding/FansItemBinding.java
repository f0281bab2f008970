/*
 * Wraps the views of the follow_item_fans layout so callers reach each child through a final field
 * instead of repeated findViewById calls. inflate builds the row, optionally adds it to a parent,
 * and passes it to bind. bind looks up nine required children by id in a fixed order, and either
 * builds the binding or throws naming the first id it could not find. The fields match
 * FollowItemBinding's, plus ivNew, which is bound from R.id.iv_new.
 */
package app.follow.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.RectangleLayout;
import com.calviren.misu.follow.R;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.profile.view.CommonOnlineAvatarView;

public final class FansItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView btnText;

  @NonNull
  public final RectangleLayout clFollow;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final CommonOnlineAvatarView onlineAvatar;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final AppCompatTextView tvName;

  public FansItemBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull AppCompatTextView btnText, @NonNull RectangleLayout clFollow,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivGender,
      @NonNull AppCompatImageView ivNew, @NonNull CommonOnlineAvatarView onlineAvatar,
      @NonNull TailLightView tailLightView, @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.barrier = barrier;
    this.btnText = btnText;
    this.clFollow = clFollow;
    this.ivAdd = ivAdd;
    this.ivGender = ivGender;
    this.ivNew = ivNew;
    this.onlineAvatar = onlineAvatar;
    this.tailLightView = tailLightView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and inflate then returns the
    // new row. With true it would return the parent, and bind needs the row itself.
    View root = inflater.inflate(R.layout.follow_item_fans, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw while id still holds the id that failed.
    missingId: {
      // Lookups stop at the first null, so only that view is reported. For example, if iv_add and
      // tv_name are both absent, the message names iv_add.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_text;
      AppCompatTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      RectangleLayout clFollow = rootView.findViewById(id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_new;
      AppCompatImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.online_avatar;
      CommonOnlineAvatarView onlineAvatar = rootView.findViewById(id);
      if (onlineAvatar == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FansItemBinding((ConstraintLayout) rootView, barrier, btnText, clFollow, ivAdd,
          ivGender, ivNew, onlineAvatar, tailLightView, tvName);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_text is reported as
    // "Missing required view with ID: <package>:id/btn_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
