/*
 * Binds the two text views of the clean-up popup layout, whose root must be a ShadowLayout.
 * inflate builds the layout and passes its root to bind. bind looks up the clear view and then the
 * ignore view, throws naming whichever ID is missing first, and otherwise returns an object
 * holding the three references.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.misu.message.R;

public final class CleanUpPopupBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvIgnore;

  public CleanUpPopupBinding(@NonNull ShadowLayout rootView, @NonNull TextView tvClear,
      @NonNull TextView tvIgnore) {
    this.rootView = rootView;
    this.tvClear = tvClear;
    this.tvIgnore = tvIgnore;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanUpPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the popup root and not
    // the parent.
    View root = inflater.inflate(R.layout.message_popup_clean_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanUpPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any view type other than ShadowLayout.
      return new CleanUpPopupBinding((ShadowLayout) rootView, tvClear, tvIgnore);
    }
    // Reached only through a break; id then holds tv_clear or tv_ignore, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
