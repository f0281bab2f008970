/*
 * Binds the party square screen: a banner, a tab layout with a ViewPager2, a create button with a
 * tip area, a bottom button container and the top bar. The static inflate methods load the square
 * layout and pass its root to bind. bind looks up eight ids in order and builds the binding only
 * if every lookup succeeds; otherwise it throws a NullPointerException naming the first missing
 * id. The tab layout and pager sit side by side as fields, but nothing here links them.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.frame.commonui.widget.banner.Banner;
import com.calviren.misu.party.R;

public final class PartySquareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Set from id btn_create, looked up as an AppCompatTextView rather than a button class.
   */
  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final ConstraintLayout clBottomButton;

  @NonNull
  public final ConstraintLayout clCreateTip;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView createTipText;

  /**
   * Set from id view_page, which must be a ViewPager2. A view of another class under that id makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public PartySquareBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatTextView createButton, @NonNull ConstraintLayout clBottomButton,
      @NonNull ConstraintLayout clCreateTip, @NonNull CommonTabLayout tabLayout,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView createTipText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.createButton = createButton;
    this.clBottomButton = clBottomButton;
    this.clCreateTip = clCreateTip;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.createTipText = createTipText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call so bind always gets the inflated root. attachToParent
    // true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.party_activity_party_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySquareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The banner is checked first. If several views are absent, the message names the earliest
      // one in this order, not all of them.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_create;
      AppCompatTextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cl_bottom_button;
      ConstraintLayout clBottomButton = rootView.findViewById(id);
      if (clBottomButton == null) {
        break missingId;
      }

      id = R.id.cl_create_tip;
      ConstraintLayout clCreateTip = rootView.findViewById(id);
      if (clCreateTip == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_create_tip;
      AppCompatTextView tvCreateTip = rootView.findViewById(id);
      if (tvCreateTip == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast then assumes the root is a
      // ConstraintLayout.
      return new PartySquareBinding((ConstraintLayout) rootView, banner, btnCreate,
          clBottomButton, clCreateTip, tabLayout, topBar, tvCreateTip, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
