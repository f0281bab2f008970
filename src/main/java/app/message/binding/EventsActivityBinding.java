/*
 * Holds typed references to the events screen views: empty and error placeholders, a refresh
 * layout, the events list and a top bar. Inflation ends in bind, which finds each child by id in a
 * fixed order and throws on the first one that is absent, so a returned instance has every field
 * set.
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
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.message.R;

/**
 * View binding for message_activity_events.
 */
@SuppressWarnings("ALL")
public final class EventsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyView;

  @NonNull
  public final LinearLayoutCompat errorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Arguments are positional. emptyView and errorView share a type, so swapping them would still
   * compile but would bind each view to the other's field.
   */
  public EventsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat emptyView, @NonNull LinearLayoutCompat errorView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView eventsList,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.eventsList = eventsList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true it is added here instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one here,
      // list_empty, is reported.
      id = R.id.list_empty;
      LinearLayoutCompat emptyView = (LinearLayoutCompat) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.net_error;
      LinearLayoutCompat errorView = (LinearLayoutCompat) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView eventsList = (RecyclerView) rootView.findViewById(id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new EventsActivityBinding((ConstraintLayout) rootView, emptyView, errorView,
          refreshLayout, eventsList, topBar);
    }
    // The id left over from the failed step names the view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
