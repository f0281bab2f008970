/*
 * Binds an inflated layout whose ConstraintLayout root contains a SmartRefreshLayout and a
 * RecyclerView. bind receives the inflated root, finds the two children by id, and builds the
 * binding only if both are present. Otherwise it throws with the name of the missing id.
 */
package app.bag.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.bag.R;

public final class BagBubblesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBubbles;

  public BagBubblesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBubbles) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBubbles = rvBubbles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagBubblesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The refresh layout is checked before the list, so if both are missing, the message names
      // refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bubbles;
      RecyclerView rvBubbles = rootView.findViewById(id);
      if (rvBubbles == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new BagBubblesBinding((ConstraintLayout) rootView, refreshLayout, rvBubbles);
    }
    // Builds the message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
