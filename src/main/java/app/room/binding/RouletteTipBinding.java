/*
 * Wraps a layout whose root view is itself an AppCompatTextView, so there are no child lookups.
 * bind only checks for null and casts. inflate creates room_layout_room_owner_roulette_tip and
 * then calls bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

/** A view binding for {@code room_layout_room_owner_roulette_tip.xml}. */
public final class RouletteTipBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public RouletteTipBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteTipBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_layout_room_owner_roulette_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteTipBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check is what turns a null argument
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatTextView throws ClassCastException here.
    return new RouletteTipBinding((AppCompatTextView) rootView);
  }
}
