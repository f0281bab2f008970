/*
 * Holds typed references to the views of the gift bag layout: a bag container with its divider,
 * red-dot view and label, plus a tab container holding a TabLayout and a ViewPager2. bind receives
 * a root that was already inflated and finds the seven children by id in a fixed order. It stops
 * at the first one that is absent and reports that id's resource name in a NullPointerException.
 * Every field is final and set once by the constructor.
 */
package app.gift.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class GiftBagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bagCl;

  @NonNull
  public final View bagDiv;

  @NonNull
  public final View bagRedDot;

  @NonNull
  public final TextView bagTv;

  @NonNull
  public final ConstraintLayout tabCl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public GiftBagBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bagCl,
      @NonNull View bagDiv, @NonNull View bagRedDot, @NonNull TextView bagTv,
      @NonNull ConstraintLayout tabCl, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.bagCl = bagCl;
    this.bagDiv = bagDiv;
    this.bagRedDot = bagRedDot;
    this.bagTv = bagTv;
    this.tabCl = tabCl;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftBagBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and the block is left by break as soon as one returns
    // null. Later views are then not searched, and id keeps the failing value for the message
    // below.
    missingId: {
      id = R.id.bag_cl;
      ConstraintLayout bagCl = rootView.findViewById(id);
      if (bagCl == null) {
        break missingId;
      }

      id = R.id.bag_div;
      View bagDiv = rootView.findViewById(id);
      if (bagDiv == null) {
        break missingId;
      }

      id = R.id.bag_red_dot;
      View bagRedDot = rootView.findViewById(id);
      if (bagRedDot == null) {
        break missingId;
      }

      id = R.id.bag_tv;
      TextView bagTv = rootView.findViewById(id);
      if (bagTv == null) {
        break missingId;
      }

      id = R.id.tab_cl;
      ConstraintLayout tabCl = rootView.findViewById(id);
      if (tabCl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView itself becomes root, so it must be a ConstraintLayout or the cast throws.
      return new GiftBagBinding((ConstraintLayout) rootView, bagCl, bagDiv, bagRedDot, bagTv, tabCl,
          tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" string. A missing
    // tab layout, for example, is reported as id/tab_layout rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
