/*
 * Wraps the room list footer layout, which exposes only its ConstraintLayout root and no child
 * views. inflate builds it detached, attaches it on request and hands it to bind, which checks the
 * root for null and casts it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomListFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RoomListFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_room_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListFooterBinding bind(@NonNull View rootView) {
    // With no findViewById call, nothing else would dereference a null root, and casting null
    // succeeds, so without this check a null would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomListFooterBinding((ConstraintLayout) rootView);
  }
}
