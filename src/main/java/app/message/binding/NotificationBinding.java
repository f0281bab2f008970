/*
 * Exposes the eleven child views of a message screen layout, including a SmartRefreshLayout and a
 * RecyclerView, together with its ConstraintLayout root. bind resolves each child by ID in a fixed
 * order and throws naming the first absent ID. Otherwise it builds the object around the root. The
 * caller provides an already inflated root, since no inflate method is offered.
 */
package app.message.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.message.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOpen;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivCleanUp;

  /**
   * Typed as plain ImageView, so any ImageView subclass carrying this ID satisfies bind.
   */
  @NonNull
  public final ImageView ivNotificationClose;

  @NonNull
  public final ImageView ivNotificationIc;

  /**
   * Found by ID like the others, so it is a separate reference from rootView. The exception is
   * when the root itself carries message_cl_root, because findViewById also checks the view it is
   * called on.
   */
  @NonNull
  public final ConstraintLayout messageClRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOpenNotification;

  /**
   * Stores the twelve references as given with no checks; bind is what ensures none is null.
   */
  public NotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOpen, @NonNull ConstraintLayout clNotification,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageView ivCleanUp,
      @NonNull ImageView ivNotificationClose, @NonNull ImageView ivNotificationIc,
      @NonNull ConstraintLayout messageClRoot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvChatList, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView tvOpenNotification) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.clNotification = clNotification;
    this.ivChat = ivChat;
    this.ivCleanUp = ivCleanUp;
    this.ivNotificationClose = ivNotificationClose;
    this.ivNotificationIc = ivNotificationIc;
    this.messageClRoot = messageClRoot;
    this.refreshLayout = refreshLayout;
    this.rvChatList = rvChatList;
    this.tvMessage = tvMessage;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that a break leaves it pointing at the ID that failed.
    int id;
    missingId: {
      id = R.id.btn_open;
      AppCompatTextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cl_notification;
      ConstraintLayout clNotification = rootView.findViewById(id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      AppCompatImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_clean_up;
      AppCompatImageView ivCleanUp = rootView.findViewById(id);
      if (ivCleanUp == null) {
        break missingId;
      }

      id = R.id.iv_notification_close;
      ImageView ivNotificationClose = rootView.findViewById(id);
      if (ivNotificationClose == null) {
        break missingId;
      }

      id = R.id.iv_notification_ic;
      ImageView ivNotificationIc = rootView.findViewById(id);
      if (ivNotificationIc == null) {
        break missingId;
      }

      id = R.id.message_cl_root;
      ConstraintLayout messageClRoot = rootView.findViewById(id);
      if (messageClRoot == null) {
        break missingId;
      }

      // refresh_layout is the same ID name RecyclerRefreshBinding uses; each binding searches only
      // the root it is given.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat_list;
      RecyclerView rvChatList = rootView.findViewById(id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      AppCompatTextView tvOpenNotification = rootView.findViewById(id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      // The root cast is reached only after all eleven lookups succeed.
      return new NotificationBinding((ConstraintLayout) rootView, btnOpen, clNotification, ivChat,
          ivCleanUp, ivNotificationClose, ivNotificationIc, messageClRoot, refreshLayout,
          rvChatList, tvMessage, tvOpenNotification);
    }
    // For example, if the layout lacks iv_clean_up, the three earlier lookups succeed, id equals
    // R.id.iv_clean_up at the break, and the message ends in id/iv_clean_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
