/*
 * Gives an item of the gift bag list typed access to its icon, name, count, time and tips views.
 * inflate builds the gift_item_bag layout and passes the root to bind. bind resolves the five
 * children in order, then either returns the holder or throws a NullPointerException that names
 * the first absent id. Ids come from two R classes: icon and time from the imported indicator
 * library R, and the other three ids and the layout from the gift module's R.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public final class GiftBagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tips;

  public GiftBagItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView icon,
      @NonNull TextView name, @NonNull AppCompatTextView num, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView tips) {
    this.root = root;
    this.icon = icon;
    this.name = name;
    this.num = num;
    this.time = time;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching that
    // parent. addView runs only when attachToParent is true, so a false value leaves the new view
    // detached.
    View root = inflater.inflate(com.calviren.misu.gift.R.layout.gift_item_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBagItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break carries it out of the block. For
    // example, if icon, name and num are found but time is not, id still holds the time id when
    // the exception message is built.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.calviren.misu.gift.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = com.calviren.misu.gift.R.id.num;
      AppCompatTextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = com.calviren.misu.gift.R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with a different root type fails
      // here with ClassCastException.
      return new GiftBagItemBinding((ConstraintLayout) rootView, icon, name, num, time, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
