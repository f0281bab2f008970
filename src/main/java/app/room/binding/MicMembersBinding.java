/*
 * Collects nine child views of a ConstraintLayout root (two text views, a divider view, a
 * RecyclerView, three image views and two containers) into public final fields. Instances are
 * built by bind, which walks a fixed list of ids through findViewById on the given tree and passes
 * the results to the constructor. If any lookup returns null the walk stops and a
 * NullPointerException names that id, so a partly matching layout never yields an instance.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class MicMembersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allText;

  /**
   * Typed as plain View, so any view class with the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView micOnMembers;

  @NonNull
  public final AppCompatImageView profileBk;

  @NonNull
  public final ConstraintLayout profileCl;

  @NonNull
  public final AppCompatImageView profileIv;

  @NonNull
  public final AppCompatImageView selectAllBtn;

  @NonNull
  public final LinearLayoutCompat selectAllLl;

  @NonNull
  public final AppCompatTextView toText;

  /**
   * Stores its arguments unchanged and does no null checks of its own; bind is what guarantees
   * non-null views.
   */
  public MicMembersBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView allText,
      @NonNull View line, @NonNull RecyclerView micOnMembers, @NonNull AppCompatImageView profileBk,
      @NonNull ConstraintLayout profileCl, @NonNull AppCompatImageView profileIv,
      @NonNull AppCompatImageView selectAllBtn, @NonNull LinearLayoutCompat selectAllLl,
      @NonNull AppCompatTextView toText) {
    this.rootView = rootView;
    this.allText = allText;
    this.line = line;
    this.micOnMembers = micOnMembers;
    this.profileBk = profileBk;
    this.profileCl = profileCl;
    this.profileIv = profileIv;
    this.selectAllBtn = selectAllBtn;
    this.selectAllLl = selectAllLl;
    this.toText = toText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicMembersBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.all_text;
      AppCompatTextView allText = rootView.findViewById(id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // bind sets no adapter or layout manager on this RecyclerView; that is left to whoever uses
      // the binding.
      id = R.id.mic_on_members;
      RecyclerView micOnMembers = rootView.findViewById(id);
      if (micOnMembers == null) {
        break missingId;
      }

      id = R.id.profile_bk;
      AppCompatImageView profileBk = rootView.findViewById(id);
      if (profileBk == null) {
        break missingId;
      }

      id = R.id.profile_cl;
      ConstraintLayout profileCl = rootView.findViewById(id);
      if (profileCl == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      AppCompatImageView profileIv = rootView.findViewById(id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      AppCompatImageView selectAllBtn = rootView.findViewById(id);
      if (selectAllBtn == null) {
        break missingId;
      }

      // With two ids absent, say select_all_btn and to_text, the message names select_all_btn,
      // since the block exits at the first null in this order.
      id = R.id.select_all_ll;
      LinearLayoutCompat selectAllLl = rootView.findViewById(id);
      if (selectAllLl == null) {
        break missingId;
      }

      id = R.id.to_text;
      AppCompatTextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, so a root of another type throws
      // ClassCastException after all nine lookups succeed.
      return new MicMembersBinding((ConstraintLayout) rootView, allText, line, micOnMembers,
          profileBk, profileCl, profileIv, selectAllBtn, selectAllLl, toText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
