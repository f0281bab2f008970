/*
 * Binds a single-button dialog layout to typed fields: a FrameLayout root with a title bar, a
 * content text, a close icon and a got-it button. bind is the only factory, so the caller inflates
 * the layout and passes its root. bind looks up five views in field order and throws with the
 * resource name of the first one missing.
 */
package app.common.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;

public final class GotItDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public GotItDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatButton gotItButton, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.gotItButton = gotItButton;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GotItDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // got_it must be declared on an AppCompatButton or a subclass, because the typed
      // findViewById result is cast on assignment; any other class throws ClassCastException.
      id = R.id.got_it;
      AppCompatButton gotItButton = rootView.findViewById(id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, so a layout with another root class fails here even
      // when all five children are present.
      return new GotItDialogBinding((FrameLayout) rootView, closeIcon, contentText, gotItButton,
          titleLayout, titleText);
    }
    // Example: with got_it missing, close_iv and content_tv are found first, title_cl and title_tv
    // are never looked up, and the message ends in "id/got_it".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
