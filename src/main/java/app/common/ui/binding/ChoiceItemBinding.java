/*
 * Binds a choice row, a ConstraintLayout with an icon and a text, to typed fields. inflate creates
 * the row from its layout and attaches it to the parent only on request. It then passes the root
 * to bind, which requires both children and names the first missing id.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;

public final class ChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final AppCompatTextView choiceText;

  public ChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull AppCompatTextView choiceText) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.choiceText = choiceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params; if attachToParent is true,
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_choice;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      AppCompatTextView choiceText = rootView.findViewById(id);
      if (choiceText == null) {
        break missingId;
      }

      return new ChoiceItemBinding((ConstraintLayout) rootView, choiceIcon, choiceText);
    }
    // getResourceName turns the numeric id into "package:type/entry" form, so a missing tv_choice
    // produces "Missing required view with ID: " followed by a name ending in "id/tv_choice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
