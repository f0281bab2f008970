/*
 * Binds a time item layout from room_calculator_time_item that holds one TextView, time_tv.
 * inflate creates the layout, and bind finds the text view or throws naming time_tv.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

/** A view binding for {@code room_calculator_time_item.xml}. */
public final class TimeItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView timeTv;

  public TimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the item layout params derived from parent.
    View root = inflater.inflate(R.layout.room_calculator_time_item, parent, false);
    // Passing a null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookup; a different root type throws
      // ClassCastException.
      return new TimeItemBinding((ConstraintLayout) rootView, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
