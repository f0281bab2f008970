/*
 * Binds a member-list layout holding a RecyclerView, a SmartRefreshLayout and a title text view.
 * There is no inflate method, so callers pass an already inflated root to bind. bind finds the
 * three views in that order and throws naming the first missing id. Otherwise it wraps them with
 * the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.room.R;

public final class MemberListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView memberList;

  /**
   * refreshLayout is a SmartRefreshLayout from a third-party library. bind requires it like the
   * framework views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView title;

  public MemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView memberList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the error path reports the view that was actually
      // missing.
      id = R.id.member_list;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title view comes from the game SDK's resources.
      id = tech.sud.mgp.R.id.title;
      // The match is by integer id only, so the layout's title view must carry this exact id. If
      // it does not, the error path reports this id's name.
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all three lookups have
      // passed.
      return new MemberListBinding((ConstraintLayout) rootView, memberList, refreshLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
