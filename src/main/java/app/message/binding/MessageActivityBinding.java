/*
 * Holds typed references to the message screen views: a notification layout with an open button,
 * close and notification icons and a text, plus the chat list and top bar. Inflation hands the
 * root to bind, which finds each child by id and throws on the first absent one. A returned
 * instance therefore has all seven child fields set.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.message.R;

/**
 * View binding for message_activity_message.
 */
@SuppressWarnings("ALL")
public final class MessageActivityBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, which fails with a
   * ClassCastException for any other class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView openButton;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView openNoticeText;

  /**
   * Arguments are positional and several share a type, such as the two AppCompatTextViews and the
   * two ImageViews, so bind must pass them in exactly this order.
   */
  public MessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView openButton, @NonNull ConstraintLayout notificationLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView notificationIcon,
      @NonNull RecyclerView chatList, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView openNoticeText) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.notificationLayout = notificationLayout;
    this.closeIcon = closeIcon;
    this.notificationIcon = notificationIcon;
    this.chatList = chatList;
    this.topBar = topBar;
    this.openNoticeText = openNoticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params for the root are built from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind gets the root itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.message_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that was
      // just found absent.
      id = R.id.btn_open;
      AppCompatTextView openButton = (AppCompatTextView) rootView.findViewById(id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.cl_notification;
      ConstraintLayout notificationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.iv_notification_close;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_notification_ic;
      ImageView notificationIcon = (ImageView) rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.rv_chat_list;
      RecyclerView chatList = (RecyclerView) rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      AppCompatTextView openNoticeText = (AppCompatTextView) rootView.findViewById(id);
      if (openNoticeText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast happens here, after the
      // children have been found.
      return new MessageActivityBinding((ConstraintLayout) rootView, openButton, notificationLayout,
          closeIcon, notificationIcon, chatList, topBar, openNoticeText);
    }
    // Resolves the id from the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
