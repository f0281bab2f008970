/*
 * Gives typed access to the profile screen's views: a bottom bar with chat and follow areas, a
 * gift icon, a top bar and the main RecyclerView, all under a ConstraintLayout root. Only bind is
 * offered, so the caller supplies an already inflated root. bind looks up nine children by ID in a
 * fixed order and fails fast on the first one it cannot find. The resulting fields are final, so
 * one binding stays tied to one view tree, and a new tree needs a new bind call.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.profile.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOpLayout;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final RecyclerView profileRecyclerView;

  public ProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOpLayout, @NonNull ConstraintLayout chatLayout,
      @NonNull ImageView chatIcon, @NonNull AppCompatTextView chatText,
      @NonNull CommonTopBar topBar, @NonNull ConstraintLayout followLayout,
      @NonNull AppCompatTextView followText, @NonNull ImageView giftIcon,
      @NonNull RecyclerView profileRecyclerView) {
    this.rootView = rootView;
    this.bottomOpLayout = bottomOpLayout;
    this.chatLayout = chatLayout;
    this.chatIcon = chatIcon;
    this.chatText = chatText;
    this.topBar = topBar;
    this.followLayout = followLayout;
    this.followText = followText;
    this.giftIcon = giftIcon;
    this.profileRecyclerView = profileRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below stores its ID in id before calling findViewById, which searches the root
    // and all its descendants. A null result breaks out of this block with id still set, so only
    // the first absent view is reported even if several are missing.
    missingId: {
      id = R.id.bottom_op_layout;
      ConstraintLayout bottomOpLayout = rootView.findViewById(id);
      if (bottomOpLayout == null) {
        break missingId;
      }

      id = R.id.chat_cl;
      ConstraintLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = rootView.findViewById(id);
      if (chatIcon == null) {
        break missingId;
      }

      // IDs in this layout mix naming styles (chat_cl, chatTv, followCl). Each ID must match the
      // layout exactly, while the Java field name can differ from it.
      id = R.id.chatTv;
      AppCompatTextView chatText = rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.common_top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.followCl;
      ConstraintLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followTv;
      AppCompatTextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.profile_rv;
      RecyclerView profileRecyclerView = rootView.findViewById(id);
      if (profileRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this throws ClassCastException if the caller
      // passed a root of another type.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, bottomOpLayout, chatLayout,
          chatIcon, chatText, topBar, followLayout, followText, giftIcon, profileRecyclerView);
    }
    // Converts the failing ID to its resource name for the message. The failure is reported as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
