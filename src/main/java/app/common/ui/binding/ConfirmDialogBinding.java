/*
 * Binds a confirm dialog to typed fields: its FrameLayout root holds a title bar, a content text,
 * a close icon and a button row with cancel and confirm parts. No inflate method is offered, so
 * the caller inflates the layout and gives its root to bind. bind looks up nine views in a fixed
 * order and throws on the first one absent, naming its resource. Otherwise it stores them with the
 * root in final fields.
 */
package app.common.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnLayout;

  /**
   * cancelLayout and cancelButton come from separate ids (cancel_rl and cancel_tv), so both must
   * exist in the layout for bind to succeed; the confirm pair works the same way.
   */
  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RelativeLayout confirmLayout;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public ConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat btnLayout, @NonNull RelativeLayout cancelLayout,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageView closeIcon,
      @NonNull RelativeLayout confirmLayout, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatTextView contentText, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancelLayout = cancelLayout;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.confirmLayout = confirmLayout;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. findViewById searches the root and all its descendants, so
      // nesting depth does not matter, only that each id appears somewhere in the tree.
      id = R.id.btn_ll;
      LinearLayoutCompat btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel_rl;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      // The result is assigned to an AppCompatButton variable, so cancel_tv must be declared on an
      // AppCompatButton or a subclass; any other class makes the implicit cast throw
      // ClassCastException.
      id = R.id.cancel_tv;
      AppCompatButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_rl;
      RelativeLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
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

      return new ConfirmDialogBinding((FrameLayout) rootView, btnLayout, cancelLayout, cancelButton,
          closeIcon, confirmLayout, confirmButton, contentText, titleLayout, titleText);
    }
    // Example: a layout lacking only title_tv passes eight lookups; id then still holds
    // R.id.title_tv, and the message ends in "id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
