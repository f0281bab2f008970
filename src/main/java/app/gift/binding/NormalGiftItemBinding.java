/*
 * Gives a normal gift grid item typed access to its ten child views: four NetworkImageViews, two
 * nested ConstraintLayouts, two text views, a price label and an SVGAImageView. inflate builds the
 * gift_item_normal_gift layout and hands the root to bind. bind looks up the children one by one
 * in declaration order and constructs the holder only if all ten are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The icon id is taken from the indicator
 * library's R, while every other id comes from the gift module's R imported at the top.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class NormalGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView cornerMark;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final NetworkImageView ivVipMedal;

  @NonNull
  public final NetworkImageView labelBg;

  @NonNull
  public final ConstraintLayout labelCl;

  @NonNull
  public final ConstraintLayout labelImgCl;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final SVGAImageView svgaLabel;

  public NormalGiftItemBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView cornerMark, @NonNull NetworkImageView icon,
      @NonNull NetworkImageView ivVipMedal, @NonNull NetworkImageView labelBg,
      @NonNull ConstraintLayout labelCl, @NonNull ConstraintLayout labelImgCl,
      @NonNull TextView labelTv, @NonNull TextView name, @NonNull AppCompatTextView price,
      @NonNull SVGAImageView svgaLabel) {
    this.root = root;
    this.cornerMark = cornerMark;
    this.icon = icon;
    this.ivVipMedal = ivVipMedal;
    this.labelBg = labelBg;
    this.labelCl = labelCl;
    this.labelImgCl = labelImgCl;
    this.labelTv = labelTv;
    this.name = name;
    this.price = price;
    this.svgaLabel = svgaLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NormalGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment happens in the addView call
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_item_normal_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups funnel into one error path. id is overwritten before each search, so after a
    // break it names the view that returned null. For example, if everything up to label_tv is
    // found but name is not, the exception reports the name id, and price and svgaLabel are never
    // looked up.
    missingId: {
      id = R.id.corner_mark;
      NetworkImageView cornerMark = rootView.findViewById(id);
      if (cornerMark == null) {
        break missingId;
      }

      // This id is qualified with the indicator library's R rather than the imported gift R, so it
      // must match the id used on the icon view in the layout.
      id = com.zhpan.indicator.R.id.icon;
      NetworkImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_vip_medal;
      NetworkImageView ivVipMedal = rootView.findViewById(id);
      if (ivVipMedal == null) {
        break missingId;
      }

      id = R.id.label_bg;
      NetworkImageView labelBg = rootView.findViewById(id);
      if (labelBg == null) {
        break missingId;
      }

      id = R.id.label_cl;
      ConstraintLayout labelCl = rootView.findViewById(id);
      if (labelCl == null) {
        break missingId;
      }

      id = R.id.label_img_cl;
      ConstraintLayout labelImgCl = rootView.findViewById(id);
      if (labelImgCl == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.svga_label;
      SVGAImageView svgaLabel = rootView.findViewById(id);
      if (svgaLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // parameters share the same type. Swapping two NetworkImageViews or two ConstraintLayouts
      // here would compile but bind the wrong views.
      return new NormalGiftItemBinding((ConstraintLayout) rootView, cornerMark, icon, ivVipMedal,
          labelBg, labelCl, labelImgCl, labelTv, name, price, svgaLabel);
    }
    // Converting the id to its resource name gives a readable message, for example "Missing
    // required view with ID: " followed by the package and id/svga_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
