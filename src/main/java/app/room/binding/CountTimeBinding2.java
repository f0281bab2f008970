/*
 * Wraps a LinearLayout root and the single count_time_tv text view inside it; bind finds that view
 * once and throws a NullPointerException naming its id when it is absent. CountDownBinding2.bind
 * builds one of these over its included countdown layout.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class CountTimeBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countTimeTv;

  public CountTimeBinding2(@NonNull LinearLayout rootView, @NonNull TextView countTimeTv) {
    this.rootView = rootView;
    this.countTimeTv = countTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountTimeBinding2 bind(@NonNull View rootView) {
    // The id of the lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.count_time_tv;
      TextView countTimeTv = rootView.findViewById(id);
      if (countTimeTv == null) {
        break missingId;
      }

      // The cast means the view passed in must itself be a LinearLayout, or ClassCastException is
      // thrown.
      return new CountTimeBinding2((LinearLayout) rootView, countTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
