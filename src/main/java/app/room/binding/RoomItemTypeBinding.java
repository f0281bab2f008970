/*
 * Exposes the container, icon and name text of the room_item_type layout as fields on a
 * ConstraintLayout root. inflate creates the layout, optionally attaches it, and passes the root
 * to bind. bind finds the three children by id and throws naming the first that is missing. Each
 * instance is tied to one inflated tree, and its final fields point into that tree.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomItemTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roomTypeCl;

  @NonNull
  public final AppCompatImageView roomTypeIv;

  @NonNull
  public final AppCompatTextView roomTypeNameTv;

  public RoomItemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomTypeCl, @NonNull AppCompatImageView roomTypeIv,
      @NonNull AppCompatTextView roomTypeNameTv) {
    this.rootView = rootView;
    this.roomTypeCl = roomTypeCl;
    this.roomTypeIv = roomTypeIv;
    this.roomTypeNameTv = roomTypeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; with parent given and attach false, the
    // root gets layout params from the parent but stays detached until addView below.
    View root = inflater.inflate(R.layout.room_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout containing all three ids; each call returns a new
   * instance, so binding the same root twice yields two objects over the same views.
   */
  @NonNull
  public static RoomItemTypeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.room_type_cl;
      ConstraintLayout roomTypeCl = rootView.findViewById(id);
      if (roomTypeCl == null) {
        break missingId;
      }

      id = R.id.room_type_iv;
      AppCompatImageView roomTypeIv = rootView.findViewById(id);
      if (roomTypeIv == null) {
        break missingId;
      }

      id = R.id.room_type_name_tv;
      AppCompatTextView roomTypeNameTv = rootView.findViewById(id);
      if (roomTypeNameTv == null) {
        break missingId;
      }

      return new RoomItemTypeBinding((ConstraintLayout) rootView, roomTypeCl, roomTypeIv,
          roomTypeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
