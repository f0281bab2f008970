/*
 * Binds the three views of the country list item layout to final fields: a divider, a network flag
 * image and a text label. inflate builds the layout without attaching it, so the returned view is
 * its own root. It adds that view to the parent if asked, then calls bind. bind fails fast with
 * the resource name of the first absent view.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class ProfileCountryItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View bottomLine;

  public final NetworkImageView ivCountryFlag;

  public final AppCompatTextView tvCountry;

  public ProfileCountryItemBinding(ConstraintLayout rootView,
      View bottomLine, NetworkImageView ivCountryFlag,
      AppCompatTextView tvCountry) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivCountryFlag = ivCountryFlag;
    this.tvCountry = tvCountry;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileCountryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCountryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottomLine is kept as a plain View with no cast, so any view class under this ID is
      // accepted. The next two lookups cast their result and throw ClassCastException if the view
      // found is of another class.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      NetworkImageView ivCountryFlag = (NetworkImageView) rootView.findViewById(id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the NullPointerException below.
      return new ProfileCountryItemBinding((ConstraintLayout) rootView, bottomLine, ivCountryFlag,
          tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
