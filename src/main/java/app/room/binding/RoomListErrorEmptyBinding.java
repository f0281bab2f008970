/*
 * Binds the room list error/empty item layout, whose one required child is the empty/error view
 * under a ConstraintLayout root. inflate builds the layout detached, attaches it on request and
 * delegates to bind. bind finds empty_error_view or throws a NullPointerException with its
 * resource name.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.room.R;

public final class RoomListErrorEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public RoomListErrorEmptyBinding(@NonNull ConstraintLayout root,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.root = root;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomListErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this item's root; addView then
    // attaches it only when the caller asked.
    View root = inflater.inflate(R.layout.room_item_room_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListErrorEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root field receives the cast argument itself, so getRoot returns the same view that
      // was passed to bind.
      return new RoomListErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
