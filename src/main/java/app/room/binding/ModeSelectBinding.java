/*
 * Gives typed access to the back icon, mode label, list and start label of a mode-selection screen
 * whose root is a ConstraintLayout. The caller supplies the view, and bind resolves the four
 * children by id in a fixed order. It returns an immutable holder, or it throws on the first
 * missing id.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class ModeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView startText;

  /**
   * Fields take plain framework ImageView and TextView types, and the constructor stores them
   * without checks.
   */
  public ModeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView modeText, @NonNull RecyclerView recycler, @NonNull TextView startText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.modeText = modeText;
    this.recycler = recycler;
    this.startText = startText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go in this order, so with both recycler and start_tv absent, the error reports
      // recycler.
      id = R.id.back_iv;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeText = rootView.findViewById(id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      // The root is cast, so passing a view that is not a ConstraintLayout ends in
      // ClassCastException.
      return new ModeSelectBinding((ConstraintLayout) rootView, backIcon, modeText, recycler,
          startText);
    }
    // id holds the failed lookup, and its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
