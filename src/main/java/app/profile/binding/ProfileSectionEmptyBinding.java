/*
 * Binds the empty-state variant of a profile section: a ConstraintLayout root with one text view.
 * inflate builds it from profile_layout_profile_section_empty, and bind resolves tv_empty,
 * throwing with the ID's resource name if it is absent.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileSectionEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  public ProfileSectionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_profile_section_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSectionEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means tv_empty was missing. On success the cast
    // below still requires the root to be a ConstraintLayout.
    missingId: {
      id = R.id.tv_empty;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new ProfileSectionEmptyBinding((ConstraintLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
