/*
 * Binds an editing screen rooted in a ConstraintLayout: a list inside a refresh layout, a head
 * frame, a delete row, a ShadowLayout, and three included layouts that each get their own nested
 * binding. bind walks eight ids in a fixed order. Plain views are cast directly, while each
 * included view goes at once to its own binding's bind before the next id is tried. It returns a
 * complete binding or throws naming the first missing id.
 */
package app.profile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.misu.profile.R;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout bulbLayout;

  /**
   * chooseLayout, editLayout and shareLayout hold nested bindings built from the included views,
   * not the views themselves.
   */
  @NonNull
  public final SelectItemBinding chooseLayout;

  @NonNull
  public final LinearLayout delLayout;

  @NonNull
  public final EditEntryBinding editLayout;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShareItemBinding shareLayout;

  public ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout bulbLayout,
      @NonNull SelectItemBinding chooseLayout, @NonNull LinearLayout delLayout,
      @NonNull EditEntryBinding editLayout, @NonNull FrameLayout headLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShareItemBinding shareLayout) {
    this.rootView = rootView;
    this.bulbLayout = bulbLayout;
    this.chooseLayout = chooseLayout;
    this.delLayout = delLayout;
    this.editLayout = editLayout;
    this.headLayout = headLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be the ConstraintLayout itself, since it is cast on success; a found view
   * of the wrong type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bulb_layout;
      ShadowLayout bulbLayout = (ShadowLayout) rootView.findViewById(id);
      if (bulbLayout == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      View chooseLayout = rootView.findViewById(id);
      if (chooseLayout == null) {
        break missingId;
      }
      // Called as soon as choose_layout is found, so an exception from SelectItemBinding.bind
      // escapes before del_ll and the later ids are checked.
      SelectItemBinding binding_chooseLayout = SelectItemBinding.bind(chooseLayout);

      id = R.id.del_ll;
      LinearLayout delLayout = (LinearLayout) rootView.findViewById(id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      View editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }
      // Same ordering as the choose layout: EditEntryBinding.bind runs before head_cl is looked
      // up.
      EditEntryBinding binding_editLayout = EditEntryBinding.bind(editLayout);

      id = R.id.head_cl;
      FrameLayout headLayout = (FrameLayout) rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      View shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }
      // This is the last lookup; reaching the constructor means all eight ids were found.
      ShareItemBinding binding_shareLayout = ShareItemBinding.bind(shareLayout);

      return new ProfileEditBinding((ConstraintLayout) rootView, bulbLayout, binding_chooseLayout,
          delLayout, binding_editLayout, headLayout, recyclerView, refreshLayout,
          binding_shareLayout);
    }
    // If bulb_layout and choose_layout are found but del_ll is not, id still holds del_ll and the
    // thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
