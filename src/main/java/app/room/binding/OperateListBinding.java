/*
 * Pairs a ConstraintLayout root with the operate_list RecyclerView found inside it. Instances come
 * from bind, which throws a NullPointerException naming operate_list when that view is absent and
 * ClassCastException when the root is not a ConstraintLayout.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class OperateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView operateList;

  public OperateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView operateList) {
    this.rootView = rootView;
    this.operateList = operateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateListBinding bind(@NonNull View rootView) {
    // The id of the lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.operate_list;
      // Only the tree under rootView is searched; bind sets no adapter on the list, leaving that
      // to callers.
      RecyclerView operateList = rootView.findViewById(id);
      if (operateList == null) {
        break missingId;
      }

      return new OperateListBinding((ConstraintLayout) rootView, operateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
