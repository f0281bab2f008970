/*
 * Gives typed access to the default mic-seat layout: one owner seat, nine member seats and their
 * container. bind first casts the root to ConstraintLayout, then finds each seat by id in a fixed
 * order. It throws naming the first missing id, and otherwise builds the binding. rootView and
 * rootLayout end up as the same object.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class DefaultMicSeatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because both come from the root that bind received.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  /**
   * mic1 to mic9 are separate fields, not an array. Code that walks over all member seats has to
   * list each one explicitly.
   */
  @NonNull
  public final DefaultMemberSeatView mic1;

  @NonNull
  public final DefaultMemberSeatView mic2;

  @NonNull
  public final DefaultMemberSeatView mic3;

  @NonNull
  public final DefaultMemberSeatView mic4;

  @NonNull
  public final DefaultMemberSeatView mic5;

  @NonNull
  public final DefaultMemberSeatView mic6;

  @NonNull
  public final DefaultMemberSeatView mic7;

  @NonNull
  public final DefaultMemberSeatView mic8;

  @NonNull
  public final DefaultMemberSeatView mic9;

  /**
   * The owner seat has its own view type, DefaultOwnerSeatView, unlike the nine member seats.
   */
  @NonNull
  public final DefaultOwnerSeatView micOwner;

  public DefaultMicSeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout memberSeatsContainer,
      @NonNull DefaultMemberSeatView mic1, @NonNull DefaultMemberSeatView mic2,
      @NonNull DefaultMemberSeatView mic3, @NonNull DefaultMemberSeatView mic4,
      @NonNull DefaultMemberSeatView mic5, @NonNull DefaultMemberSeatView mic6,
      @NonNull DefaultMemberSeatView mic7, @NonNull DefaultMemberSeatView mic8,
      @NonNull DefaultMemberSeatView mic9, @NonNull DefaultOwnerSeatView micOwner) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.memberSeatsContainer = memberSeatsContainer;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micOwner = micOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultMicSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException at once, never the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id is updated before every lookup, so a break leaves it pointing at the view that was not
      // found.
      id = R.id.member_seats_container;
      ConstraintLayout memberSeatsContainer = rootView.findViewById(id);
      if (memberSeatsContainer == null) {
        break missingId;
      }

      id = R.id.mic_1;
      DefaultMemberSeatView mic1 = rootView.findViewById(id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      DefaultMemberSeatView mic2 = rootView.findViewById(id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      DefaultMemberSeatView mic3 = rootView.findViewById(id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      DefaultMemberSeatView mic4 = rootView.findViewById(id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      DefaultMemberSeatView mic5 = rootView.findViewById(id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      DefaultMemberSeatView mic6 = rootView.findViewById(id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      DefaultMemberSeatView mic7 = rootView.findViewById(id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      DefaultMemberSeatView mic8 = rootView.findViewById(id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      DefaultMemberSeatView mic9 = rootView.findViewById(id);
      if (mic9 == null) {
        break missingId;
      }

      // The owner seat is checked last. If it and any member seat are both missing, the member
      // seat's id is the one reported.
      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwner = rootView.findViewById(id);
      if (micOwner == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same reference as rootLayout.
      return new DefaultMicSeatsBinding((ConstraintLayout) rootView, rootLayout, memberSeatsContainer,
          mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, micOwner);
    }
    // For example, if mic_5 is missing, id is R.id.mic_5, and the exception message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
