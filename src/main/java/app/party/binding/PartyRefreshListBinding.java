/*
 * Binds a pre-inflated tree made of a ConstraintLayout root, a SmartRefreshLayout with id
 * refresh_layout and a RecyclerView with id rv_party. bind performs the same lookups as
 * PartyRefreshBinding but returns its own type. Either binding can therefore be built over the
 * same tree.
 */
package app.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.party.R;

public final class PartyRefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvParty;

  public PartyRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvParty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvParty = rvParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRefreshListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // The lookup covers the root and every level below it. A view with this id of another class
      // throws ClassCastException on assignment.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_party;
      RecyclerView rvParty = rootView.findViewById(id);
      if (rvParty == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new PartyRefreshListBinding((ConstraintLayout) rootView, refreshLayout, rvParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
