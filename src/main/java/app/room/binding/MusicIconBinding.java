/*
 * Wraps a ConstraintLayout root and its single image view, found by id music_icon, so callers get
 * the icon without searching the tree.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class MusicIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView musicIcon;

  public MusicIconBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView musicIcon) {
    this.root = root;
    this.musicIcon = musicIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicIconBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labelled block, and a null result throws at once. The root
    // cast runs only after the icon is found, so a missing icon is reported even when the root is
    // of the wrong type.
    AppCompatImageView musicIcon = rootView.findViewById(R.id.music_icon);
    if (musicIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.music_icon)));
    }

    return new MusicIconBinding((ConstraintLayout) rootView, musicIcon);
  }
}
