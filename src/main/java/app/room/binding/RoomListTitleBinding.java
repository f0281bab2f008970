/*
 * Wraps a title row holding two AppCompatTextView tabs, found under game_tab_tv and hot_tab_tv,
 * beneath a ConstraintLayout root. inflate creates the row and calls bind, which requires both tab
 * views and throws naming the first absent ID.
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

import com.calviren.misu.room.R;

public final class RoomListTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView gameTabTv;

  @NonNull
  public final AppCompatTextView hotTabTv;

  public RoomListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView gameTabTv, @NonNull AppCompatTextView hotTabTv) {
    this.rootView = rootView;
    this.gameTabTv = gameTabTv;
    this.hotTabTv = hotTabTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; parent still supplies layout parameters, and the
    // root is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_room_list_room_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListTitleBinding bind(@NonNull View rootView) {
    int id;
    // If game_tab_tv is missing, hot_tab_tv is never searched and the exception names game_tab_tv.
    missingId: {
      id = R.id.game_tab_tv;
      AppCompatTextView gameTabTv = rootView.findViewById(id);
      if (gameTabTv == null) {
        break missingId;
      }

      id = R.id.hot_tab_tv;
      AppCompatTextView hotTabTv = rootView.findViewById(id);
      if (hotTabTv == null) {
        break missingId;
      }

      return new RoomListTitleBinding((ConstraintLayout) rootView, gameTabTv, hotTabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
