/*
 * Binds a profile details block in a ConstraintLayout: a nested title area, arrow, intro and
 * location icons, and text views for the intro, the nation and a flag. inflate creates it from
 * profile_layout_profile_selection and hands the root to bind, which resolves seven children in
 * order and throws on the first one absent. Callers that already hold an inflated view can call
 * bind directly. Either way the fields are final and refer to that one view tree.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView introIcon;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Typed as an AppCompatTextView although its ID is iv_nation_flag, so it exposes text-view
   * methods, not ImageView ones. The view in the layout must be a text view for the typed lookup
   * below to succeed without a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView nationFlagIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView introText;

  @NonNull
  public final AppCompatTextView nationText;

  public ProfileSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView introIcon, @NonNull ImageView locationIcon,
      @NonNull AppCompatTextView nationFlagIcon, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView introText, @NonNull AppCompatTextView nationText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.introIcon = introIcon;
    this.locationIcon = locationIcon;
    this.nationFlagIcon = nationFlagIcon;
    this.titleLayout = titleLayout;
    this.introText = introText;
    this.nationText = nationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the ID of the view that was not found. arrow_iv
    // is checked first and tv_nation last.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView introIcon = rootView.findViewById(id);
      if (introIcon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.iv_nation_flag;
      AppCompatTextView nationFlagIcon = rootView.findViewById(id);
      if (nationFlagIcon == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView introText = rootView.findViewById(id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      AppCompatTextView nationText = rootView.findViewById(id);
      if (nationText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. titleLayout is a nested ConstraintLayout
      // found by ID and is distinct from the root, which is cast rather than looked up.
      return new ProfileSelectionBinding((ConstraintLayout) rootView, arrowIcon, introIcon,
          locationIcon, nationFlagIcon, titleLayout, introText, nationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
