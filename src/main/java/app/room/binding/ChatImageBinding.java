/*
 * Holds direct references to the views of the chat image item layout so callers avoid repeated
 * lookups. inflate builds the layout unattached, adds it to the parent only when attachToParent is
 * true, and passes the new root to bind. bind resolves the image container, the image view and the
 * member info view by id and casts the root to ConstraintLayout. If any child is missing it throws
 * a NullPointerException naming the first id it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;
import com.calviren.misu.room.chat.view.ChatMemberInfoView;

public final class ChatImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clChatImg;

  @NonNull
  public final NetworkImageView ivChatImg;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  public ChatImageBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clChatImg,
      @NonNull NetworkImageView ivChatImg, @NonNull ChatMemberInfoView memberInfoView) {
    this.root = root;
    this.clChatImg = clChatImg;
    this.ivChatImg = ivChatImg;
    this.memberInfoView = memberInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated layout root rather than the parent,
    // and bind must receive that root.
    View root = inflater.inflate(R.layout.room_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id on the view that was
    // missing, and the code after the block reports that view's name.
    missingId: {
      id = R.id.cl_chat_img;
      ConstraintLayout clChatImg = (ConstraintLayout) rootView.findViewById(id);
      if (clChatImg == null) {
        break missingId;
      }

      id = R.id.iv_chat_img;
      NetworkImageView ivChatImg = (NetworkImageView) rootView.findViewById(id);
      if (ivChatImg == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = (ChatMemberInfoView) rootView.findViewById(id);
      if (memberInfoView == null) {
        break missingId;
      }

      return new ChatImageBinding((ConstraintLayout) rootView, clChatImg, ivChatImg,
          memberInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
