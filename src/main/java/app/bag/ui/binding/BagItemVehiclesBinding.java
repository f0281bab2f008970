/*
 * Wraps the bag_item_vehicles layout and holds its root plus seven required child views, including
 * the network image ivVehicles. The static inflate builds the layout, adds it to the parent if
 * asked, and defers to bind. bind resolves each child by ID through findViewById, which searches
 * the root and everything nested under it. The constructor runs only once all children are found;
 * otherwise a NullPointerException names the first ID that could not be resolved.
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

public final class BagItemVehiclesBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; bind supplies it already cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView btn;

  public final AppCompatImageView btnPreview;

  public final AppCompatImageView ivSendGift;

  public final NetworkImageView ivVehicles;

  public final AppCompatTextView tvExpiredTime;

  public final AppCompatTextView tvNew;

  public final AppCompatTextView tvRemainTime;

  public BagItemVehiclesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull AppCompatImageView btnPreview, @NonNull AppCompatImageView ivSendGift,
      @NonNull NetworkImageView ivVehicles, @NonNull AppCompatTextView tvExpiredTime,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnPreview = btnPreview;
    this.ivSendGift = ivSendGift;
    this.ivVehicles = ivVehicles;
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
  public static BagItemVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and not the parent. The
    // parent only shapes the layout params here.
    View root = inflater.inflate(R.layout.bag_item_vehicles, parent, false);
    // Attaching by hand keeps one code path into bind for both flag values, but a true flag with a
    // null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagItemVehiclesBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records its ID and then looks the view up. A null result breaks out with id
    // still naming that view; for instance, a missing tv_new leaves id equal to R.id.tv_new.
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

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_vehicles;
      // Each lookup casts to the declared type, so a view with this ID of another class throws
      // ClassCastException instead of counting as missing.
      NetworkImageView ivVehicles = (NetworkImageView) rootView.findViewById(id);
      if (ivVehicles == null) {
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

      return new BagItemVehiclesBinding((ConstraintLayout) rootView, btn, btnPreview, ivSendGift,
          ivVehicles, tvExpiredTime, tvNew, tvRemainTime);
    }
    // Only reached through a break, so id is always one of the seven IDs checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
