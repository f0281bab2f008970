/*
 * Binds the layout_user_level layout, a ConstraintLayout with an ImageView and an
 * AppCompatTextView, to typed fields. inflate takes a parent and an attach flag, then calls bind.
 * bind looks up iv_level_left, then tv_level, and throws a NullPointerException naming the first
 * one missing.
 */
package app.ui.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.level.export.R;

/**
 * A view Binding class for the layout_user_level.xml layout.
 */
public final class UserLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ImageView found under iv_level_left.
   */
  @NonNull
  public final ImageView levelLeftIv;

  /**
   * The AppCompatTextView found under tv_level.
   */
  @NonNull
  public final AppCompatTextView levelTv;

  public UserLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView levelLeftIv,
      @NonNull AppCompatTextView levelTv) {
    this.rootView = rootView;
    this.levelLeftIv = levelLeftIv;
    this.levelTv = levelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the explicit addView below, not by the inflater, and only for a true
    // flag; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLevelBinding bind(@NonNull View rootView) {
    int id;
    // iv_level_left is checked first, so it is the id reported when both children are absent.
    missingId: {
      id = R.id.iv_level_left;
      ImageView levelLeftIv = rootView.findViewById(id);
      if (levelLeftIv == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView levelTv = rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UserLevelBinding((ConstraintLayout) rootView, levelLeftIv, levelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
