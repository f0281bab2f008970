/*
 * Holds the views of one blacklist row: inflate expands setting_layout_black_list and passes the
 * root to bind. bind looks up the avatar, remove icon and name views in a fixed order and stops at
 * the first absent one. A successful bind returns all three, plus the root, as final non-null
 * fields.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.setting.R;

public final class BlackListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  /**
   * Holds the view found under R.id.iv_remove.
   */
  @NonNull
  public final ImageView removeIv;

  @NonNull
  public final AppCompatTextView tvName;

  public BlackListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView removeIv,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.removeIv = removeIv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.setting_layout_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = (NetworkImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = (ImageView) rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new BlackListItemBinding((ConstraintLayout) rootView, ivAvatar, ivRemove, tvName);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // iv_avatar resolves but iv_remove does not, the message names the iv_remove resource and
    // tv_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
