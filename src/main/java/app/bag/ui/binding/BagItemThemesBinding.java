/*
 * Wraps the bag_item_themes layout and keeps typed references to its seven required children, with
 * ivTheme as the network-loaded image. inflate creates the tree, adds it to the parent only on
 * request, and always ends by calling bind on the new root. bind checks the children one at a time
 * in alphabetical ID order and stops at the first one it cannot find. It then reports that view's
 * resource name in a NullPointerException instead of returning a partly filled binding.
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

public final class BagItemThemesBinding implements ViewBinding {
  /**
   * getRoot returns this view; the seven child fields are all views found under it.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView btn;

  public final AppCompatImageView btnPreview;

  public final AppCompatImageView ivSendGift;

  public final NetworkImageView ivTheme;

  public final AppCompatTextView tvExpiredTime;

  public final AppCompatTextView tvNew;

  public final AppCompatTextView tvRemainTime;

  public BagItemThemesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull AppCompatImageView btnPreview, @NonNull AppCompatImageView ivSendGift,
      @NonNull NetworkImageView ivTheme, @NonNull AppCompatTextView tvExpiredTime,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnPreview = btnPreview;
    this.ivSendGift = ivSendGift;
    this.ivTheme = ivTheme;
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
  public static BagItemThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root even when a parent is
    // supplied. Attaching, when wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.bag_item_themes, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagItemThemesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. Because
    // lookups run in order, when several views are missing the earliest in the sequence is
    // reported, e.g. iv_send_gift rather than iv_theme if both are absent.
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

      id = R.id.iv_theme;
      NetworkImageView ivTheme = (NetworkImageView) rootView.findViewById(id);
      if (ivTheme == null) {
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

      // Reached only after all seven lookups return non-null. Casting the root throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new BagItemThemesBinding((ConstraintLayout) rootView, btn, btnPreview, ivSendGift,
          ivTheme, tvExpiredTime, tvNew, tvRemainTime);
    }
    // id still holds the value from the failing step, so the name built here matches the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
