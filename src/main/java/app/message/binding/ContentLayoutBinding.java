/*
 * Wraps a layout whose only required child, content_layout, is itself bound by GenderMatchBinding.
 * bind finds that child, delegates to GenderMatchBinding.bind for its views, and returns both
 * bindings together. There is no inflate, so the caller supplies an already inflated root.
 */
package app.message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.message.R;

public final class ContentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GenderMatchBinding contentLayout;

  public ContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenderMatchBinding contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      // A missing view inside the nested layout throws from GenderMatchBinding.bind and names the
      // inner ID, not content_layout.
      GenderMatchBinding binding_contentLayout = GenderMatchBinding.bind(contentLayout);

      return new ContentLayoutBinding((ConstraintLayout) rootView, binding_contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
