/*
 * Binds an inflated layout whose ConstraintLayout root contains a SmartRefreshLayout and a
 * RecyclerView. bind takes the root, finds both children by id, and returns the binding. If either
 * is absent, it throws with the missing id's name.
 */
package app.bag.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.bag.R;

public final class BagFramesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFrames;

  public BagFramesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFrames) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFrames = rvFrames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagFramesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // refresh_layout is checked before rv_frames, so when both are missing, the message names
      // refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_frames;
      RecyclerView rvFrames = rootView.findViewById(id);
      if (rvFrames == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; another root type fails the cast.
      return new BagFramesBinding((ConstraintLayout) rootView, refreshLayout, rvFrames);
    }
    // Converts the int id kept at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
