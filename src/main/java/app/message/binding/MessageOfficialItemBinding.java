/*
 * Holds typed references to the views of an official message item: an avatar, title, content, link
 * and time line texts, a content layout and its wrapper, accept and reject buttons, and a resolve
 * layout. Inflation goes through bind, which finds the ten children by id and throws on the first
 * missing one, so every field of a returned instance is set.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.misu.message.R;

/**
 * View binding for message_item_message_official.
 */
@SuppressWarnings("ALL")
public final class MessageOfficialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew acceptButton;

  /**
   * Holds the view found under btn_reject. bind calls it rejectButton locally, but both names
   * refer to the same view.
   */
  @NonNull
  public final CommonButtonNew btnReject;

  /**
   * Holds the view found under cl_resolve, whose id does not match this field name.
   */
  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout contentWrapper;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView timeLineText;

  /**
   * Arguments are positional. The two CommonButtonNew arguments and the three AppCompatTextView
   * arguments share types, so bind's argument order alone decides which view lands in which field.
   */
  public MessageOfficialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonNew acceptButton, @NonNull CommonButtonNew btnReject,
      @NonNull ConstraintLayout layoutButtons, @NonNull NetworkImageView avatar,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout contentWrapper,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView linkText,
      @NonNull AppCompatTextView titleText, @NonNull TextView timeLineText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.btnReject = btnReject;
    this.layoutButtons = layoutButtons;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.contentWrapper = contentWrapper;
    this.contentText = contentText;
    this.linkText = linkText;
    this.titleText = titleText;
    this.timeLineText = timeLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageOfficialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent. The
    // add happens only when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.message_item_message_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOfficialItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.btn_accept;
      CommonButtonNew acceptButton = (CommonButtonNew) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      CommonButtonNew rejectButton = (CommonButtonNew) rootView.findViewById(id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.cl_resolve;
      ConstraintLayout resolveLayout = (ConstraintLayout) rootView.findViewById(id);
      if (resolveLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = (NetworkImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // layout_msg_content is cast to LinearLayout here. A view of another class under that id
      // throws a ClassCastException rather than the missing-id exception.
      id = R.id.layout_msg_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout contentWrapper = (FrameLayout) rootView.findViewById(id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView contentText = (AppCompatTextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView linkText = (AppCompatTextView) rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLineText = (TextView) rootView.findViewById(id);
      if (timeLineText == null) {
        break missingId;
      }

      // The locals rejectButton and resolveLayout go into the btnReject and layoutButtons slots.
      // This line is reached only when every lookup returned non-null.
      return new MessageOfficialItemBinding((ConstraintLayout) rootView, acceptButton, rejectButton,
          resolveLayout, avatar, contentLayout, contentWrapper, contentText, linkText, titleText,
          timeLineText);
    }
    // The id left from the failed step is turned into its resource name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
