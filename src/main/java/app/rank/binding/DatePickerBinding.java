/*
 * Holds typed references to a date picker's confirm button and its day, month and year wheels, all
 * found inside one ConstraintLayout root. bind is the only way to build it from a view. It looks
 * up each child by resource ID in a fixed order and throws if any is absent. There is no inflate
 * method, so the caller must supply a view tree that is already inflated.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.wheel.Wheel3DView;
import com.calviren.misu.rank.R;

public final class DatePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final Wheel3DView wheelDay;

    @NonNull
    public final Wheel3DView wheelMonth;

    @NonNull
    public final Wheel3DView wheelYear;

    public DatePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView confirmButton, @NonNull Wheel3DView wheelDay,
            @NonNull Wheel3DView wheelMonth, @NonNull Wheel3DView wheelYear) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.wheelDay = wheelDay;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching. When a search returns null, this still
        // holds the ID that failed, and the message after the labeled block can name it.
        int id;
        missingId:
        {
            id = R.id.btn_confirm;
            AppCompatTextView confirmButton = rootView.findViewById(id);
            if (confirmButton != null) {
                id = R.id.wheel_day;
                Wheel3DView wheelDay = rootView.findViewById(id);
                if (wheelDay != null) {
                    id = R.id.wheel_month;
                    Wheel3DView wheelMonth = rootView.findViewById(id);
                    if (wheelMonth != null) {
                        id = R.id.wheel_year;
                        Wheel3DView wheelYear = rootView.findViewById(id);
                        if (wheelYear != null) {
                            // The cast requires the root passed in to be a ConstraintLayout. Any
                            // other view type throws ClassCastException here, even after all four
                            // children were found.
                            return new DatePickerBinding((ConstraintLayout) rootView, confirmButton,
                                    wheelDay, wheelMonth, wheelYear);
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
