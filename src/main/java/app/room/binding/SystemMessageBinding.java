/*
 * Inflates the room_item_message_system layout and binds its msg text view alongside the
 * ConstraintLayout root. inflate always ends in bind, which throws a NullPointerException naming
 * msg when that view is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class SystemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView msg;

  public SystemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params built from that parent
   * without adding it; true also adds it and then needs a non-null parent.
   */
  @NonNull
  public static SystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.room_item_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMessageBinding bind(@NonNull View rootView) {
    // The id of the lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.msg;
      AppCompatTextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      return new SystemMessageBinding((ConstraintLayout) rootView, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
