/*
 * Binds an existing tree whose root is a ConstraintLayout holding one RecyclerView, and exposes
 * both. There is no inflate, so the caller supplies the root to bind.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomEmotionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emotionList;

  public RoomEmotionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emotionList) {
    this.rootView = rootView;
    this.emotionList = emotionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomEmotionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_emotions;
      // The view is found under rv_emotions and stored in the field emotionList.
      RecyclerView rvEmotions = rootView.findViewById(id);
      if (rvEmotions == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new RoomEmotionListBinding((ConstraintLayout) rootView, rvEmotions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
