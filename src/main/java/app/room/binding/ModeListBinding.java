/*
 * Binds a ConstraintLayout containing two images (closeIv and divIv), a text modeTv and a
 * RecyclerView, stored in final fields for callers. bind returns only when all four are found;
 * otherwise it reports the first missing id in lookup order.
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

public final class ModeListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView closeIv;

  @NonNull public final ImageView divIv;

  @NonNull public final TextView modeTv;

  @NonNull public final RecyclerView recycler;

  public ModeListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv,
      @NonNull ImageView divIv,
      @NonNull TextView modeTv,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.divIv = divIv;
    this.modeTv = modeTv;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_iv is the same id name LeaderboardBinding uses. Lookup is scoped to this root's
      // subtree, so sharing the name does not make the two layouts interfere.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.div_iv;
      ImageView divIv = rootView.findViewById(id);
      if (divIv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = rootView.findViewById(id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new ModeListBinding((ConstraintLayout) rootView, closeIv, divIv, modeTv, recycler);
    }
    // The message names the first id in the order close_iv, div_iv, mode_tv, recycler that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
