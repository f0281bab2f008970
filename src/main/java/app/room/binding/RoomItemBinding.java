/*
 * Binds a one-icon item layout: inflate builds room_item_room_activity, and bind finds the
 * NetworkImageView with id icon. bind returns the binding, or throws with that id's name when the
 * icon is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

/** A view binding for {@code room_item_room_activity.xml}. */
public final class RoomItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final NetworkImageView icon;

  public RoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the item layout params from parent without attaching it yet.
    View root = inflater.inflate(R.layout.room_item_room_activity, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookup; any other root type throws
      // ClassCastException.
      return new RoomItemBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
