/*
 * Binds one row of a language list dialog: a name text and a selection icon inside a
 * ConstraintLayout. inflate builds the row from its layout without attaching it, adds it to the
 * parent only when asked, and returns bind's result. bind throws, naming the first of the two ids
 * it fails to find.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class LanguageDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectIcon;

  public LanguageDialogItemBinding(@NonNull ConstraintLayout root, @NonNull TextView name,
      @NonNull ImageView selectIcon) {
    this.root = root;
    this.name = name;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanguageDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself, which bind requires as its root.
    // Passing the parent still gives the row layout params from it.
    View root = inflater.inflate(R.layout.account_dialog_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      TextView name;
      id = R.id.name;
      name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      ImageView selectIcon;
      id = R.id.select_iv;
      selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast needs the row layout's top view to
      // be a ConstraintLayout.
      return new LanguageDialogItemBinding((ConstraintLayout) rootView, name, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
