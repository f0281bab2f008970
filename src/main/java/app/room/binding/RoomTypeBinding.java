/*
 * Holds typed references to the room-type list and its label text under a ConstraintLayout root.
 * bind takes an existing view, finds both children by id in order, and either returns the binding
 * or throws naming the missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView roomTypeRecycler;

  @NonNull
  public final AppCompatTextView roomTypeText;

  public RoomTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView roomTypeRecycler, @NonNull AppCompatTextView roomTypeText) {
    this.rootView = rootView;
    this.roomTypeRecycler = roomTypeRecycler;
    this.roomTypeText = roomTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The list is checked first, so if both children are missing, the message names
      // room_type_rv.
      id = R.id.room_type_rv;
      RecyclerView roomTypeRecycler = rootView.findViewById(id);
      if (roomTypeRecycler == null) {
        break missingId;
      }

      id = R.id.room_type_tv;
      AppCompatTextView roomTypeText = rootView.findViewById(id);
      if (roomTypeText == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException.
      return new RoomTypeBinding((ConstraintLayout) rootView, roomTypeRecycler, roomTypeText);
    }
    // id holds the failed lookup, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
