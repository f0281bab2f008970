/*
 * Binds an input box layout: a text view under input_box and an operate box, both under a
 * ConstraintLayout root. Only bind is offered, so the caller supplies an inflated root. bind
 * resolves both children by id and throws a NullPointerException naming the first missing one.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.OperateBox;
import com.calviren.misu.room.R;

public final class InputBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView inputBox;

  @NonNull
  public final OperateBox operateBox;

  public InputBoxBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView inputBox,
      @NonNull OperateBox operateBox) {
    this.root = root;
    this.inputBox = inputBox;
    this.operateBox = operateBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // input_box is cast to AppCompatTextView, so a view of an unrelated type under this id fails
      // the cast instead of producing the missing-id error.
      id = R.id.input_box;
      AppCompatTextView inputBox = (AppCompatTextView) rootView.findViewById(id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.operate_box;
      OperateBox operateBox = (OperateBox) rootView.findViewById(id);
      if (operateBox == null) {
        break missingId;
      }

      return new InputBoxBinding((ConstraintLayout) rootView, inputBox, operateBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
