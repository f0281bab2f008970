/*
 * Binds the room_item_entry_layout layout, a ConstraintLayout root holding five LinearLayoutCompat
 * sections, into one holder of final fields. inflate creates the view tree and delegates to bind.
 * bind finds each section by id and either returns a complete holder or throws, naming the first
 * id it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class EntryLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names drop the _ll suffix of their ids: coupleLayout comes from couple_ll, and likewise
   * for the event, family, lucky_fruit and rank sections.
   */
  @NonNull
  public final LinearLayoutCompat coupleLayout;

  @NonNull
  public final LinearLayoutCompat eventLayout;

  @NonNull
  public final LinearLayoutCompat familyLayout;

  @NonNull
  public final LinearLayoutCompat luckyFruitLayout;

  @NonNull
  public final LinearLayoutCompat rankLayout;

  public EntryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat coupleLayout, @NonNull LinearLayoutCompat eventLayout,
      @NonNull LinearLayoutCompat familyLayout, @NonNull LinearLayoutCompat luckyFruitLayout,
      @NonNull LinearLayoutCompat rankLayout) {
    this.rootView = rootView;
    this.coupleLayout = coupleLayout;
    this.eventLayout = eventLayout;
    this.familyLayout = familyLayout;
    this.luckyFruitLayout = luckyFruitLayout;
    this.rankLayout = rankLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent is handled by addView below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_entry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLayoutBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Sections are checked in the order couple, event, family, lucky fruit, rank; if family_ll and
    // rank_ll are both absent, the message names family_ll because its check comes first.
    missingId: {
      id = R.id.couple_ll;
      LinearLayoutCompat coupleLl = rootView.findViewById(id);
      if (coupleLl == null) {
        break missingId;
      }

      id = R.id.event_ll;
      LinearLayoutCompat eventLl = rootView.findViewById(id);
      if (eventLl == null) {
        break missingId;
      }

      id = R.id.family_ll;
      LinearLayoutCompat familyLl = rootView.findViewById(id);
      if (familyLl == null) {
        break missingId;
      }

      id = R.id.lucky_fruit_ll;
      LinearLayoutCompat luckyFruitLl = rootView.findViewById(id);
      if (luckyFruitLl == null) {
        break missingId;
      }

      id = R.id.rank_ll;
      LinearLayoutCompat rankLl = rootView.findViewById(id);
      if (rankLl == null) {
        break missingId;
      }

      return new EntryLayoutBinding((ConstraintLayout) rootView, coupleLl, eventLl, familyLl,
          luckyFruitLl, rankLl);
    }
    // getResourceName turns the saved integer id back into its full package:type/entry name, so
    // the message ends with id/family_ll in that example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
