/*
 * Holds typed references to fourteen views of the room match entry item, built either from a fresh
 * inflation or from an existing root. inflate expands R.layout.item_room_match_entry, optionally
 * adds the result to the parent, and then delegates to bind. bind resolves every child id in order
 * and constructs the holder only when none is missing. The first gap aborts with a
 * NullPointerException naming that id. A root that is not a ConstraintLayout fails at the final
 * cast.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomMatchEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView chatEntry;

  @NonNull
  public final ImageView chatIv;

  @NonNull
  public final SVGAImageView chatSvgaHand;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final ImageView firstEntry;

  @NonNull
  public final ImageView firstPeopleIv;

  @NonNull
  public final TextView firstPeopleTv;

  @NonNull
  public final SVGAImageView firstSvgaHand;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final ImageView secondEntry;

  @NonNull
  public final ImageView secondIv;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final SVGAImageView svgaTitle;

  @NonNull
  public final TextView teenpattiTv;

  public RoomMatchEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView chatEntry, @NonNull ImageView chatIv,
      @NonNull SVGAImageView chatSvgaHand, @NonNull TextView chatTv,
      @NonNull ImageView firstEntry, @NonNull ImageView firstPeopleIv, @NonNull TextView firstPeopleTv,
      @NonNull SVGAImageView firstSvgaHand, @NonNull TextView playTv,
      @NonNull ImageView secondEntry, @NonNull ImageView secondIv, @NonNull TextView secondTv,
      @NonNull SVGAImageView svgaTitle, @NonNull TextView teenpattiTv) {
    this.rootView = rootView;
    this.chatEntry = chatEntry;
    this.chatIv = chatIv;
    this.chatSvgaHand = chatSvgaHand;
    this.chatTv = chatTv;
    this.firstEntry = firstEntry;
    this.firstPeopleIv = firstPeopleIv;
    this.firstPeopleTv = firstPeopleTv;
    this.firstSvgaHand = firstSvgaHand;
    this.playTv = playTv;
    this.secondEntry = secondEntry;
    this.secondIv = secondIv;
    this.secondTv = secondTv;
    this.svgaTitle = svgaTitle;
    this.teenpattiTv = teenpattiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static RoomMatchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding it, so the add below stays under the caller's flag.
    View root = inflater.inflate(R.layout.item_room_match_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup then fails, the new root is still left inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static RoomMatchEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the id names in alphabetical order. For example, if both chat_tv and play_tv
    // are absent, id still holds R.id.chat_tv when the break runs, so only chat_tv is named.
    missingId: {
      id = R.id.chat_entry;
      NetworkImageView chatEntry = rootView.findViewById(id);
      if (chatEntry == null) {
        break missingId;
      }

      id = R.id.chat_iv;
      ImageView chatIv = rootView.findViewById(id);
      if (chatIv == null) {
        break missingId;
      }

      id = R.id.chat_svga_hand;
      // A view with this id but of another class makes the typed findViewById assignment throw
      // ClassCastException rather than take the missing-view path.
      SVGAImageView chatSvgaHand = rootView.findViewById(id);
      if (chatSvgaHand == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.first_entry;
      ImageView firstEntry = rootView.findViewById(id);
      if (firstEntry == null) {
        break missingId;
      }

      id = R.id.first_people_iv;
      ImageView firstPeopleIv = rootView.findViewById(id);
      if (firstPeopleIv == null) {
        break missingId;
      }

      id = R.id.first_people_tv;
      TextView firstPeopleTv = rootView.findViewById(id);
      if (firstPeopleTv == null) {
        break missingId;
      }

      id = R.id.first_svga_hand;
      SVGAImageView firstSvgaHand = rootView.findViewById(id);
      if (firstSvgaHand == null) {
        break missingId;
      }

      id = R.id.play_tv;
      TextView playTv = rootView.findViewById(id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.second_entry;
      ImageView secondEntry = rootView.findViewById(id);
      if (secondEntry == null) {
        break missingId;
      }

      id = R.id.second_iv;
      ImageView secondIv = rootView.findViewById(id);
      if (secondIv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = rootView.findViewById(id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.svga_title;
      SVGAImageView svgaTitle = rootView.findViewById(id);
      if (svgaTitle == null) {
        break missingId;
      }

      id = R.id.teenpatti_tv;
      TextView teenpattiTv = rootView.findViewById(id);
      if (teenpattiTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast ties the holder's root
      // type to ConstraintLayout.
      return new RoomMatchEntryBinding((ConstraintLayout) rootView, chatEntry, chatIv, chatSvgaHand,
          chatTv, firstEntry, firstPeopleIv, firstPeopleTv, firstSvgaHand, playTv, secondEntry,
          secondIv, secondTv, svgaTitle, teenpattiTv);
    }
    // id still holds the value from the failed lookup, so its full resource name in
    // package:type/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
