/*
 * Binds the seat application panel on a ConstraintLayout root: a title layout and text, an invite
 * layout and text, an add icon, an empty-state LinearLayoutCompat, a RecyclerView, the
 * me_apply_seat_tv text and a nested SeatApplyItemBinding for me_seat_view. bind checks the nine
 * child IDs in sequence and builds the nested binding as soon as its view is found. It constructs
 * the holder only if all nine are present; otherwise it throws naming the first missing ID.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomSeatApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final AppCompatTextView inviteText;

  @NonNull
  public final AppCompatTextView meApplySeatText;

  /**
   * This is a nested binding, not a view. SeatApplyItemBinding.bind builds it from the view found
   * under me_seat_view.
   */
  @NonNull
  public final SeatApplyItemBinding meSeatBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public RoomSeatApplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImage,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull ConstraintLayout inviteLayout,
      @NonNull AppCompatTextView inviteText, @NonNull AppCompatTextView meApplySeatText,
      @NonNull SeatApplyItemBinding meSeatBinding, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.emptyLayout = emptyLayout;
    this.inviteLayout = inviteLayout;
    this.inviteText = inviteText;
    this.meApplySeatText = meApplySeatText;
    this.meSeatBinding = meSeatBinding;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks IDs from add_iv to title_tv, and any null result breaks out with id left at that child.
   * Example: if title_cl is missing, the first seven lookups and the nested bind have already run.
   * The break skips title_tv, and the message names title_cl.
   */
  @NonNull
  public static RoomSeatApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_iv;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayoutCompat emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.invite_cl;
      ConstraintLayout inviteLayout = rootView.findViewById(id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      AppCompatTextView inviteText = rootView.findViewById(id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.me_apply_seat_tv;
      AppCompatTextView meApplySeatText = rootView.findViewById(id);
      if (meApplySeatText == null) {
        break missingId;
      }

      id = R.id.me_seat_view;
      // Looked up as a plain View; only its presence is checked here before it is passed to
      // SeatApplyItemBinding.bind.
      View meSeatView = rootView.findViewById(id);
      if (meSeatView == null) {
        break missingId;
      }
      // Runs mid-search, so any exception from this nested bind comes before the rv, title_cl and
      // title_tv checks.
      SeatApplyItemBinding meSeatBinding = SeatApplyItemBinding.bind(meSeatView);

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException
      // instead of the missing-view error.
      return new RoomSeatApplyBinding((ConstraintLayout) rootView, addImage, emptyLayout,
          inviteLayout, inviteText, meApplySeatText, meSeatBinding, recyclerView, titleLayout,
          titleText);
    }
    // Only a break reaches this point; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
