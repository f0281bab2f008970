/*
 * Wraps the car list layout, whose root is a RecyclerView that is the binding's only view.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class CarListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    public CarListBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params. Attaching happens through addView
        // when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.profile_layout_profile_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarListBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException naming rootView, and a root that is
        // not a RecyclerView fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CarListBinding((RecyclerView) rootView);
    }
}
