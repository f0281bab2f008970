/*
 * Binds one couple entry layout whose root is a FrameLayout holding an avatar image, three text
 * views and three image views. inflate builds it from the resource and calls bind. bind finds the
 * seven child views in field-name order and builds the instance, or throws a NullPointerException
 * naming the first id it cannot find. getRoot returns the FrameLayout itself, so no cast is needed
 * where a root view is required.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class CoupleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final TextView cpExpTv;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView numIv;

  public CoupleItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView avatarView,
      @NonNull TextView cpExpTv, @NonNull ImageView dateIcon, @NonNull TextView dateTv,
      @NonNull ImageView likeIv, @NonNull TextView nameTv, @NonNull ImageView numIv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cpExpTv = cpExpTv;
    this.dateIcon = dateIcon;
    this.dateTv = dateTv;
    this.likeIv = likeIv;
    this.nameTv = nameTv;
    this.numIv = numIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params still apply. When attachToParent is true,
    // parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.profile_layout_couple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The avatar must be a NetworkImageView or a subclass. A plain ImageView under avatar_view
      // would fail the typed assignment with a ClassCastException rather than the missing-id
      // message.
      NetworkImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cp_exp_tv;
      TextView cpExpTv = rootView.findViewById(id);
      if (cpExpTv == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = rootView.findViewById(id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_iv;
      ImageView numIv = rootView.findViewById(id);
      if (numIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Binding any other root, even one
      // containing all seven ids, throws a ClassCastException here.
      return new CoupleItemBinding((FrameLayout) rootView, avatarView, cpExpTv, dateIcon, dateTv,
          likeIv, nameTv, numIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
