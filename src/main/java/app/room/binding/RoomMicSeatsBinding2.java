/*
 * Gives typed access to a mic seat layout with an owner seat, two more DefaultOwnerSeatView views
 * under invisible_mic ids, twelve member seats and several ConstraintLayouts. bind takes an
 * inflated root and first casts it to ConstraintLayout to serve as container. It then finds the
 * other eighteen views by id, stopping at the first one that is absent. On success the constructor
 * stores every reference in a public final field, with root and container pointing at the same
 * object.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.micseat.defaults.DefaultMemberSeatView;
import com.calviren.misu.room.micseat.defaults.DefaultOwnerSeatView;

/**
 * Seat fields are numbered 1 to 12 in their names. The pairing of id mic_N with field micSeatN is
 * kept by name in bind and in the constructor, not by argument position.
 */
public final class RoomMicSeatsBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object as root.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout hostRow;
    /**
     * Typed as DefaultOwnerSeatView, the same type as ownerSeat, not as a member seat.
     */
    @NonNull
    public final DefaultOwnerSeatView invisibleMic1;
    @NonNull
    public final DefaultOwnerSeatView invisibleMic3;
    @NonNull
    public final ConstraintLayout seatsContainer;
    @NonNull
    public final ConstraintLayout seatsContainerRow;
    @NonNull
    public final DefaultMemberSeatView micSeat1;
    @NonNull
    public final DefaultMemberSeatView micSeat2;
    @NonNull
    public final DefaultMemberSeatView micSeat3;
    @NonNull
    public final DefaultMemberSeatView micSeat4;
    @NonNull
    public final DefaultMemberSeatView micSeat5;
    @NonNull
    public final DefaultMemberSeatView micSeat6;
    @NonNull
    public final DefaultMemberSeatView micSeat7;
    @NonNull
    public final DefaultMemberSeatView micSeat8;
    @NonNull
    public final DefaultMemberSeatView micSeat9;
    @NonNull
    public final DefaultMemberSeatView micSeat10;
    @NonNull
    public final DefaultMemberSeatView micSeat11;
    @NonNull
    public final DefaultMemberSeatView micSeat12;
    /**
     * Found last in bind, under mic_owner, after all twelve member seats.
     */
    @NonNull
    public final DefaultOwnerSeatView ownerSeat;

    /**
     * Seat parameters come in the order micSeat1, micSeat10, micSeat11, micSeat12, then micSeat2
     * through micSeat9, which is not numeric. The assignments below pair each field with the
     * parameter of the same name. A direct caller must follow this order, or seats end up in the
     * wrong fields.
     */
    public RoomMicSeatsBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                @NonNull ConstraintLayout hostRow, @NonNull DefaultOwnerSeatView invisibleMic1,
                                @NonNull DefaultOwnerSeatView invisibleMic3, @NonNull ConstraintLayout seatsContainer,
                                @NonNull ConstraintLayout seatsContainerRow, @NonNull DefaultMemberSeatView micSeat1,
                                @NonNull DefaultMemberSeatView micSeat10, @NonNull DefaultMemberSeatView micSeat11,
                                @NonNull DefaultMemberSeatView micSeat12, @NonNull DefaultMemberSeatView micSeat2,
                                @NonNull DefaultMemberSeatView micSeat3, @NonNull DefaultMemberSeatView micSeat4,
                                @NonNull DefaultMemberSeatView micSeat5, @NonNull DefaultMemberSeatView micSeat6,
                                @NonNull DefaultMemberSeatView micSeat7, @NonNull DefaultMemberSeatView micSeat8,
                                @NonNull DefaultMemberSeatView micSeat9,
                                @NonNull DefaultOwnerSeatView ownerSeat) {
        this.root = rootView;
        this.container = container;
        this.hostRow = hostRow;
        this.invisibleMic1 = invisibleMic1;
        this.invisibleMic3 = invisibleMic3;
        this.seatsContainer = seatsContainer;
        this.seatsContainerRow = seatsContainerRow;
        // The fields are assigned in numeric order while the parameters above are not. Each line
        // matches a field to the parameter with the same name.
        this.micSeat1 = micSeat1;
        this.micSeat2 = micSeat2;
        this.micSeat3 = micSeat3;
        this.micSeat4 = micSeat4;
        this.micSeat5 = micSeat5;
        this.micSeat6 = micSeat6;
        this.micSeat7 = micSeat7;
        this.micSeat8 = micSeat8;
        this.micSeat9 = micSeat9;
        this.micSeat10 = micSeat10;
        this.micSeat11 = micSeat11;
        this.micSeat12 = micSeat12;
        this.ownerSeat = ownerSeat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups follow the id names sorted as text, so mic_10 to mic_12 are checked before mic_2.
     * When several seats are missing, the first in that order is reported. For example, with mic_2
     * and mic_11 both absent, the exception names mic_11.
     */
    @NonNull
    public static RoomMicSeatsBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.host_row_cl;
            ConstraintLayout hostRow = rootView.findViewById(id);
            if (hostRow == null) {
                break missingId;
            }

            id = R.id.invisible_mic_1;
            DefaultOwnerSeatView invisibleMic1 = rootView.findViewById(id);
            if (invisibleMic1 == null) {
                break missingId;
            }

            id = R.id.invisible_mic_3;
            DefaultOwnerSeatView invisibleMic3 = rootView.findViewById(id);
            if (invisibleMic3 == null) {
                break missingId;
            }

            id = R.id.member_seats_container;
            ConstraintLayout seatsContainer = rootView.findViewById(id);
            if (seatsContainer == null) {
                break missingId;
            }

            id = R.id.member_seats_container_row;
            ConstraintLayout seatsContainerRow = rootView.findViewById(id);
            if (seatsContainerRow == null) {
                break missingId;
            }

            id = R.id.mic_1;
            DefaultMemberSeatView micSeat1 = rootView.findViewById(id);
            if (micSeat1 == null) {
                break missingId;
            }

            id = R.id.mic_10;
            DefaultMemberSeatView micSeat10 = rootView.findViewById(id);
            if (micSeat10 == null) {
                break missingId;
            }

            id = R.id.mic_11;
            DefaultMemberSeatView micSeat11 = rootView.findViewById(id);
            if (micSeat11 == null) {
                break missingId;
            }

            id = R.id.mic_12;
            DefaultMemberSeatView micSeat12 = rootView.findViewById(id);
            if (micSeat12 == null) {
                break missingId;
            }

            id = R.id.mic_2;
            DefaultMemberSeatView micSeat2 = rootView.findViewById(id);
            if (micSeat2 == null) {
                break missingId;
            }

            id = R.id.mic_3;
            DefaultMemberSeatView micSeat3 = rootView.findViewById(id);
            if (micSeat3 == null) {
                break missingId;
            }

            id = R.id.mic_4;
            DefaultMemberSeatView micSeat4 = rootView.findViewById(id);
            if (micSeat4 == null) {
                break missingId;
            }

            id = R.id.mic_5;
            DefaultMemberSeatView micSeat5 = rootView.findViewById(id);
            if (micSeat5 == null) {
                break missingId;
            }

            id = R.id.mic_6;
            DefaultMemberSeatView micSeat6 = rootView.findViewById(id);
            if (micSeat6 == null) {
                break missingId;
            }

            id = R.id.mic_7;
            DefaultMemberSeatView micSeat7 = rootView.findViewById(id);
            if (micSeat7 == null) {
                break missingId;
            }

            id = R.id.mic_8;
            DefaultMemberSeatView micSeat8 = rootView.findViewById(id);
            if (micSeat8 == null) {
                break missingId;
            }

            id = R.id.mic_9;
            DefaultMemberSeatView micSeat9 = rootView.findViewById(id);
            if (micSeat9 == null) {
                break missingId;
            }

            id = R.id.mic_owner;
            DefaultOwnerSeatView ownerSeat = rootView.findViewById(id);
            if (ownerSeat == null) {
                break missingId;
            }

            // rootView is cast again here and passed as root, while container holds the earlier
            // cast of the same view.
            return new RoomMicSeatsBinding2((ConstraintLayout) rootView, container, hostRow,
                    invisibleMic1, invisibleMic3, seatsContainer, seatsContainerRow, micSeat1, micSeat10,
                    micSeat11, micSeat12, micSeat2, micSeat3, micSeat4, micSeat5, micSeat6, micSeat7,
                    micSeat8, micSeat9, ownerSeat);
        }
        // The reported name belongs to the id assigned just before the failed lookup. The seat
        // named in the message is therefore the first missing one in text order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
