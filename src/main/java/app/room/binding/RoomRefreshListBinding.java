/*
 * Binds a refresh-list layout: a LinearLayoutCompat, a RecyclerView and a SmartRefreshLayout,
 * supplied by the caller under an already inflated ConstraintLayout root. bind requires all three,
 * checking empty_ll, then recycler_view, then refresh_layout. It throws a NullPointerException
 * with the resource name of the first missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.room.R;

public final class RoomRefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RoomRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat emptyLl, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRefreshListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_ll;
      LinearLayoutCompat emptyLl = rootView.findViewById(id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById searches the whole subtree, so recycler_view is found even when nested inside
      // refresh_layout; its place in the hierarchy does not matter to bind.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RoomRefreshListBinding((ConstraintLayout) rootView, emptyLl, recyclerView,
          refreshLayout);
    }
    // Example: with empty_ll and recycler_view present but refresh_layout absent, id is
    // R.id.refresh_layout when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
