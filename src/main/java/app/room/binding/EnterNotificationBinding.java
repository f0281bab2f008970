/*
 * Gives typed access to the views of the room_item_enter_notification layout: avatar, text
 * container, tail light, enter text, name and verified badge. inflate builds the layout and hands
 * its root to bind. bind resolves the six children in a fixed order and either returns a complete
 * holder or fails fast, naming the first missing child. getRoot returns the ConstraintLayout root.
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

public final class EnterNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final AppCompatTextView tvEnterRoom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final VerifiedView tvVerified;

  public EnterNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout clText, @NonNull TailLightView tailLightView,
      @NonNull AppCompatTextView tvEnterRoom, @NonNull AppCompatTextView tvName,
      @NonNull VerifiedView tvVerified) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clText = clText;
    this.tailLightView = tailLightView;
    this.tvEnterRoom = tvEnterRoom;
    this.tvName = tvName;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a non-null parent only supplies layout params;
    // attaching happens below through addView, and a true flag with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.room_item_enter_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a root that lacks a required child may already sit inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EnterNotificationBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order below and the first null stops the search, so only one missing id
    // is ever reported even when several are absent.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = rootView.findViewById(id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_enter_room;
      AppCompatTextView tvEnterRoom = rootView.findViewById(id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView tvVerified = rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new EnterNotificationBinding((ConstraintLayout) rootView, avatar, clText,
          tailLightView, tvEnterRoom, tvName, tvVerified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
