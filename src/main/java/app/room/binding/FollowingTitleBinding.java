/*
 * Holds typed references to the two text views of the following-title item, tv_end and tv_title,
 * under a ConstraintLayout root. inflate builds the layout and hands its root to bind. bind looks
 * each id up in that order and either returns a filled binding or throws a NullPointerException
 * naming the first absent id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class FollowingTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FollowingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvEnd = tvEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root itself, with layout params still taken from
    // parent. Passing true would return parent, and bind would then search and cast parent
    // instead.
    View root = inflater.inflate(R.layout.room_item_following_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_end;
      AppCompatTextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException even when both text views were found.
      return new FollowingTitleBinding((ConstraintLayout) rootView, tvEnd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
