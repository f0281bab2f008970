/*
 * Binds a share screen whose ConstraintLayout root contains a back icon, a tab layout, a share
 * text, a top bar and a ViewPager2. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates room_activity_room_share and then calls bind. bind finds the
 * five children by id and either builds the binding or throws, naming the first id missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.misu.room.R;

public final class RoomShareActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ViewPager2 contentPager;

  public RoomShareActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView backIcon,
      @NonNull CommonTabLayout tabLayout, @NonNull TextView shareText,
      @NonNull ConstraintLayout topBar, @NonNull ViewPager2 contentPager) {
    this.root = root;
    this.backIcon = backIcon;
    this.tabLayout = tabLayout;
    this.shareText = shareText;
    this.topBar = topBar;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params from a parent,
    // so the caller must place it in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root. When attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_activity_room_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomShareActivityBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookup order is back_iv, common_tab_layout, share_tv, top_bar, vp_content. If both
      // share_tv and vp_content are absent, only share_tv is reported.
      id = R.id.back_iv;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 contentPager = rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      return new RoomShareActivityBinding((ConstraintLayout) rootView, backIcon, tabLayout,
          shareText, topBar, contentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
