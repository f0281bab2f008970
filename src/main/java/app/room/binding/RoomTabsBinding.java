/*
 * Binds the room tabs layout under an already inflated ConstraintLayout root: container cl_top, a
 * CommonTabLayout, message and search icons, a nested find-me section and a ViewPager2. bind walks
 * eight ids in order. It turns the find_me_layout child into a RoomFindMeBinding through that
 * class's bind before continuing. The first null lookup stops the walk with a NullPointerException
 * naming the id.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.misu.room.R;

public final class RoomTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final RoomFindMeBinding findMeLayout;

  /**
   * Typed as plain View, so any widget class under guide_line passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Looked up by id room_cl_root like any child. If rootView itself carries that id, findViewById
   * returns rootView, and both fields then hold the same view.
   */
  @NonNull
  public final ConstraintLayout roomClRoot;

  @NonNull
  public final ViewPager2 roomListViewPage;

  public RoomTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull CommonTabLayout commonTabLayout, @NonNull RoomFindMeBinding findMeLayout,
      @NonNull View guideLine, @NonNull AppCompatImageView ivMessage, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout roomClRoot, @NonNull ViewPager2 roomListViewPage) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.commonTabLayout = commonTabLayout;
    this.findMeLayout = findMeLayout;
    this.guideLine = guideLine;
    this.ivMessage = ivMessage;
    this.ivSearch = ivSearch;
    this.roomClRoot = roomClRoot;
    this.roomListViewPage = roomListViewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.find_me_layout;
      View findMeLayout = rootView.findViewById(id);
      if (findMeLayout == null) {
        break missingId;
      }
      // Called only after the null check, and before guide_line and the later ids are looked up.
      // Anything this nested bind throws therefore propagates ahead of those checks.
      RoomFindMeBinding binding_findMeLayout = RoomFindMeBinding.bind(findMeLayout);

      id = R.id.guide_line;
      View guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.room_cl_root;
      ConstraintLayout roomClRoot = rootView.findViewById(id);
      if (roomClRoot == null) {
        break missingId;
      }

      id = R.id.room_list_view_page;
      ViewPager2 roomListViewPage = rootView.findViewById(id);
      if (roomListViewPage == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the raw find_me_layout view, so
      // the findMeLayout field holds a RoomFindMeBinding.
      return new RoomTabsBinding((ConstraintLayout) rootView, clTop, commonTabLayout,
          binding_findMeLayout, guideLine, ivMessage, ivSearch, roomClRoot, roomListViewPage);
    }
    // Example: with every view up to iv_search present and room_cl_root absent, id is
    // R.id.room_cl_root here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
