/*
 * Holds typed references to the car item layout: a ConstraintLayout root and five child views
 * found by id. inflate builds the view tree from the layout resource and hands the root to bind.
 * bind either returns a binding holding every child or throws a NullPointerException naming an id
 * it could not find. After construction the fields never change, so callers read views from the
 * binding instead of searching the tree again.
 */
package app.profile.binding;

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
import com.calviren.misu.profile.R;

/**
 * View binding for {@code profile_layout_profile_car_item}.
 */
public final class CarItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout clUse;

  @NonNull public final NetworkImageView ivIcon;

  @NonNull public final AppCompatImageView ivUse;

  @NonNull public final AppCompatTextView tvRemainTime;

  @NonNull public final AppCompatTextView tvUse;

  /**
   * Stores the given views without checking them, so the non-null promise holds only for instances
   * that bind builds.
   */
  public CarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull NetworkImageView ivIcon, @NonNull AppCompatImageView ivUse,
      @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatTextView tvUse) {
    this.root = rootView;
    this.clUse = clUse;
    this.ivIcon = ivIcon;
    this.ivUse = ivUse;
    this.tvRemainTime = tvRemainTime;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CarItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Ids are searched in alphabetical order of their names, so if both iv_icon and tv_use are
      // absent the error names iv_icon.
      id = R.id.cl_use;
      ConstraintLayout clUse = rootView.findViewById(id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_use;
      AppCompatImageView ivUse = rootView.findViewById(id);
      if (ivUse == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CarItemBinding((ConstraintLayout) rootView, clUse, ivIcon, ivUse, tvRemainTime,
          tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching the view; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_layout_profile_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
