/*
 * Binds the room-theme item into a final holder: inflate creates it under a parent, and bind pulls
 * five children. These are a status container and text, a remain-time icon and text, and a network
 * theme image. The lookups run cl_use_status, iv_remain_time, iv_theme, tv_remain_time,
 * tv_use_status. The first one returning null ends bind with a NullPointerException naming that
 * id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUseStatus;

  @NonNull
  public final ImageView ivRemainTime;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final AppCompatTextView tvUseStatus;

  public RoomThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUseStatus, @NonNull ImageView ivRemainTime,
      @NonNull NetworkImageView ivTheme, @NonNull AppCompatTextView tvRemainTime,
      @NonNull AppCompatTextView tvUseStatus) {
    this.rootView = rootView;
    this.clUseStatus = clUseStatus;
    this.ivRemainTime = ivRemainTime;
    this.ivTheme = ivTheme;
    this.tvRemainTime = tvRemainTime;
    this.tvUseStatus = tvUseStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomThemeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the item root that bind must receive, while parent
    // still supplies the layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.room_item_room_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_use_status;
      ConstraintLayout clUseStatus = rootView.findViewById(id);
      if (clUseStatus == null) {
        break missingId;
      }

      id = R.id.iv_remain_time;
      ImageView ivRemainTime = rootView.findViewById(id);
      if (ivRemainTime == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_use_status;
      AppCompatTextView tvUseStatus = rootView.findViewById(id);
      if (tvUseStatus == null) {
        break missingId;
      }

      // Argument order matters: tvRemainTime and tvUseStatus share a type, so swapping them would
      // compile and bind each text to the other field.
      return new RoomThemeBinding((ConstraintLayout) rootView, clUseStatus, ivRemainTime, ivTheme,
          tvRemainTime, tvUseStatus);
    }
    // Example: if iv_theme is the only absent child, the two lookups before it succeed and id
    // holds R.id.iv_theme. The thrown message then carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
