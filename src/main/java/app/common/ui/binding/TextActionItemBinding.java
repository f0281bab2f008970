/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding holds just that text
 * view and looks up no children. inflate creates it, adds it to the parent only on request, and
 * passes it to bind.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;

public final class TextActionItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public TextActionItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_text_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextActionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be an AppCompatTextView or a subclass, or this cast throws
    // ClassCastException; a null root was already rejected above with the name "rootView".
    return new TextActionItemBinding((AppCompatTextView) rootView);
  }
}
