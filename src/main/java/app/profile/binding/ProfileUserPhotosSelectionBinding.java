/*
 * Binds the arrow image, recycler list and title container of the user photos selection layout.
 * inflate builds it from R.layout.profile_layout_user_photos_selection, attaches it by hand when
 * asked and then binds it. bind checks arrow_iv, recycler_view and title_cl in order and throws,
 * naming the first missing ID.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileUserPhotosSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView arrowIv;

  public final RecyclerView recyclerView;

  public final ConstraintLayout titleCl;

  public ProfileUserPhotosSelectionBinding(ConstraintLayout rootView,
      ImageView arrowIv, RecyclerView recyclerView,
      ConstraintLayout titleCl) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.recyclerView = recyclerView;
    this.titleCl = titleCl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileUserPhotosSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_user_photos_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileUserPhotosSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      // The badge selection binding also uses arrow_iv. Each binding's findViewById searches only
      // its own rootView and that view's descendants, so the two lookups do not collide.
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) rootView.findViewById(id);
      if (titleCl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. If any view is
      // missing, the code below throws first.
      return new ProfileUserPhotosSelectionBinding((ConstraintLayout) rootView, arrowIv,
          recyclerView, titleCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
