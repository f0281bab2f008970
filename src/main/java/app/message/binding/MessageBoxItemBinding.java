/*
 * Wraps the message_item_message_box layout, whose root is a SwipeMenuLayout, and exposes its nine
 * required children as final fields. inflate creates the layout and delegates to bind. bind finds
 * each child by id, throws on the first one that is absent, and otherwise builds the binding. bind
 * can also be used on a row view that was already inflated, provided that view is the
 * SwipeMenuLayout root itself.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.menu.SwipeMenuLayout;
import com.calviren.misu.message.R;

public final class MessageBoxItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final ConstraintLayout nameArea;

  /**
   * Although it is looked up by iv_avatar, this child is typed as a FrameLayout, so the layout
   * must declare a FrameLayout or a subclass under that id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout avatar;

  /**
   * A text view, not an image view, found under iv_verified; the layout's view under that id must
   * be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView verifiedIcon;

  @NonNull
  public final ConstraintLayout chatItemLayout;

  @NonNull
  public final AppCompatTextView msgNum;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView unreadMsg;

  public MessageBoxItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView deleteButton, @NonNull ConstraintLayout nameArea,
      @NonNull FrameLayout avatar, @NonNull AppCompatTextView verifiedIcon,
      @NonNull ConstraintLayout chatItemLayout, @NonNull AppCompatTextView msgNum,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView unreadMsg) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.nameArea = nameArea;
    this.avatar = avatar;
    this.verifiedIcon = verifiedIcon;
    this.chatItemLayout = chatItemLayout;
    this.msgNum = msgNum;
    this.name = name;
    this.time = time;
    this.unreadMsg = unreadMsg;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from the parent;
    // the view is attached only by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_item_message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBoxItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break from any check leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_delete;
      AppCompatTextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.cl_name_area;
      ConstraintLayout nameArea = rootView.findViewById(id);
      if (nameArea == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      FrameLayout avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      AppCompatTextView verifiedIcon = rootView.findViewById(id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // chatItemLayout is a ConstraintLayout inside the SwipeMenuLayout root, so code that wants
      // the row content, rather than the swipe container, should use this field instead of
      // getRoot.
      id = R.id.layout_chat_item;
      ConstraintLayout chatItemLayout = rootView.findViewById(id);
      if (chatItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      AppCompatTextView msgNum = rootView.findViewById(id);
      if (msgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg;
      AppCompatTextView unreadMsg = rootView.findViewById(id);
      if (unreadMsg == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass; bind must receive a view whose own type is
      // SwipeMenuLayout, or this cast throws ClassCastException.
      return new MessageBoxItemBinding((SwipeMenuLayout) rootView, deleteButton, nameArea, avatar,
          verifiedIcon, chatItemLayout, msgNum, name, time, unreadMsg);
    }
    // Example: with btn_delete through iv_verified present but layout_chat_item absent, id holds
    // R.id.layout_chat_item and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
