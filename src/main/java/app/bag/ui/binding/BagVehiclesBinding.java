/*
 * Binds an inflated layout whose ConstraintLayout root contains a SmartRefreshLayout and a
 * RecyclerView. bind takes the root view, finds both children by id, and builds the binding. If
 * either is absent, it throws with that id's resource name.
 */
package app.bag.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.bag.R;

public final class BagVehiclesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVehicles;

  public BagVehiclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVehicles) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvVehicles = rvVehicles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagVehiclesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // refresh_layout is checked before rv_vehicles, so when both are missing, only
      // refresh_layout is named.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_vehicles;
      RecyclerView rvVehicles = rootView.findViewById(id);
      if (rvVehicles == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a ConstraintLayout for the cast.
      return new BagVehiclesBinding((ConstraintLayout) rootView, refreshLayout, rvVehicles);
    }
    // The resource name of the id kept at the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
