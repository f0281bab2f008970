/*
 * Wraps an already inflated row of seats whose root is a LinearLayout, exposing ten seat views and
 * the root itself as final fields. bind finds each seat by id under the given root and passes them
 * to the constructor. It throws a NullPointerException carrying the resource name of the first id
 * it cannot resolve. Two seats, mic5Seat and micOwnerSeat, are typed DefaultOwnerSeatView;
 * mic1Seat through mic4Seat and mic6Seat through mic9Seat are DefaultMemberSeatView.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class MicSeatRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DefaultMemberSeatView mic1Seat;

  @NonNull
  public final DefaultMemberSeatView mic2Seat;

  @NonNull
  public final DefaultMemberSeatView mic3Seat;

  @NonNull
  public final DefaultMemberSeatView mic4Seat;

  @NonNull
  public final DefaultOwnerSeatView mic5Seat;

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
   * Holds the same LinearLayout as root, since bind derives both from one rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * rootLayout is the second parameter although its field is declared last. The order of the
   * assignments below has no effect, because each one sets an independent field.
   */
  public MicSeatRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull DefaultMemberSeatView mic1Seat,
      @NonNull DefaultMemberSeatView mic2Seat, @NonNull DefaultMemberSeatView mic3Seat,
      @NonNull DefaultMemberSeatView mic4Seat, @NonNull DefaultOwnerSeatView mic5Seat,
      @NonNull DefaultMemberSeatView mic6Seat, @NonNull DefaultMemberSeatView mic7Seat,
      @NonNull DefaultMemberSeatView mic8Seat, @NonNull DefaultMemberSeatView mic9Seat,
      @NonNull DefaultOwnerSeatView micOwnerSeat) {
    this.root = root;
    this.mic1Seat = mic1Seat;
    this.mic2Seat = mic2Seat;
    this.mic3Seat = mic3Seat;
    this.mic4Seat = mic4Seat;
    this.mic5Seat = mic5Seat;
    this.mic6Seat = mic6Seat;
    this.mic7Seat = mic7Seat;
    this.mic8Seat = mic8Seat;
    this.mic9Seat = mic9Seat;
    this.micOwnerSeat = micOwnerSeat;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MicSeatRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any seat is
      // looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.mic_1;
      DefaultMemberSeatView mic1Seat = rootView.findViewById(id);
      if (mic1Seat == null) {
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

      id = R.id.mic_4;
      DefaultMemberSeatView mic4Seat = rootView.findViewById(id);
      if (mic4Seat == null) {
        break missingId;
      }

      // mic_5 is the one numbered seat fetched as DefaultOwnerSeatView. A view of another type
      // under this id throws ClassCastException rather than taking the missing-view break.
      id = R.id.mic_5;
      DefaultOwnerSeatView mic5Seat = rootView.findViewById(id);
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

      // Last lookup: if all nine numbered seats were found but mic_owner is absent, the error
      // reports mic_owner. Any earlier gap is reported first.
      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwnerSeat = rootView.findViewById(id);
      if (micOwnerSeat == null) {
        break missingId;
      }

      // The cast root and rootLayout are the same view.
      return new MicSeatRowBinding((LinearLayout) rootView, rootLayout, mic1Seat, mic2Seat,
          mic3Seat, mic4Seat, mic5Seat, mic6Seat, mic7Seat, mic8Seat, mic9Seat, micOwnerSeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
