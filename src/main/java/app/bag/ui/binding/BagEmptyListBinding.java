/*
 * Binds an inflated layout whose ConstraintLayout root holds a LinearLayoutCompat, a RecyclerView
 * and a SmartRefreshLayout. bind takes the root, resolves the three children by id in a fixed
 * order, and passes them to the constructor. The first child not found aborts the binding with an
 * exception naming its id, so no instance ever holds a null field.
 */
package app.bag.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.bag.R;

public final class BagEmptyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public BagEmptyListBinding(@NonNull ConstraintLayout rootView,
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
  public static BagEmptyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks is empty_ll, recycler_view, then refresh_layout. If recycler_view and
      // refresh_layout were both missing, id is R.id.recycler_view when the block is left, and
      // that name appears in the message.
      id = R.id.empty_ll;
      LinearLayoutCompat emptyLl = rootView.findViewById(id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new BagEmptyListBinding((ConstraintLayout) rootView, emptyLl, recyclerView,
          refreshLayout);
    }
    // Reports the first missing view by its resource name, not by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
