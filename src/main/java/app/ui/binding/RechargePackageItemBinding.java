/*
 * Gives typed access to the expiry text, icon, coin value text and content container of one
 * recharge package item layout rooted at a ConstraintLayout. inflate creates that layout from its
 * resource and optionally adds it to a parent, then passes the new root to bind. bind resolves the
 * four children and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.operation.R;

public final class RechargePackageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView awardExpireTime;

  @NonNull
  public final NetworkImageView awardIcon;

  @NonNull
  public final AppCompatTextView awardValueCoins;

  @NonNull
  public final ConstraintLayout contentCl;

  public RechargePackageItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView awardExpireTime, @NonNull NetworkImageView awardIcon,
      @NonNull AppCompatTextView awardValueCoins, @NonNull ConstraintLayout contentCl) {
    this.root = root;
    this.awardExpireTime = awardExpireTime;
    this.awardIcon = awardIcon;
    this.awardValueCoins = awardValueCoins;
    this.contentCl = contentCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargePackageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent then only supplies layout
    // parameters, and the call returns the item itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.operation_layout_recharge_package_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePackageItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it holding the id whose view was null.
    int id;
    missingId: {
      id = R.id.award_expire_time;
      AppCompatTextView awardExpireTime = (AppCompatTextView) rootView.findViewById(id);
      if (awardExpireTime == null) {
        break missingId;
      }

      id = R.id.award_icon;
      NetworkImageView awardIcon = (NetworkImageView) rootView.findViewById(id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.award_value_coins;
      AppCompatTextView awardValueCoins = (AppCompatTextView) rootView.findViewById(id);
      if (awardValueCoins == null) {
        break missingId;
      }

      // content_cl is also used by the dialog layout, but this search stays inside the item's
      // rootView, so each binding finds its own container.
      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      return new RechargePackageItemBinding((ConstraintLayout) rootView, awardExpireTime, awardIcon,
          awardValueCoins, contentCl);
    }
    // For example, if award_icon is missing, award_expire_time is found first, then id is set to
    // award_icon and the null result breaks here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
