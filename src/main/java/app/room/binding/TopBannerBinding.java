/*
 * Wraps the room_item_room_list_top_banner layout, whose root is itself a Banner. inflate creates
 * it, and bind null-checks and casts it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.banner.Banner;
import com.calviren.misu.room.R;

public final class TopBannerBinding implements ViewBinding {
  @NonNull
  public final Banner rootView;

  /**
   * Set from the same view as rootView, so both fields hold one object.
   */
  @NonNull
  public final Banner bannerView;

  public TopBannerBinding(@NonNull Banner rootView, @NonNull Banner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_room_list_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBannerBinding bind(@NonNull View rootView) {
    // Replaces the per-id lookups of other bindings; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    Banner bannerView = (Banner) rootView;

    return new TopBannerBinding((Banner) rootView, bannerView);
  }
}
