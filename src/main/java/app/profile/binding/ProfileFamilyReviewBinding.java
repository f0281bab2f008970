/*
 * Binds a popup layout whose root is a ShadowLayout holding two text views, found under tv_need
 * and tv_no_need. inflate builds the layout and passes it to bind. bind returns a binding only
 * when both ids are present and otherwise throws naming the missing one.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.misu.profile.R;

public final class ProfileFamilyReviewBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView needText;

  @NonNull
  public final TextView noNeedText;

  public ProfileFamilyReviewBinding(@NonNull ShadowLayout rootView, @NonNull TextView needText,
      @NonNull TextView noNeedText) {
    this.rootView = rootView;
    this.needText = needText;
    this.noNeedText = noNeedText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the root gets layout params from
   * parent but is added only by addView when attachToParent is true. That case needs a non-null
   * parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ProfileFamilyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_popup_family_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFamilyReviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.tv_need;
      TextView needText = (TextView) rootView.findViewById(id);
      if (needText == null) {
        break missingId;
      }

      id = R.id.tv_no_need;
      TextView noNeedText = (TextView) rootView.findViewById(id);
      if (noNeedText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ShadowLayout.
      return new ProfileFamilyReviewBinding((ShadowLayout) rootView, needText, noNeedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
