/*
 * Binds a seat layout with one owner seat, eight numbered member seats, one more member seat named
 * superMic, and a ConstraintLayout named memberSeatsContainer, all under a ConstraintLayout root.
 * bind casts the root first, then finds each view by id in a fixed order. It builds the binding
 * only if all are found; otherwise it throws naming the first missing id. The fields give callers
 * direct access to the seat views, whose behavior belongs to DefaultMemberSeatView and
 * DefaultOwnerSeatView.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class MicSeatsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the same cast in bind.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout memberSeatsContainer;

  /**
   * mic1 to mic8 are separate fields with no array, so code that walks the seats by number must
   * list each field itself.
   */
  @NonNull public final DefaultMemberSeatView mic1;

  @NonNull public final DefaultMemberSeatView mic2;

  @NonNull public final DefaultMemberSeatView mic3;

  @NonNull public final DefaultMemberSeatView mic4;

  @NonNull public final DefaultMemberSeatView mic5;

  @NonNull public final DefaultMemberSeatView mic6;

  @NonNull public final DefaultMemberSeatView mic7;

  @NonNull public final DefaultMemberSeatView mic8;

  /**
   * This is the only seat typed DefaultOwnerSeatView; the other nine seat fields share
   * DefaultMemberSeatView.
   */
  @NonNull public final DefaultOwnerSeatView micOwner;

  @NonNull public final DefaultMemberSeatView superMic;

  public MicSeatsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout memberSeatsContainer,
      @NonNull DefaultMemberSeatView mic1,
      @NonNull DefaultMemberSeatView mic2,
      @NonNull DefaultMemberSeatView mic3,
      @NonNull DefaultMemberSeatView mic4,
      @NonNull DefaultMemberSeatView mic5,
      @NonNull DefaultMemberSeatView mic6,
      @NonNull DefaultMemberSeatView mic7,
      @NonNull DefaultMemberSeatView mic8,
      @NonNull DefaultOwnerSeatView micOwner,
      @NonNull DefaultMemberSeatView superMic) {
    this.rootView = rootView;
    this.root = root;
    this.memberSeatsContainer = memberSeatsContainer;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.micOwner = micOwner;
    this.superMic = superMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.member_seats_container;
      ConstraintLayout memberSeatsContainer = rootView.findViewById(id);
      if (memberSeatsContainer == null) {
        break missingId;
      }

      id = R.id.mic_1;
      // The generic findViewById returns the requested seat type, so a view of another class under
      // mic_1 throws ClassCastException rather than breaking out.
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

      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwner = rootView.findViewById(id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      // super_mic is checked last, so it is named in the error only when all ten earlier lookups
      // succeeded.
      DefaultMemberSeatView superMic = rootView.findViewById(id);
      if (superMic == null) {
        break missingId;
      }

      return new MicSeatsBinding((ConstraintLayout) rootView, root, memberSeatsContainer, mic1, mic2,
          mic3, mic4, mic5, mic6, mic7, mic8, micOwner, superMic);
    }
    // The id left in id is the one that failed, so the message names that seat's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
