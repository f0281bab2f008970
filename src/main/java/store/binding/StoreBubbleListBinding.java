/*
 * Wraps an already inflated root, which must be a ConstraintLayout, exposing its
 * SmartRefreshLayout and RecyclerView as fields. Only bind is offered: it finds refresh_layout,
 * then rv_bubble, and throws naming the first one missing.
 */
package store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.store.R;

/**
 * 气泡列表
 */
public final class StoreBubbleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBubble;

  public StoreBubbleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBubble) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBubble = rvBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBubbleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // A view with this ID but of another class fails the cast with ClassCastException, not the
      // missing-view message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bubble;
      RecyclerView rvBubble = (RecyclerView) rootView.findViewById(id);
      if (rvBubble == null) {
        break missingId;
      }

      return new StoreBubbleListBinding((ConstraintLayout) rootView, refreshLayout, rvBubble);
    }
    // The numeric ID becomes its resource name for the message. An ID unknown to these resources
    // makes this lookup throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
