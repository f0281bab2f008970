/*
 * Binds the message popup dialog layout: a LinearLayout root with two AppCompatTextView buttons,
 * btnCopy and btnDelete. inflate creates the tree and bind resolves both buttons by id. A binding
 * exists only when both are present, so callers can attach click handlers without null checks.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.message.R;

public final class MsgPopDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final AppCompatTextView btnDelete;

  public MsgPopDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCopy,
      @NonNull AppCompatTextView btnDelete) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. If attachToParent is true the root is added to parent
    // here, which then must not be null.
    View root = inflater.inflate(R.layout.message_dialog_msg_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgPopDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_copy, then btn_delete. The first one not found stops the search, and its id,
    // still held in id, becomes the resource name in the exception message.
    missingId: {
      id = R.id.btn_copy;
      AppCompatTextView btnCopy = (AppCompatTextView) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = (AppCompatTextView) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout. The layout file must
      // keep a LinearLayout root or this throws ClassCastException.
      return new MsgPopDialogBinding((LinearLayout) rootView, btnCopy, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
