/*
 * Binds the gift panel layout, which holds a fragment container and an included bottom layout
 * whose views are wrapped in a nested GiftPanelBinding2. bind first finds the included layout's
 * root and binds it, then finds the FragmentContainerView. It builds the holder when both exist
 * and otherwise throws with the missing id's name.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GiftPanelBinding2 bottomOperate;

  @NonNull
  public final FragmentContainerView giftPanelFcv;

  public GiftPanelBinding(@NonNull ConstraintLayout root,
      @NonNull GiftPanelBinding2 bottomOperate, @NonNull FragmentContainerView giftPanelFcv) {
    this.root = root;
    this.bottomOperate = bottomOperate;
    this.giftPanelFcv = giftPanelFcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is located by its own id, and that view then becomes the root passed
      // to the nested binding.
      id = R.id.bottom_operate_layout;
      View bottomOperateLayout = rootView.findViewById(id);
      if (bottomOperateLayout == null) {
        break missingId;
      }
      // The nested bind runs before the fragment container lookup, so any problem inside the
      // included layout surfaces before giftPanelFcv is checked.
      GiftPanelBinding2 bottomOperate = GiftPanelBinding2.bind(bottomOperateLayout);

      id = R.id.gift_panel_fcv;
      FragmentContainerView giftPanelFcv = rootView.findViewById(id);
      if (giftPanelFcv == null) {
        break missingId;
      }

      return new GiftPanelBinding((ConstraintLayout) rootView, bottomOperate, giftPanelFcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
