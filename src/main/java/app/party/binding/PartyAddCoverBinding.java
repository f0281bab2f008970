/*
 * Wraps a ConstraintLayout root and the single image view with id iv_add inside it. inflate
 * creates that tree from party_item_party_add_cover and passes the new root to bind. bind resolves
 * the child and fails with the id's resource name if the child is missing.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.party.R;

public final class PartyAddCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  public PartyAddCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyAddCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout's own root, which bind needs. The
    // parent still lends its layout parameters. When attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.party_item_party_add_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyAddCoverBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_add;
      // The result is cast on assignment, so a view with id iv_add that is not an
      // AppCompatImageView throws ClassCastException rather than reaching the null check.
      AppCompatImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new PartyAddCoverBinding((ConstraintLayout) rootView, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
