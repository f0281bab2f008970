/*
 * Binds the dot indicator, network icon and name label of a toolbar item layout into final fields.
 * Callers either use inflate, which creates the layout unattached, optionally adds it to the
 * parent and then binds it, or call bind on a view they already hold. bind checks dot_view, icon
 * and name_tv in that order and reports the first that is absent.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.dot.DotView;
import com.calviren.misu.profile.R;

public final class ProfileToolBarItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DotView dotView;

  public final NetworkImageView icon;

  public final TextView nameTv;

  public ProfileToolBarItemBinding(ConstraintLayout rootView,
      DotView dotView, NetworkImageView icon, TextView nameTv) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.icon = icon;
    this.nameTv = nameTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  public static ProfileToolBarItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_tool_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileToolBarItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dot_view;
      DotView dotView = (DotView) rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = (NetworkImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new ProfileToolBarItemBinding((ConstraintLayout) rootView, dotView, icon, nameTv);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. For example, if
    // both icon and name_tv are missing, only icon is named, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
