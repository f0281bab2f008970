/*
 * Binds the room_item_message_unknown layout, whose only required child is a text view with id
 * msg. inflate creates the layout, attaches it to parent if asked, and calls bind. bind throws
 * naming msg if it is absent, and otherwise wraps it with the root.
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

public final class UnknownMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the same R.id.msg as the text-message binding. Code that fills in the text can look it up
   * by the same id in either layout.
   */
  @NonNull
  public final AppCompatTextView msg;

  public UnknownMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnknownMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params generated by parent
    // without being attached here.
    View root = inflater.inflate(R.layout.room_item_message_unknown, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout without msg throws only after its root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static UnknownMessageBinding bind(@NonNull View rootView) {
    AppCompatTextView msg = (AppCompatTextView) rootView.findViewById(R.id.msg);
    if (msg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.msg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws after msg has been found.
    return new UnknownMessageBinding((ConstraintLayout) rootView, msg);
  }
}
