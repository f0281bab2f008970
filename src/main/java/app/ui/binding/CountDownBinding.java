/*
 * Gives typed access to the six text views of a countdown layout whose top view is a
 * ConstraintLayout. The static bind method looks up each child under a given root in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, and otherwise builds
 * the instance. After that, the final fields and getRoot only return what was stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.operation.R;

public final class CountDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvCountDownHour;

  @NonNull
  public final AppCompatTextView tvCountDownMinute;

  @NonNull
  public final AppCompatTextView tvCountDownSecond;

  @NonNull
  public final AppCompatTextView tvCountDownSeparate1;

  @NonNull
  public final AppCompatTextView tvCountDownSeparate2;

  /**
   * Stores the arguments without checking them, so a caller that skips bind gets none of its
   * missing-view checks.
   */
  public CountDownBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvCountDownHour, @NonNull AppCompatTextView tvCountDownMinute,
      @NonNull AppCompatTextView tvCountDownSecond, @NonNull AppCompatTextView tvCountDownSeparate1,
      @NonNull AppCompatTextView tvCountDownSeparate2) {
    this.root = root;
    this.tvCountDown = tvCountDown;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownMinute = tvCountDownMinute;
    this.tvCountDownSecond = tvCountDownSecond;
    this.tvCountDownSeparate1 = tvCountDownSeparate1;
    this.tvCountDownSeparate2 = tvCountDownSeparate2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that came back
    // null, which is the one reported below.
    int id;
    missingId: {
      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) rootView.findViewById(id);
      // The break skips every later lookup, so only the first missing id is reported, even when
      // several views are absent.
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      AppCompatTextView tvCountDownHour = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountDownHour == null) {
        break missingId;
      }

      id = R.id.tv_count_down_minute;
      AppCompatTextView tvCountDownMinute = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountDownMinute == null) {
        break missingId;
      }

      id = R.id.tv_count_down_second;
      AppCompatTextView tvCountDownSecond = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountDownSecond == null) {
        break missingId;
      }

      id = R.id.tv_count_down_separate_1;
      AppCompatTextView tvCountDownSeparate1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountDownSeparate1 == null) {
        break missingId;
      }

      id = R.id.tv_count_down_separate_2;
      AppCompatTextView tvCountDownSeparate2 = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountDownSeparate2 == null) {
        break missingId;
      }

      // The root itself is cast here, so a rootView that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view error.
      return new CountDownBinding((ConstraintLayout) rootView, tvCountDown, tvCountDownHour,
          tvCountDownMinute, tvCountDownSecond, tvCountDownSeparate1, tvCountDownSeparate2);
    }
    // Reached only through a break. For example, if tv_count_down and the hour view are absent,
    // the first check breaks with id set to tv_count_down, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
