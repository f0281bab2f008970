/*
 * Wraps the bag_item_frames layout in an object that holds direct references to its seven required
 * child views. inflate builds the view tree, attaches it to the parent if asked, and always passes
 * the root on to bind. bind looks up each child by ID and builds the binding only when every
 * lookup succeeds. If a view is missing, it throws a NullPointerException that names the first
 * missing ID. The root must be a ConstraintLayout, because bind casts it to one.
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

public final class BagItemFramesBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns; every other field is a view that bind
   * found somewhere beneath it.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView btn;

  public final AppCompatImageView btnPreview;

  public final NetworkImageView ivFrames;

  public final AppCompatImageView ivSendGift;

  public final AppCompatTextView tvExpiredTime;

  public final AppCompatTextView tvNew;

  public final AppCompatTextView tvRemainTime;

  public BagItemFramesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull AppCompatImageView btnPreview, @NonNull NetworkImageView ivFrames,
      @NonNull AppCompatImageView ivSendGift, @NonNull AppCompatTextView tvExpiredTime,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnPreview = btnPreview;
    this.ivFrames = ivFrames;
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
  public static BagItemFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attachToRoot false lets the inflater build layout params that
    // suit the parent, while the call still returns the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.bag_item_frames, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagItemFramesBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before the search, so after a break this still holds the first
    // missing ID. For example, if btn is found but btn_preview is not, the error names
    // btn_preview.
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatTextView btn = (AppCompatTextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatImageView btnPreview = (AppCompatImageView) rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.iv_frames;
      NetworkImageView ivFrames = (NetworkImageView) rootView.findViewById(id);
      if (ivFrames == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      AppCompatTextView tvExpiredTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = (AppCompatTextView) rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      return new BagItemFramesBinding((ConstraintLayout) rootView, btn, btnPreview, ivFrames,
          ivSendGift, tvExpiredTime, tvNew, tvRemainTime);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
