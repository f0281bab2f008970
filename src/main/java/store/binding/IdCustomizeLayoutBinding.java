/*
 * Binds the views of the id customizing layout by their ids. bind looks each view up under the
 * given root and binds the nested good id row through its own binding. The binding is built only
 * when all five views are found. Instances come only from bind, since the constructor is private.
 */
package store.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calviren.misu.store.R;

/**
 * Binding for the id customizing block: the id input and its confirm button, a status line and the good id row it found.
 */
public final class IdCustomizeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final GoodIdItemBinding goodIdItem;

  @NonNull
  public final AppCompatEditText idEdit;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final View statusView;

  private IdCustomizeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmButton, @NonNull GoodIdItemBinding goodIdItem, @NonNull AppCompatEditText idEdit, @NonNull AppCompatTextView statusText, @NonNull View statusView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.goodIdItem = goodIdItem;
    this.idEdit = idEdit;
    this.statusText = statusText;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view leaves the labeled block early, and the code after the block throws an error
   * that names that id.
   */
  @NonNull
  public static IdCustomizeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that the error after the block names the lookup
      // that failed.
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.good_id_item;
      View goodIdItemView = rootView.findViewById(id);
      if (goodIdItemView == null) {
        break missingId;
      }
      // The nested row gets its own binding object, which is reached through goodIdItem.
      GoodIdItemBinding goodIdItem = GoodIdItemBinding.bind(goodIdItemView);

      id = R.id.id_edit;
      AppCompatEditText idEdit = rootView.findViewById(id);
      if (idEdit == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new IdCustomizeLayoutBinding((ConstraintLayout) rootView, confirmButton, goodIdItem, idEdit, statusText, statusView);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
