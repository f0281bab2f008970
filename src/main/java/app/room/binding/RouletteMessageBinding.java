/*
 * Binds the roulette message item, an icon and a message text inside a ConstraintLayout root.
 * inflate builds the layout under parent and returns bind's result. bind looks up iv_roulette,
 * then msg, and throws a NullPointerException naming the first one absent.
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

import com.calviren.misu.room.R;

public final class RouletteMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id iv_roulette, not from an id matching the field name.
   */
  @NonNull
  public final ImageView rouletteIcon;

  @NonNull
  public final AppCompatTextView msg;

  public RouletteMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rouletteIcon,
      @NonNull AppCompatTextView msg) {
    this.rootView = rootView;
    this.rouletteIcon = rouletteIcon;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // root stays the inflated item because attachToRoot is false. With true, inflate would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.room_item_roulette_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_roulette;
      ImageView ivRoulette = rootView.findViewById(id);
      if (ivRoulette == null) {
        break missingId;
      }

      id = R.id.msg;
      AppCompatTextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // Fails with ClassCastException instead of the missing-view message if the layout's root is
      // not a ConstraintLayout.
      return new RouletteMessageBinding((ConstraintLayout) rootView, ivRoulette, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
