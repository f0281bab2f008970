package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.frame.commonui.R;

/**
 * Binding for a layout inflated straight into a parent; the root is stored as a plain View.
 */
public final class ChoiceListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ChoiceListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This inflate has no detached form, so a null parent is refused by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Two-argument inflate attaches to parent and returns the parent, so bind searches the
    // parent's children (not the parent, which its layout may give the same id) and getRoot is the parent.
    View root = inflater.inflate(R.layout.layout_common_choice_list, parent);
    return bind(root);
  }

  @NonNull
  public static ChoiceListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_choice;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast on the root, since it is the caller's parent, not the layout's own top view.
      return new ChoiceListBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
