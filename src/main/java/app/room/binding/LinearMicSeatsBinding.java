/*
 * Holds direct references to the seat views of a linear layout: eight member seats, two owner-type
 * seats (micOwner and superMic) and the root. bind is the only way in. It casts the given view to
 * LinearLayout and looks each seat up by id beneath it. It then either builds the binding or
 * throws, naming the first id not found. Callers read the final fields instead of searching the
 * tree again, and nothing here changes after construction.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

public final class LinearMicSeatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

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
  public final DefaultOwnerSeatView micOwner;

  @NonNull
  public final DefaultOwnerSeatView superMic;

  /**
   * Parameters are positional and eight of them share one type, so passing seats out of order
   * compiles but wires the wrong views. bind passes them in field order.
   */
  public LinearMicSeatsBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull DefaultMemberSeatView mic1, @NonNull DefaultMemberSeatView mic2,
      @NonNull DefaultMemberSeatView mic3, @NonNull DefaultMemberSeatView mic4,
      @NonNull DefaultMemberSeatView mic5, @NonNull DefaultMemberSeatView mic6,
      @NonNull DefaultMemberSeatView mic7, @NonNull DefaultMemberSeatView mic8,
      @NonNull DefaultOwnerSeatView micOwner, @NonNull DefaultOwnerSeatView superMic) {
    this.root = root;
    this.rootLayout = rootLayout;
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
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearMicSeatsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with a missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups run mic_1 through mic_8, then mic_owner, then super_mic. The first null stops the
      // chain, so if mic_3 and mic_owner were both absent, only mic_3 would be reported.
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

      id = R.id.mic_owner;
      DefaultOwnerSeatView micOwner = rootView.findViewById(id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      DefaultOwnerSeatView superMic = rootView.findViewById(id);
      if (superMic == null) {
        break missingId;
      }

      return new LinearMicSeatsBinding((LinearLayout) rootView, rootLayout, mic1, mic2, mic3, mic4,
          mic5, mic6, mic7, mic8, micOwner, superMic);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that integer into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
