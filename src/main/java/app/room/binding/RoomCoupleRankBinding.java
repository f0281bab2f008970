/*
 * Binds a ranking section made of one text view plus three nested rank entries, each wrapped in
 * its own RankItemBinding3. bind finds each nested entry's root view by ID and passes it to
 * RankItemBinding3.bind, so a failure inside a nested entry comes out of that call rather than
 * from the message below. The fields hold the nested bindings, not the raw views.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomCoupleRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView myCoupleTv;

  @NonNull
  public final RankItemBinding3 rankCoupleOne;

  @NonNull
  public final RankItemBinding3 rankCoupleThree;

  @NonNull
  public final RankItemBinding3 rankCoupleTwo;

  public RoomCoupleRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView myCoupleTv,
      @NonNull RankItemBinding3 rankCoupleOne, @NonNull RankItemBinding3 rankCoupleThree,
      @NonNull RankItemBinding3 rankCoupleTwo) {
    this.rootView = rootView;
    this.myCoupleTv = myCoupleTv;
    this.rankCoupleOne = rankCoupleOne;
    this.rankCoupleThree = rankCoupleThree;
    this.rankCoupleTwo = rankCoupleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCoupleRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_couple_tv;
      TextView myCoupleTv = rootView.findViewById(id);
      if (myCoupleTv == null) {
        break missingId;
      }

      // Lookups go one, three, two, matching the field order rather than rank order; the
      // constructor arguments below follow the same order, and since all three share a type,
      // swapping two would compile and cross the entries.
      id = R.id.rank_couple_one;
      View rankCoupleOne = rootView.findViewById(id);
      if (rankCoupleOne == null) {
        break missingId;
      }
      // The nested bind runs before the next sibling is searched, so an exception it raises stops
      // binding before rank_couple_three is looked up.
      RankItemBinding3 binding_rankCoupleOne = RankItemBinding3.bind(rankCoupleOne);

      id = R.id.rank_couple_three;
      View rankCoupleThree = rootView.findViewById(id);
      if (rankCoupleThree == null) {
        break missingId;
      }
      RankItemBinding3 binding_rankCoupleThree = RankItemBinding3.bind(rankCoupleThree);

      id = R.id.rank_couple_two;
      View rankCoupleTwo = rootView.findViewById(id);
      if (rankCoupleTwo == null) {
        break missingId;
      }
      RankItemBinding3 binding_rankCoupleTwo = RankItemBinding3.bind(rankCoupleTwo);

      return new RoomCoupleRankBinding((ConstraintLayout) rootView, myCoupleTv,
          binding_rankCoupleOne, binding_rankCoupleThree, binding_rankCoupleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
