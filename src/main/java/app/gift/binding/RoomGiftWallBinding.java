/*
 * Binds the room gift wall screen: a ConstraintLayout root holding a CommonTabLayout, a
 * CommonTopBar and a ViewPager2. The one-argument inflate delegates to the three-argument one with
 * no parent, which inflates room_activity_gift_wall and hands the root to bind. bind resolves each
 * child by ID and throws naming the first one it cannot find.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.gift.R;

public final class RoomGiftWallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public RoomGiftWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull CommonTopBar topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.room_activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing tab layout is reported before the top bar or the pager, because the lookups stop
      // at the first null.
      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = (CommonTabLayout) rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The field is viewPager but the layout ID is vp_content, so a missing pager is reported
      // under vp_content.
      id = R.id.vp_content;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new RoomGiftWallBinding((ConstraintLayout) rootView, commonTabLayout, topBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
