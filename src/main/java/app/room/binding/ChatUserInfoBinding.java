/*
 * Holds typed references to the avatar, name, tail-light and verified views of one chat user info
 * layout, so callers use fields instead of repeated lookups. inflate builds the tree from
 * room_layout_chat_user_info, optionally adds it to a parent, and hands the root to bind. bind
 * resolves the four children by id and either returns a filled instance or throws naming the first
 * id it could not find. The root must be a ConstraintLayout, since bind casts it.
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

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.room.R;

public final class ChatUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final VerifiedView tvVerified;

  /**
   * Stores the given views as they are, with no lookup or check, so a caller using this
   * constructor directly must supply matching views itself.
   */
  public ChatUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView name, @NonNull TailLightView tailLightView,
      @NonNull VerifiedView tvVerified) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.tailLightView = tailLightView;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent without attaching; attaching happens below only when asked, and then parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.room_layout_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView tvVerified = rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      return new ChatUserInfoBinding((ConstraintLayout) rootView, avatar, name, tailLightView,
          tvVerified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
