/*
 * Binds an item from super_room_item: an itemCl ConstraintLayout, a micIv image, a micCountTv
 * text, a LinearLayoutCompat named micSeatCl and a micSeatTv text. inflate creates the layout and
 * delegates to bind. bind finds the five children in alphabetical id order and constructs the
 * binding only when all exist. The first missing id is named in the thrown exception.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

/** A view binding for {@code super_room_item.xml}. */
public final class SuperRoomItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout itemCl;

  @NonNull public final TextView micCountTv;

  @NonNull public final ImageView micIv;

  /**
   * This is typed LinearLayoutCompat even though its name ends in Cl like the ConstraintLayout
   * fields; a view of another class under mic_seat_cl throws ClassCastException in bind.
   */
  @NonNull public final LinearLayoutCompat micSeatCl;

  @NonNull public final TextView micSeatTv;

  public SuperRoomItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCl,
      @NonNull TextView micCountTv,
      @NonNull ImageView micIv,
      @NonNull LinearLayoutCompat micSeatCl,
      @NonNull TextView micSeatTv) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.micCountTv = micCountTv;
    this.micIv = micIv;
    this.micSeatCl = micSeatCl;
    this.micSeatTv = micSeatTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperRoomItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives layout params from parent while keeping the view detached
    // until the check below.
    View root = inflater.inflate(R.layout.super_room_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperRoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is item_cl, mic_count_tv, mic_iv, mic_seat_cl, mic_seat_tv. If mic_iv and
      // mic_seat_tv are both absent, the message names mic_iv.
      id = R.id.item_cl;
      ConstraintLayout itemCl = rootView.findViewById(id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.mic_count_tv;
      TextView micCountTv = rootView.findViewById(id);
      if (micCountTv == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      ImageView micIv = rootView.findViewById(id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.mic_seat_cl;
      LinearLayoutCompat micSeatCl = rootView.findViewById(id);
      if (micSeatCl == null) {
        break missingId;
      }

      id = R.id.mic_seat_tv;
      TextView micSeatTv = rootView.findViewById(id);
      if (micSeatTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new SuperRoomItemBinding((ConstraintLayout) rootView, itemCl, micCountTv, micIv,
          micSeatCl, micSeatTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
