/*
 * Binds the visitor screen layout. Its ConstraintLayout root holds a CommonTopBar, a
 * SmartRefreshLayout, a RecyclerView, two LinearLayoutCompat panels and a CommonButtonNew. Callers
 * inflate it with either overload or wrap an existing tree with bind. bind checks all six children
 * and returns a binding only when each is present, so the screen can show or hide the list and the
 * two panels through these fields without null checks.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.message.R;

public final class VisitorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew btnSeeMore;

  /**
   * listEmpty and netError share the type LinearLayoutCompat. They are told apart only by the ids
   * list_empty and net_error that bind resolves them from.
   */
  @NonNull
  public final LinearLayoutCompat listEmpty;

  @NonNull
  public final LinearLayoutCompat netError;

  /**
   * SmartRefreshLayout comes from the scwang smart refresh library. bind requires it under id
   * refresh_layout like every other child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVisitor;

  @NonNull
  public final CommonTopBar topBar;

  public VisitorBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButtonNew btnSeeMore,
      @NonNull LinearLayoutCompat listEmpty, @NonNull LinearLayoutCompat netError,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVisitor,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.listEmpty = listEmpty;
    this.netError = netError;
    this.refreshLayout = refreshLayout;
    this.rvVisitor = rvVisitor;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent false leaves the root detached and without parent-derived
   * layout params, which suits setting it as a whole-screen content view.
   */
  @NonNull
  public static VisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only on request, so bind gets the layout root. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.message_activity_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order btn_see_more, list_empty, net_error, refresh_layout,
    // rv_visitor, top_bar. For example, with only rv_visitor and top_bar missing, the exception
    // names rv_visitor, because id is set before each lookup and the break leaves it there.
    missingId: {
      id = R.id.btn_see_more;
      CommonButtonNew btnSeeMore = (CommonButtonNew) rootView.findViewById(id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.list_empty;
      LinearLayoutCompat listEmpty = (LinearLayoutCompat) rootView.findViewById(id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.net_error;
      LinearLayoutCompat netError = (LinearLayoutCompat) rootView.findViewById(id);
      if (netError == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_visitor;
      RecyclerView rvVisitor = (RecyclerView) rootView.findViewById(id);
      if (rvVisitor == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the arguments follow the constructor order. The
      // two LinearLayoutCompat values listEmpty and netError must not be swapped, since the
      // compiler cannot catch it.
      return new VisitorBinding((ConstraintLayout) rootView, btnSeeMore, listEmpty, netError,
          refreshLayout, rvVisitor, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the missing id, for example one
    // ending in id/net_error when that panel is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
