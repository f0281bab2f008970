/*
 * Binds the bubble store item layout into one holder, so callers reach its buy button, test-drive
 * text, bubble image, price text and remaining-time text through typed final fields. inflate
 * builds the layout and passes its root to bind. bind looks up each child once by id and either
 * returns a complete holder or throws. getRoot later returns the same root view that bind
 * received.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.store.R;

public final class BubbleStoreItemBinding implements ViewBinding {
  /**
   * Every field is assigned once in the constructor and never changed, so a holder stays tied to
   * the views it was bound to.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton buyButton;

  @NonNull
  public final AppCompatTextView testDriveButton;

  @NonNull
  public final NetworkImageView ivBubble;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView remainTime;

  public BubbleStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton buyButton, @NonNull AppCompatTextView testDriveButton,
      @NonNull NetworkImageView ivBubble, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView remainTime) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.testDriveButton = testDriveButton;
    this.ivBubble = ivBubble;
    this.price = price;
    this.remainTime = remainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater build the root's layout
    // params from the parent. The returned view is then the inflated item itself, not the parent,
    // and it is added below only when the caller asks.
    View root = inflater.inflate(R.layout.store_item_bubble_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleStoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so if both btn_buy and tv_price were absent, the exception
    // would name btn_buy.
    missingId: {
      id = R.id.btn_buy;
      CommonButton buyButton = rootView.findViewById(R.id.btn_buy);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.btn_test_drive;
      AppCompatTextView testDriveButton = rootView.findViewById(R.id.btn_test_drive);
      if (testDriveButton == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      NetworkImageView bubbleImage = rootView.findViewById(R.id.iv_bubble);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView price = rootView.findViewById(R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTime = rootView.findViewById(R.id.tv_remain_time);
      if (remainTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view exception.
      return new BubbleStoreItemBinding((ConstraintLayout) rootView, buyButton, testDriveButton,
          bubbleImage, price, remainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
