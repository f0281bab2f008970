/*
 * Binds a feedback screen's view tree to typed fields: bind looks up the back icon and the
 * feedback text by id under a given root and wraps them, together with that root, in a holder of
 * final fields, throwing if either child is absent.
 */
package account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView feedback;

  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatTextView feedback) {
    this.rootView = rootView;
    // Filled from the view with id back_ic, so the field name and the layout id differ.
    this.backIcon = backIcon;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run back_ic, then feedback, and the first null one breaks out with id still set to
    // it; if both are absent, only back_ic is named.
    missingId: {
      id = R.id.back_ic;
      AppCompatImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatTextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FeedbackBinding((ConstraintLayout) rootView, backIcon, feedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
