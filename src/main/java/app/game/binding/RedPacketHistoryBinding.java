/*
 * Binds the red-packet history screen's root to its empty/error view, history list and top bar.
 * inflate inflates R.layout.game_activity_red_packet_history and hands the root to bind. bind
 * looks up the three IDs in order and stops at the first missing one with a NullPointerException
 * naming it.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.game.R;

public final class RedPacketHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  /**
   * Bound from R.id.rv_history, not from an ID named after the field.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final CommonTopBar topBar;

  public RedPacketHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView, @NonNull RecyclerView historyList,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
    this.historyList = historyList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. If attaching is
    // requested, addView follows on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.game_activity_red_packet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the message names the first absent view. For example, a
    // missing top_bar is reported only after empty_error_view and rv_history were found.
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new RedPacketHistoryBinding((ConstraintLayout) rootView, emptyErrorView, rvHistory,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
