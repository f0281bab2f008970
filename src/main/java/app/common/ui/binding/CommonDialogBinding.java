/*
 * Binds a dialog layout of a header image, title and message texts, cancel and confirm buttons, a
 * content container and a frame block to typed fields. Only bind is offered, so the caller
 * inflates the layout and passes its root, which must be a ConstraintLayout. bind only looks views
 * up and never creates them. It checks them in field order and throws with the name of the first
 * id not found.
 */
package app.common.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonButton;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout subBlock;

  @NonNull
  public final NetworkImageView headerImage;

  /**
   * This is the same object as rootView, because bind assigns the root to both, so it needs no id
   * of its own.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  public CommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout subBlock,
      @NonNull NetworkImageView headerImage, @NonNull ConstraintLayout contentRoot,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.subBlock = subBlock;
    this.headerImage = headerImage;
    this.contentRoot = contentRoot;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Example: if content_layout exists but flSubBlock does not, header_iv and the later ids are
      // never looked up, and the message ends in "id/flSubBlock".
      id = R.id.flSubBlock;
      FrameLayout subBlock = rootView.findViewById(id);
      if (subBlock == null) {
        break missingId;
      }

      id = R.id.header_iv;
      NetworkImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      // contentRoot is the root itself rather than a child that was looked up, so it has no null
      // check and cannot trigger the missing-view error. This cast, like the one in the return,
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.tvCancel;
      CommonButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new CommonDialogBinding((ConstraintLayout) rootView, contentLayout, subBlock,
          headerImage, contentRoot, cancelButton, confirmButton, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
