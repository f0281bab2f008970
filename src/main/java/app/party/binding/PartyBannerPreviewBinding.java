/*
 * Gives typed access to the views of the banner preview layout: a replace button, an image view
 * and a top bar. Both inflate overloads end in bind. bind looks each required view up by id under
 * the root and builds the holder only when all three are found. The first id that is absent is
 * turned into its resource name and thrown as a NullPointerException.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.party.R;

/**
 * Every field is final and set once by the constructor, and each points into the same inflated
 * view tree.
 */
public final class PartyBannerPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton replaceButton;

  @NonNull
  public final NetworkImageView ivBanner;

  @NonNull
  public final CommonTopBar topBar;

  public PartyBannerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton replaceButton, @NonNull NetworkImageView ivBanner,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.replaceButton = replaceButton;
    this.ivBanner = ivBanner;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here with attachToParent false, so the inflater can build layout params
    // for the root without adding it. attachToParent is applied by hand below, so it must be false
    // whenever parent is null.
    View root = inflater.inflate(R.layout.party_activity_party_banner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyBannerPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_replace;
      CommonButton btnReplace = rootView.findViewById(id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      NetworkImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new PartyBannerPreviewBinding((ConstraintLayout) rootView, btnReplace, ivBanner,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
