/*
 * Wraps the layout used for unknown message items, which has no child views to look up. bind
 * therefore only checks and casts the root.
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

import java.util.Objects;

public final class MessageUnknownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MessageUnknownBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_message_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageUnknownBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, this explicit check makes a null root throw
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new MessageUnknownBinding((ConstraintLayout) rootView);
  }
}
