/*
 * Binds a seat layout with twenty seat views under a ConstraintLayout root, plus three inner
 * containers for a host row and member seats. Seventeen seats are member views; three (mic1, mic4
 * and micOwner) are owner-type views. bind casts the root, then finds each container and seat by
 * id in one fixed sequence. The first id that is absent ends the search and is reported in a
 * NullPointerException. On success every reference is passed positionally to the constructor, and
 * the resulting fields never change.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class RoomMicSeatsBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, because bind passes the cast rootView as both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout hostRowLayout;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainerRow;

  /**
   * mic1 and mic4 are DefaultOwnerSeatView, not member views like the other numbered fields. With
   * micOwner that makes three owner-type views, so the seats cannot be handled as one group of a
   * single type.
   */
  @NonNull
  public final DefaultOwnerSeatView mic1;

  /**
   * Fields after mic1 run mic10 to mic19 and then mic2 onward, which is string-sort order. The
   * constructor and bind follow that same order.
   */
  @NonNull
  public final DefaultMemberSeatView mic10;

  @NonNull
  public final DefaultMemberSeatView mic11;

  @NonNull
  public final DefaultMemberSeatView mic12;

  @NonNull
  public final DefaultMemberSeatView mic13;

  @NonNull
  public final DefaultMemberSeatView mic14;

  @NonNull
  public final DefaultMemberSeatView mic15;

  @NonNull
  public final DefaultMemberSeatView mic16;

  @NonNull
  public final DefaultMemberSeatView mic17;

  @NonNull
  public final DefaultMemberSeatView mic18;

  @NonNull
  public final DefaultMemberSeatView mic19;

  @NonNull
  public final DefaultMemberSeatView mic2;

  @NonNull
  public final DefaultMemberSeatView mic3;

  @NonNull
  public final DefaultOwnerSeatView mic4;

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

  @NonNull
  public final DefaultOwnerSeatView micOwner;

  /**
   * Twenty-five parameters, most of one type and in sorted-name order. Passing mic2 where mic10
   * belongs compiles and silently swaps two seats; bind passes them in exactly this order.
   */
  public RoomMicSeatsBinding3(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout hostRowLayout,
      @NonNull ConstraintLayout memberSeatsContainer,
      @NonNull ConstraintLayout memberSeatsContainerRow, @NonNull DefaultOwnerSeatView mic1,
      @NonNull DefaultMemberSeatView mic10, @NonNull DefaultMemberSeatView mic11,
      @NonNull DefaultMemberSeatView mic12, @NonNull DefaultMemberSeatView mic13,
      @NonNull DefaultMemberSeatView mic14, @NonNull DefaultMemberSeatView mic15,
      @NonNull DefaultMemberSeatView mic16, @NonNull DefaultMemberSeatView mic17,
      @NonNull DefaultMemberSeatView mic18, @NonNull DefaultMemberSeatView mic19,
      @NonNull DefaultMemberSeatView mic2, @NonNull DefaultMemberSeatView mic3,
      @NonNull DefaultOwnerSeatView mic4, @NonNull DefaultMemberSeatView mic5,
      @NonNull DefaultMemberSeatView mic6, @NonNull DefaultMemberSeatView mic7,
      @NonNull DefaultMemberSeatView mic8, @NonNull DefaultMemberSeatView mic9,
      @NonNull DefaultOwnerSeatView micOwner) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.hostRowLayout = hostRowLayout;
    this.memberSeatsContainer = memberSeatsContainer;
    this.memberSeatsContainerRow = memberSeatsContainerRow;
    this.mic1 = mic1;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic13 = mic13;
    this.mic14 = mic14;
    this.mic15 = mic15;
    this.mic16 = mic16;
    this.mic17 = mic17;
    this.mic18 = mic18;
    this.mic19 = mic19;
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
    return root;
  }

  @NonNull
  public static RoomMicSeatsBinding3 bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // rather than a missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The three containers are checked before any seat, so a layout missing both
      // member_seats_container and mic_5 reports the container.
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

      // Seat lookups follow the sorted order mic_1, mic_10 to mic_19, mic_2 to mic_9, then
      // mic_owner. If mic_2 and mic_12 were both absent, mic_12 would be reported, because it is
      // searched first.
      id = R.id.mic_1;
      // The result is checked against DefaultOwnerSeatView on assignment. If the view with this id
      // is a member seat, a ClassCastException is thrown here instead of a missing-view error.
      DefaultOwnerSeatView mic1 = rootView.findViewById(id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      DefaultMemberSeatView mic10 = rootView.findViewById(id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      DefaultMemberSeatView mic11 = rootView.findViewById(id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      DefaultMemberSeatView mic12 = rootView.findViewById(id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_13;
      DefaultMemberSeatView mic13 = rootView.findViewById(id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      DefaultMemberSeatView mic14 = rootView.findViewById(id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      DefaultMemberSeatView mic15 = rootView.findViewById(id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_16;
      DefaultMemberSeatView mic16 = rootView.findViewById(id);
      if (mic16 == null) {
        break missingId;
      }

      id = R.id.mic_17;
      DefaultMemberSeatView mic17 = rootView.findViewById(id);
      if (mic17 == null) {
        break missingId;
      }

      id = R.id.mic_18;
      DefaultMemberSeatView mic18 = rootView.findViewById(id);
      if (mic18 == null) {
        break missingId;
      }

      id = R.id.mic_19;
      DefaultMemberSeatView mic19 = rootView.findViewById(id);
      if (mic19 == null) {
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

      // Another owner-type lookup placed among member seats; the same type rule as for mic_1
      // applies.
      id = R.id.mic_4;
      DefaultOwnerSeatView mic4 = rootView.findViewById(id);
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

      // Arguments match the constructor's parameter order one for one. Since many share a type,
      // the compiler catches a wrong count but not a swap.
      return new RoomMicSeatsBinding3((ConstraintLayout) rootView, rootLayout, hostRowLayout,
          memberSeatsContainer, memberSeatsContainerRow, mic1, mic10, mic11, mic12, mic13, mic14,
          mic15, mic16, mic17, mic18, mic19, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9,
          micOwner);
    }
    // id still holds the lookup that returned null, because every failure breaks out right after
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
