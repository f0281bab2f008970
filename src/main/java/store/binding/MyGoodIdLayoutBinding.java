/*
 * Binds the layout that shows only the user's good id row. bind finds that row under the root,
 * wraps it in its own binding and returns both together, or throws an error naming the missing id.
 */
package store.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calviren.misu.store.R;

/**
 * Binding for the block that shows the user's own good id row.
 */
public final class MyGoodIdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GoodIdItemBinding goodIdItem;

  private MyGoodIdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull GoodIdItemBinding goodIdItem) {
    this.rootView = rootView;
    this.goodIdItem = goodIdItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGoodIdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view, and if it is absent the block is left and the code below
      // throws.
      id = R.id.good_id_item;
      View goodIdItemView = rootView.findViewById(id);
      if (goodIdItemView == null) {
        break missingId;
      }
      GoodIdItemBinding goodIdItem = GoodIdItemBinding.bind(goodIdItemView);

      // The root must be a ConstraintLayout, or the cast throws.
      return new MyGoodIdLayoutBinding((ConstraintLayout) rootView, goodIdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
