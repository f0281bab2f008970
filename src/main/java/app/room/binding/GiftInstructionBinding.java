/*
 * Holds the two views of the item_gift_instruction layout: a marquee description text and a
 * network-loaded icon under a ConstraintLayout root. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up both children and returns the holder, or throws, naming
 * the first one missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.room.R;

public final class GiftInstructionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoMarqueeTextView descText;

  @NonNull
  public final NetworkImageView iconView;

  public GiftInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoMarqueeTextView descText, @NonNull NetworkImageView iconView) {
    this.rootView = rootView;
    this.descText = descText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with a null parent and no attach, no parent layout params are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, addView below attaches the root
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_gift_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftInstructionBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Field names differ from the ids: descText is read from R.id.desc and iconView from
    // R.id.icon. If desc is missing, icon is never looked up and desc is reported.
    missingId: {
      id = R.id.desc;
      AutoMarqueeTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new GiftInstructionBinding((ConstraintLayout) rootView, descText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
