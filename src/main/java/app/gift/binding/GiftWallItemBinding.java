/*
 * Binds one gift wall item: a ConstraintLayout root with a count label, a NetworkImageView and a
 * text label. inflate creates the gift_wall_item layout and passes the root to bind. bind resolves
 * the three children by ID and returns them as public fields, throwing if any is missing.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.gift.R;

public final class GiftWallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView giftCount;

  @NonNull
  public final NetworkImageView giftIv;

  @NonNull
  public final AppCompatTextView giftTv;

  public GiftWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView giftCount, @NonNull NetworkImageView giftIv,
      @NonNull AppCompatTextView giftTv) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIv = giftIv;
    this.giftTv = giftTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root itself, and the parent only supplies
    // layout params. With attachToParent true, the root is added after inflation.
    View root = inflater.inflate(R.layout.gift_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are checked in the order gift_count, gift_iv, gift_tv. The first null breaks out
    // with id naming that view.
    missingId: {
      id = R.id.gift_count;
      AppCompatTextView giftCount = (AppCompatTextView) rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      NetworkImageView giftIv = (NetworkImageView) rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_tv;
      AppCompatTextView giftTv = (AppCompatTextView) rootView.findViewById(id);
      if (giftTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class fails this cast.
      return new GiftWallItemBinding((ConstraintLayout) rootView, giftCount, giftIv, giftTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
