/*
 * bind looks up the room number text view under the given root and wraps both views. The root has
 * to be a ConstraintLayout, because it is cast to one.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

/**
 * Binding of the room number block in the room's top bar.
 */
public final class RoomNoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView roomNoTv;

  public RoomNoLayoutBinding(@NonNull ConstraintLayout root, @NonNull TextView roomNoTv) {
    this.root = root;
    this.roomNoTv = roomNoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomNoLayoutBinding bind(@NonNull View rootView) {
    TextView roomNoTv = rootView.findViewById(R.id.room_no_tv);
    // A layout without room_no_tv fails here, with the view's resource name in the message.
    if (roomNoTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.room_no_tv)));
    }
    // A root of any other view type throws ClassCastException here.
    return new RoomNoLayoutBinding((ConstraintLayout) rootView, roomNoTv);
  }
}
