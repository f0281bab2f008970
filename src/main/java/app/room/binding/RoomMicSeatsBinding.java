/*
 * Binds an existing seat layout: the root, two container layouts, ten member seat views and one
 * owner seat view, each exposed as a final field. Callers pass the root to bind, since no inflate
 * is offered. bind casts the root first, then resolves the remaining 13 children by ID in a fixed
 * order. It throws a NullPointerException naming the first ID it cannot find; if the root is not a
 * ConstraintLayout, it throws ClassCastException before any lookup runs.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class RoomMicSeatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind stores the cast root here rather than finding a
   * child by ID.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainerRow;

  /**
   * The ten member seats are declared in lexical order, so mic10 sits between mic1 and mic2. By
   * number, they map to IDs mic_1 to mic_10.
   */
  @NonNull
  public final DefaultMemberSeatView mic1;

  @NonNull
  public final DefaultMemberSeatView mic10;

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
   * The only seat of type DefaultOwnerSeatView, bound from mic_owner.
   */
  @NonNull
  public final DefaultOwnerSeatView micOwner;

  /**
   * Parameters keep the same lexical seat order as the fields. Callers building this directly must
   * pass mic10 second among the seats.
   */
  public RoomMicSeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout memberSeatsContainer,
      @NonNull ConstraintLayout memberSeatsContainerRow, @NonNull DefaultMemberSeatView mic1,
      @NonNull DefaultMemberSeatView mic10, @NonNull DefaultMemberSeatView mic2,
      @NonNull DefaultMemberSeatView mic3, @NonNull DefaultMemberSeatView mic4,
      @NonNull DefaultMemberSeatView mic5, @NonNull DefaultMemberSeatView mic6,
      @NonNull DefaultMemberSeatView mic7, @NonNull DefaultMemberSeatView mic8,
      @NonNull DefaultMemberSeatView mic9, @NonNull DefaultOwnerSeatView micOwner) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.memberSeatsContainer = memberSeatsContainer;
    this.memberSeatsContainerRow = memberSeatsContainerRow;
    this.mic1 = mic1;
    this.mic10 = mic10;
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
  public static RoomMicSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails here with
      // ClassCastException, whatever children are present.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.member_seats_container;
      ConstraintLayout memberSeatsContainer = rootView.findViewById(id);
      if (memberSeatsContainer == null) {
        break missingId;
      }

      id = R.id.member_seats_container_row;
      ConstraintLayout memberSeatsContainerRow = rootView.findViewById(id);
      if (memberSeatsContainerRow == null) {
        break missingId;
      }

      // Seats are looked up in lexical order too. With mic_2 and mic_10 both absent, the error
      // names mic_10, since it is tried right after mic_1.
      id = R.id.mic_1;
      DefaultMemberSeatView mic1 = rootView.findViewById(id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      DefaultMemberSeatView mic10 = rootView.findViewById(id);
      if (mic10 == null) {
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

      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwner = rootView.findViewById(id);
      if (micOwner == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootContainer, so both fields hold one
      // reference.
      return new RoomMicSeatsBinding((ConstraintLayout) rootView, rootContainer,
          memberSeatsContainer, memberSeatsContainerRow, mic1, mic10, mic2, mic3, mic4, mic5, mic6,
          mic7, mic8, mic9, micOwner);
    }
    // Only reachable by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
