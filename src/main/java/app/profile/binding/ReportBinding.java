/*
 * Binds a screen layout with a content FrameLayout, a CommonTopBar and a CommonEmptyErrorView
 * under a ConstraintLayout root. The one-argument inflate builds it with no parent. The
 * three-argument form lets a parent supply layout parameters and optionally attaches. Both end in
 * bind, which throws a NullPointerException naming the first id it cannot find.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.profile.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final CommonEmptyErrorView viewError;

  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull CommonTopBar topBar, @NonNull CommonEmptyErrorView viewError) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.topBar = topBar;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing null and false makes the three-argument form skip addView, so no parent is needed.
   */
  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is fl_content, top_bar, view_error. For example, a layout without fl_content
   * fails at once, and the other two ids are never searched.
   */
  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_error;
      CommonEmptyErrorView viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReportBinding((ConstraintLayout) rootView, flContent, topBar, viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
