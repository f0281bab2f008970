/*
 * Binds a ConstraintLayout that holds a FragmentContainerView for seats. bind looks up
 * fragment_container_seats and throws with its name if that view is missing.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class SeatsFragmentBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * This is found under id fragment_container_seats, which does not match the field name.
   */
  @NonNull public final FragmentContainerView seatsContainer;

  public SeatsFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull FragmentContainerView seatsContainer) {
    this.rootView = rootView;
    this.seatsContainer = seatsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_seats;
      FragmentContainerView seatsContainer = rootView.findViewById(id);
      if (seatsContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the container is found, so a wrong root
      // type throws ClassCastException here.
      return new SeatsFragmentBinding((ConstraintLayout) rootView, seatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
