/*
 * Gives typed access to the three children of a cover item tree: a frame view, a NetworkImageView
 * for the cover and an image view for status. inflate builds the tree from party_item_party_cover,
 * and bind resolves each child under the root. The root must be a ConstraintLayout. bind looks for
 * frame, iv_cover and iv_status in that order and stops at the first one that is missing.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.party.R;

public final class PartyCoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View frame;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final AppCompatImageView ivStatus;

  public PartyCoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull View frame,
      @NonNull NetworkImageView ivCover, @NonNull AppCompatImageView ivStatus) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not the parent, comes back for
    // bind. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.party_item_party_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyCoverItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.frame;
      // frame is typed as a plain View, so any view carrying this id passes.
      View frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The other two children are cast on assignment, so a view with the right id but the wrong
      // class throws ClassCastException instead of the missing-view error.
      NetworkImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. If frame and iv_status were both absent, the
      // error would name only frame.
      return new PartyCoverItemBinding((ConstraintLayout) rootView, frame, ivCover, ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
