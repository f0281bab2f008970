/*
 * Gives typed access to the two text views, match_play_tv and play_now_tv, of the
 * room_item_match_item layout under a ConstraintLayout root. inflate builds the layout and passes
 * its root to bind, which looks up both children and throws, naming the id, if either is absent.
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

public final class MatchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView matchPlayTv;

  @NonNull
  public final AppCompatTextView playNowTv;

  /**
   * Keeps the views exactly as passed; bind is the path that finds them under one shared root.
   */
  public MatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView matchPlayTv, @NonNull AppCompatTextView playNowTv) {
    this.rootView = rootView;
    this.matchPlayTv = matchPlayTv;
    this.playNowTv = playNowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_match_item, parent, false);
    // Adds the root after inflation only when asked; with attachToParent true, parent must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.match_play_tv;
      AppCompatTextView matchPlayTv = rootView.findViewById(id);
      if (matchPlayTv == null) {
        break missingId;
      }

      id = R.id.play_now_tv;
      AppCompatTextView playNowTv = rootView.findViewById(id);
      if (playNowTv == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new MatchItemBinding((ConstraintLayout) rootView, matchPlayTv, playNowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
