/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root; no child views are
 * looked up.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class SendGiftListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public SendGiftListBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SendGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_activity_room_send_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftListBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with a message for a null root despite the
    // annotation. The cast below is the only other step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SendGiftListBinding((ConstraintLayout) rootView);
  }
}
