/*
 * Wraps an already inflated seat grid whose root is a ConstraintLayout, exposing a host row
 * container, two member seat containers and fifteen seat views as final fields. bind looks up
 * every child by id beneath the given root and passes them, together with the root, to the
 * constructor. Any absent id ends the lookup and raises a NullPointerException naming it. The seat
 * fields mix two view types: mic1Seat, mic4Seat and micOwnerSeat are DefaultOwnerSeatView, and the
 * other twelve are DefaultMemberSeatView.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class MicSeatGridBinding implements ViewBinding {
  /**
   * The view that bind received; rootLayout refers to this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout hostRowLayout;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainerRow;

  /**
   * Same object as root, kept as a separate field, because bind builds both from the one rootView
   * it is given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DefaultOwnerSeatView mic1Seat;

  @NonNull
  public final DefaultMemberSeatView mic10Seat;

  @NonNull
  public final DefaultMemberSeatView mic11Seat;

  @NonNull
  public final DefaultMemberSeatView mic12Seat;

  @NonNull
  public final DefaultMemberSeatView mic13Seat;

  @NonNull
  public final DefaultMemberSeatView mic14Seat;

  @NonNull
  public final DefaultMemberSeatView mic2Seat;

  @NonNull
  public final DefaultMemberSeatView mic3Seat;

  @NonNull
  public final DefaultOwnerSeatView mic4Seat;

  @NonNull
  public final DefaultMemberSeatView mic5Seat;

  @NonNull
  public final DefaultMemberSeatView mic6Seat;

  @NonNull
  public final DefaultMemberSeatView mic7Seat;

  @NonNull
  public final DefaultMemberSeatView mic8Seat;

  @NonNull
  public final DefaultMemberSeatView mic9Seat;

  @NonNull
  public final DefaultOwnerSeatView micOwnerSeat;

  /**
   * Parameter order differs from field order: rootLayout comes second, right after root, so
   * positional calls must follow this signature rather than the field list.
   */
  public MicSeatGridBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout hostRowLayout,
      @NonNull ConstraintLayout memberSeatsContainer,
      @NonNull ConstraintLayout memberSeatsContainerRow,
      @NonNull DefaultOwnerSeatView mic1Seat, @NonNull DefaultMemberSeatView mic10Seat,
      @NonNull DefaultMemberSeatView mic11Seat, @NonNull DefaultMemberSeatView mic12Seat,
      @NonNull DefaultMemberSeatView mic13Seat, @NonNull DefaultMemberSeatView mic14Seat,
      @NonNull DefaultMemberSeatView mic2Seat, @NonNull DefaultMemberSeatView mic3Seat,
      @NonNull DefaultOwnerSeatView mic4Seat, @NonNull DefaultMemberSeatView mic5Seat,
      @NonNull DefaultMemberSeatView mic6Seat, @NonNull DefaultMemberSeatView mic7Seat,
      @NonNull DefaultMemberSeatView mic8Seat, @NonNull DefaultMemberSeatView mic9Seat,
      @NonNull DefaultOwnerSeatView micOwnerSeat) {
    this.root = root;
    this.hostRowLayout = hostRowLayout;
    this.memberSeatsContainer = memberSeatsContainer;
    this.memberSeatsContainerRow = memberSeatsContainerRow;
    this.rootLayout = rootLayout;
    this.mic1Seat = mic1Seat;
    this.mic10Seat = mic10Seat;
    this.mic11Seat = mic11Seat;
    this.mic12Seat = mic12Seat;
    this.mic13Seat = mic13Seat;
    this.mic14Seat = mic14Seat;
    this.mic2Seat = mic2Seat;
    this.mic3Seat = mic3Seat;
    this.mic4Seat = mic4Seat;
    this.mic5Seat = mic5Seat;
    this.mic6Seat = mic6Seat;
    this.mic7Seat = mic7Seat;
    this.mic8Seat = mic8Seat;
    this.mic9Seat = mic9Seat;
    this.micOwnerSeat = micOwnerSeat;
  }

  /**
   * Returns root, the top view of the grid, which is also what rootLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MicSeatGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.host_row_cl;
      ConstraintLayout hostRowLayout = rootView.findViewById(id);
      if (hostRowLayout == null) {
        break missingId;
      }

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

      // findViewById returns whatever type the assignment asks for, so if the view under mic_1 is
      // not a DefaultOwnerSeatView the assignment throws ClassCastException instead of taking the
      // missing-view path. The same holds for every typed lookup here.
      id = R.id.mic_1;
      DefaultOwnerSeatView mic1Seat = rootView.findViewById(id);
      if (mic1Seat == null) {
        break missingId;
      }

      // Ids are checked in this order, so mic_10 through mic_14 come before mic_2. When mic_2 and
      // mic_12 are both absent, the error names mic_12.
      id = R.id.mic_10;
      DefaultMemberSeatView mic10Seat = rootView.findViewById(id);
      if (mic10Seat == null) {
        break missingId;
      }

      id = R.id.mic_11;
      DefaultMemberSeatView mic11Seat = rootView.findViewById(id);
      if (mic11Seat == null) {
        break missingId;
      }

      id = R.id.mic_12;
      DefaultMemberSeatView mic12Seat = rootView.findViewById(id);
      if (mic12Seat == null) {
        break missingId;
      }

      id = R.id.mic_13;
      DefaultMemberSeatView mic13Seat = rootView.findViewById(id);
      if (mic13Seat == null) {
        break missingId;
      }

      id = R.id.mic_14;
      DefaultMemberSeatView mic14Seat = rootView.findViewById(id);
      if (mic14Seat == null) {
        break missingId;
      }

      id = R.id.mic_2;
      DefaultMemberSeatView mic2Seat = rootView.findViewById(id);
      if (mic2Seat == null) {
        break missingId;
      }

      id = R.id.mic_3;
      DefaultMemberSeatView mic3Seat = rootView.findViewById(id);
      if (mic3Seat == null) {
        break missingId;
      }

      // mic_4 is looked up as an owner-type seat, unlike its neighbours mic_3 and mic_5.
      id = R.id.mic_4;
      DefaultOwnerSeatView mic4Seat = rootView.findViewById(id);
      if (mic4Seat == null) {
        break missingId;
      }

      id = R.id.mic_5;
      DefaultMemberSeatView mic5Seat = rootView.findViewById(id);
      if (mic5Seat == null) {
        break missingId;
      }

      id = R.id.mic_6;
      DefaultMemberSeatView mic6Seat = rootView.findViewById(id);
      if (mic6Seat == null) {
        break missingId;
      }

      id = R.id.mic_7;
      DefaultMemberSeatView mic7Seat = rootView.findViewById(id);
      if (mic7Seat == null) {
        break missingId;
      }

      id = R.id.mic_8;
      DefaultMemberSeatView mic8Seat = rootView.findViewById(id);
      if (mic8Seat == null) {
        break missingId;
      }

      id = R.id.mic_9;
      DefaultMemberSeatView mic9Seat = rootView.findViewById(id);
      if (mic9Seat == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwnerSeat = rootView.findViewById(id);
      if (micOwnerSeat == null) {
        break missingId;
      }

      // rootView is passed twice, once cast for root and once as the rootLayout already cast
      // above, so both fields hold the same view.
      return new MicSeatGridBinding((ConstraintLayout) rootView, rootLayout, hostRowLayout,
          memberSeatsContainer, memberSeatsContainerRow, mic1Seat, mic10Seat, mic11Seat,
          mic12Seat, mic13Seat, mic14Seat, mic2Seat, mic3Seat, mic4Seat, mic5Seat, mic6Seat,
          mic7Seat, mic8Seat, mic9Seat, micOwnerSeat);
    }
    // Reached only through a break above, with id holding the first id that findViewById could not
    // resolve; its name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
