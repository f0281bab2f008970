/*
 * Binds an empty or error state block to typed fields: a button, an icon, a title and a subtitle.
 * inflate attaches the layout to a required parent and binds against that parent. bind on its own
 * accepts any root that contains the four ids. The root is kept as a plain View, so no root class
 * is enforced.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;
import com.calviren.frame.commonui.widget.CommonButtonNew;

public final class EmptyErrorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonButtonNew emptyButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public EmptyErrorBinding(@NonNull View rootView, @NonNull CommonButtonNew emptyButton,
      @NonNull ImageView errorIcon, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.errorIcon = errorIcon;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException named "parent" before inflating, since the
    // annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent and returns parent itself. So rootView and
    // getRoot are the parent, and bind's lookups cover everything under it, including views that
    // were already there.
    View root = inflater.inflate(R.layout.layout_common_empty_error, parent);
    return bind(root);
  }

  @NonNull
  public static EmptyErrorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_empty_error;
      CommonButtonNew emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.iv_error_empty;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_error_sub_title;
      AppCompatTextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_empty_error_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is made, so a root of any View class passes.
      return new EmptyErrorBinding(rootView, emptyButton, errorIcon, subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
