/*
 * Wraps a layout whose root is a FrameLayout containing a single SlidingConflictRecyclerView. bind
 * finds that list by id and returns the holder, or throws a NullPointerException naming the id if
 * it is absent.
 */
package app.gift.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.SlidingConflictRecyclerView;
import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class GiftRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SlidingConflictRecyclerView giftList;

  public GiftRecyclerBinding(@NonNull FrameLayout root,
      @NonNull SlidingConflictRecyclerView giftList) {
    this.root = root;
    this.giftList = giftList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only carry the gift_list id to the message below.
    missingId: {
      id = R.id.gift_list;
      SlidingConflictRecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      // Unlike most layouts here, the root is cast to FrameLayout, so a ConstraintLayout root
      // would throw ClassCastException.
      return new GiftRecyclerBinding((FrameLayout) rootView, giftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
