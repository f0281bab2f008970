/*
 * Binds the game-center item layout: inflate creates it under a parent, and bind gathers its dot
 * view, network image and name text into one final holder. Lookups run in a fixed order, dot_view,
 * game_iv, then game_name_tv. The first one that returns null ends the search with a
 * NullPointerException naming that id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.dot.DotView;
import com.calviren.misu.room.R;

public final class GameCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final NetworkImageView gameIv;

  /**
   * Filled from the view with id game_name_tv, so the field name and the resource id differ.
   */
  @NonNull
  public final AppCompatTextView gameName;

  public GameCenterBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dotView,
      @NonNull NetworkImageView gameIv, @NonNull AppCompatTextView gameName) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.gameIv = gameIv;
    this.gameName = gameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_game_center, parent, false);
    // Adding by hand after inflating unattached keeps root, not parent, as the view passed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dot_view;
      DotView dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.game_iv;
      NetworkImageView gameIv = rootView.findViewById(id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.game_name_tv;
      // findViewById is generic, so a view with this id but of another type fails here with
      // ClassCastException rather than returning null.
      AppCompatTextView gameNameTv = rootView.findViewById(id);
      if (gameNameTv == null) {
        break missingId;
      }

      return new GameCenterBinding((ConstraintLayout) rootView, dotView, gameIv, gameNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
