/*
 * Binds one settings row: inflate expands setting_item_layout, and bind collects the arrow,
 * description, end container, extra icon, item icon and item label views. All six must be present
 * under the row's root. bind checks them in that order and throws NullPointerException naming the
 * first missing id, so a row binding is never built partially.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.setting.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView descTv;

  /**
   * endCl is found under end_cl; it is a separate field from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout endCl;

  /**
   * extraIv, itemIv and arrowIv share the ImageView type, so the constructor order arrowIv,
   * descTv, endCl, extraIv, itemIv, itemTv must be kept at the call in bind.
   */
  @NonNull
  public final ImageView extraIv;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemTv;

  public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView descTv, @NonNull ConstraintLayout endCl, @NonNull ImageView extraIv,
      @NonNull ImageView itemIv, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.descTv = descTv;
    this.endCl = endCl;
    this.extraIv = extraIv;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from it; a true flag also
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.end_cl;
      ConstraintLayout endCl = (ConstraintLayout) rootView.findViewById(id);
      if (endCl == null) {
        break missingId;
      }

      id = R.id.extra_iv;
      ImageView extraIv = (ImageView) rootView.findViewById(id);
      if (extraIv == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = (ImageView) rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = (TextView) rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      // All six locals passed their null checks, so every @NonNull field is satisfied; the root
      // cast needs a ConstraintLayout root.
      return new SettingItemBinding((ConstraintLayout) rootView, arrowIv, descTv, endCl, extraIv,
          itemIv, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
