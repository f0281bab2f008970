/*
 * Builds one friend row holding an avatar and a name text, either by inflating its layout through
 * inflate or by binding an existing root through bind. Both paths end in bind, which looks up the
 * two children by id and fails with an exception naming the first missing one.
 */
package anchor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.anchor.R;

public final class SendToFriendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  public SendToFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendToFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the row root that
    // bind casts to ConstraintLayout; passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.anchor_layout_send_to_friend_item, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendToFriendItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // iv_avatar is checked before tv_name, so a row lacking both reports iv_avatar and tv_name is
    // never searched.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new SendToFriendItemBinding((ConstraintLayout) rootView, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
