/*
 * Wraps an already inflated message-list layout whose root is a ConstraintLayout, keeping typed
 * references to its RecyclerView, the tip layouts, the new-message text and the notification image
 * and text so callers avoid repeated lookups. The static bind method searches the given root for
 * each child ID in a fixed order and calls the constructor only if every one is found; getRoot
 * returns the root it was built from.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final ConstraintLayout messageTipLayout;

  @NonNull
  public final TextView newMessageText;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final ConstraintLayout tipTextLayout;

  public RoomMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageRecyclerView, @NonNull ConstraintLayout messageTipLayout,
      @NonNull TextView newMessageText, @NonNull ImageView notificationImage,
      @NonNull TextView notificationText, @NonNull ConstraintLayout tipTextLayout) {
    this.rootView = rootView;
    this.messageRecyclerView = messageRecyclerView;
    this.messageTipLayout = messageTipLayout;
    this.newMessageText = newMessageText;
    this.notificationImage = notificationImage;
    this.notificationText = notificationText;
    this.tipTextLayout = tipTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child by ID in the order below. The first lookup that returns null
   * leaves the labeled block, and id still holds that child's ID, so the thrown message names it.
   * Example: if message_rv is present but message_tip_cl is absent, the error names message_tip_cl
   * and the remaining four IDs are never searched.
   */
  @NonNull
  public static RoomMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_rv;
      RecyclerView messageRecyclerView = rootView.findViewById(id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.message_tip_cl;
      ConstraintLayout messageTipLayout = rootView.findViewById(id);
      if (messageTipLayout == null) {
        break missingId;
      }

      id = R.id.new_message_tv;
      TextView newMessageText = rootView.findViewById(id);
      if (newMessageText == null) {
        break missingId;
      }

      id = R.id.notification_iv;
      ImageView notificationImage = rootView.findViewById(id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_tv;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.tip_tv_cl;
      ConstraintLayout tipTextLayout = rootView.findViewById(id);
      if (tipTextLayout == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new RoomMessageListBinding((ConstraintLayout) rootView, messageRecyclerView,
          messageTipLayout, newMessageText, notificationImage, notificationText, tipTextLayout);
    }
    // Only a break reaches this line. The String local can share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
