/*
 * Wraps a layout whose root is itself one AppCompatTextView, exposed both as root and as
 * titleView. inflate builds it and passes it to bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class ToolTitleItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView titleView;

  public ToolTitleItemBinding(@NonNull AppCompatTextView root, @NonNull AppCompatTextView titleView) {
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static ToolTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated text view, not the parent, reaches bind. The view is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.room_tool_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, because the title is the root. A root of any other type throws
    // ClassCastException here.
    AppCompatTextView titleView = (AppCompatTextView) rootView;

    return new ToolTitleItemBinding((AppCompatTextView) rootView, titleView);
  }
}
