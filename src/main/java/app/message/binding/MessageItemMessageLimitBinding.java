/*
 * Wraps the message_item_message_limit layout, whose binding holds only its ConstraintLayout root
 * and no child views. inflate builds the layout, adds it to the parent if asked, and passes it to
 * bind. bind checks the root for null and casts it, without looking up any IDs.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.message.R;

public final class MessageItemMessageLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MessageItemMessageLimitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemMessageLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned view is this layout's root and is
    // suitable for bind.
    View root = inflater.inflate(R.layout.message_item_message_limit, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemMessageLimitBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only validation. A null root throws
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new MessageItemMessageLimitBinding((ConstraintLayout) rootView);
  }
}
