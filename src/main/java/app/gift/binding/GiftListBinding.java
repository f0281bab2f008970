/*
 * Exposes the views of a gift list screen: an empty-state LinearLayoutCompat, a RecyclerView and a
 * SmartRefreshLayout, all under a ConstraintLayout root. bind searches the given root for each of
 * the three by id in order and builds the holder when all exist. If one is absent it throws a
 * NullPointerException with that view's resource name.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class GiftListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat emptyLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public GiftListBinding(@NonNull ConstraintLayout root, @NonNull LinearLayoutCompat emptyLl,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyLl = emptyLl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned just before each findViewById, it identifies the failed lookup when
    // the block is left early. For example, a layout without the refresh_layout id exits at the
    // third check with id set to that id.
    missingId: {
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

      // The casted rootView is the holder's root; a non-ConstraintLayout root throws
      // ClassCastException.
      return new GiftListBinding((ConstraintLayout) rootView, emptyLl, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
