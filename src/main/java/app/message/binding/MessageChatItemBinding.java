/*
 * Binds the message_item_chat layout, whose root is a SwipeMenuLayout, to fifteen typed child
 * fields plus that root. inflate builds the layout and passes the new root to bind; bind can also
 * be called directly on an existing view. Lookups run in a fixed order and stop at the first
 * required child that is absent, reporting its resource name in a NullPointerException. Each
 * instance holds only final view references and shares no other state.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.menu.SwipeMenuLayout;
import com.calviren.misu.message.R;

public final class MessageChatItemBinding implements ViewBinding {
  /**
   * Root of the item. getRoot returns it typed as SwipeMenuLayout rather than a plain View, so
   * callers can use that type's methods without casting.
   */
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView deleteButton;

  /**
   * Bound from R.id.cl_follow_me. followMe below comes from the separate id R.id.follow_me, so
   * these are two distinct views.
   */
  @NonNull
  public final ConstraintLayout followMeArea;

  @NonNull
  public final ConstraintLayout nameArea;

  @NonNull
  public final ConstraintLayout followMe;

  /**
   * followWave and followWaveIcon are both LottieAnimationView, taken from R.id.follow_wave and
   * R.id.iv_follow_wave respectively.
   */
  @NonNull
  public final LottieAnimationView followWave;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final LottieAnimationView followWaveIcon;

  /**
   * Typed as a plain ImageView, unlike verifiedIcon, so the view under R.id.iv_official_mark need
   * not be an AppCompat subclass.
   */
  @NonNull
  public final ImageView officialMark;

  @NonNull
  public final AppCompatImageView verifiedIcon;

  @NonNull
  public final ConstraintLayout chatItem;

  /**
   * Bound from R.id.online as a plain View, so any view type under that id is accepted.
   */
  @NonNull
  public final View onlineStatus;

  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final AppCompatTextView msgNum;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView time;

  public MessageChatItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView deleteButton, @NonNull ConstraintLayout followMeArea,
      @NonNull ConstraintLayout nameArea, @NonNull ConstraintLayout followMe,
      @NonNull LottieAnimationView followWave, @NonNull NetworkImageView avatar,
      @NonNull LottieAnimationView followWaveIcon, @NonNull ImageView officialMark,
      @NonNull AppCompatImageView verifiedIcon, @NonNull ConstraintLayout chatItem,
      @NonNull View onlineStatus, @NonNull AppCompatTextView msg, @NonNull AppCompatTextView msgNum,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.followMeArea = followMeArea;
    this.nameArea = nameArea;
    this.followMe = followMe;
    this.followWave = followWave;
    this.avatar = avatar;
    this.followWaveIcon = followWaveIcon;
    this.officialMark = officialMark;
    this.verifiedIcon = verifiedIcon;
    this.chatItem = chatItem;
    this.onlineStatus = onlineStatus;
    this.msg = msg;
    this.msgNum = msgNum;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens separately below, so the
    // returned binding always wraps the inflated root rather than the parent; attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks follow the field order. If several children are absent, the exception names the
      // earliest in this sequence: with both btn_delete and tv_time missing, btn_delete is
      // reported.
      id = R.id.btn_delete;
      AppCompatTextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.cl_follow_me;
      ConstraintLayout followMeArea = rootView.findViewById(id);
      if (followMeArea == null) {
        break missingId;
      }

      id = R.id.cl_name_area;
      ConstraintLayout nameArea = rootView.findViewById(id);
      if (nameArea == null) {
        break missingId;
      }

      id = R.id.follow_me;
      ConstraintLayout followMe = rootView.findViewById(id);
      if (followMe == null) {
        break missingId;
      }

      id = R.id.follow_wave;
      // findViewById casts to the declared type at this assignment. A view under this id that is
      // not a LottieAnimationView therefore fails with ClassCastException instead of reaching the
      // null check.
      LottieAnimationView followWave = rootView.findViewById(id);
      if (followWave == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_follow_wave;
      LottieAnimationView followWaveIcon = rootView.findViewById(id);
      if (followWaveIcon == null) {
        break missingId;
      }

      id = R.id.iv_official_mark;
      ImageView officialMark = rootView.findViewById(id);
      if (officialMark == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      AppCompatImageView verifiedIcon = rootView.findViewById(id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.layout_chat_item;
      ConstraintLayout chatItem = rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.online;
      View onlineStatus = rootView.findViewById(id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView msg = rootView.findViewById(id);
      if (msg == null) {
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

      // Reached only when all fifteen lookups found a view. The cast needs the layout root to be a
      // SwipeMenuLayout.
      return new MessageChatItemBinding((SwipeMenuLayout) rootView, deleteButton, followMeArea,
          nameArea, followMe, followWave, avatar, followWaveIcon, officialMark, verifiedIcon,
          chatItem, onlineStatus, msg, msgNum, name, time);
    }
    // id still holds the value set just before the failing lookup, so its resource name identifies
    // exactly which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
