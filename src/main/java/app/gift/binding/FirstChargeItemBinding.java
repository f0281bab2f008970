/*
 * Gives typed access to the two child views of the gift first-charge item layout, an icon image
 * and a name label. inflate builds the view tree and passes its root to bind, which looks up each
 * child by id and either returns the holder or throws a NullPointerException naming the first id
 * it could not find.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.zhpan.indicator.R;

/**
 * Binding implementation.
 *
 */
public final class FirstChargeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatTextView name;

  public FirstChargeItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView icon,
      @NonNull AppCompatTextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FirstChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the new root, but
    // attachment is left to the explicit addView below. This lets a caller pass false and attach
    // the view later itself.
    View root = inflater.inflate(com.calviren.misu.gift.R.layout.gift_item_first_charge, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if icon is found but name is not, id equals the name id and the message names that
    // resource.
    missingId: {
      // The icon id comes from the imported indicator library's R class, while the layout and the
      // name id come from the gift module's R.
      id = R.id.icon;
      NetworkImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.calviren.misu.gift.R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FirstChargeItemBinding((ConstraintLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
