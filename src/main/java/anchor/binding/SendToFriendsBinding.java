/*
 * Holds the views of a send-to-friends panel: close and send controls, an input field, a friend
 * list and two titles. No inflate method is provided here, so bind resolves all six children by id
 * under a ConstraintLayout root the caller already has, then builds a holder of final fields. If
 * any id resolves to null, the lookup stops there and a NullPointerException names that id.
 */
package anchor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.anchor.R;

public final class SendToFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final CommonButton btnSend;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * The list is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSendToFriends;

  @NonNull
  public final AppCompatTextView tvSendTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SendToFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull CommonButton btnSend,
      @NonNull AppCompatEditText etInput, @NonNull RecyclerView rvSendToFriends,
      @NonNull AppCompatTextView tvSendTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.rvSendToFriends = rvSendToFriends;
    this.tvSendTitle = tvSendTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendToFriendsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run btn_close, btn_send, et_input, rv_send_to_friends, tv_send_title, tv_title. Each
    // step assigns id before searching, so after a break id still points at the failed lookup.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CommonButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rv_send_to_friends;
      RecyclerView rvSendToFriends = rootView.findViewById(id);
      if (rvSendToFriends == null) {
        break missingId;
      }

      id = R.id.tv_send_title;
      AppCompatTextView tvSendTitle = rootView.findViewById(id);
      if (tvSendTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvSendTitle and tvTitle share a type, so their argument positions must match the
      // constructor, or the two titles end up swapped without a compile error.
      return new SendToFriendsBinding((ConstraintLayout) rootView, btnClose, btnSend, etInput,
          rvSendToFriends, tvSendTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
