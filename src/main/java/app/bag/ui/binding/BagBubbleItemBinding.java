/*
 * Binds one row of the bag_item_bubble layout: a ConstraintLayout root holding a text button, an
 * image button, a NetworkImageView, another image view and three text views. The inflate method
 * creates the row from XML, optionally attaches it, and passes it to bind. bind looks up the seven
 * children in a fixed order and builds the binding only when all of them exist. Otherwise it
 * throws with the name of the first id it could not find.
 */
package app.bag.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.bag.R;

public final class BagBubbleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  @NonNull
  public final AppCompatImageView btnPreview;

  @NonNull
  public final NetworkImageView ivBubble;

  @NonNull
  public final AppCompatImageView ivSendGift;

  @NonNull
  public final AppCompatTextView tvExpiredTime;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  /**
   * Stores the given references without checking them. bind is the path that takes every view from
   * the same rootView.
   */
  public BagBubbleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull AppCompatImageView btnPreview, @NonNull NetworkImageView ivBubble,
      @NonNull AppCompatImageView ivSendGift, @NonNull AppCompatTextView tvExpiredTime,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnPreview = btnPreview;
    this.ivBubble = ivBubble;
    this.ivSendGift = ivSendGift;
    this.tvExpiredTime = tvExpiredTime;
    this.tvNew = tvNew;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent, when given, supplies layout parameters
    // while the row stays detached. Detaching is what a RecyclerView adapter needs, since the
    // RecyclerView attaches rows itself.
    View root = inflater.inflate(R.layout.bag_item_bubble, parent, false);
    // When attachToParent is true, parent must not be null; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagBubbleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups, from btn to tv_remain_time. The first null ends the block with id set to
      // that view's id. For example, a missing btn_preview stops the search at the second check,
      // so later views are never looked up.
      id = R.id.btn;
      AppCompatTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatImageView btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      NetworkImageView ivBubble = rootView.findViewById(id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      AppCompatTextView tvExpiredTime = rootView.findViewById(id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // All seven children were found, and the root must be a ConstraintLayout for this cast to
      // succeed.
      return new BagBubbleItemBinding((ConstraintLayout) rootView, btn, btnPreview, ivBubble,
          ivSendGift, tvExpiredTime, tvNew, tvRemainTime);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
