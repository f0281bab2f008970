/*
 * Binds the slot machine result layout's three result image views. Unlike the other bindings,
 * inflate always attaches the layout to the given parent and then binds the parent itself, so the
 * root held here is that parent rather than a view of this layout. bind looks up iv_result_1 to
 * iv_result_3 in order under whatever root it receives and throws a NullPointerException naming
 * the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

import java.util.Objects;

public final class SlotMachineResultBinding implements ViewBinding {
    /**
     * The root view inflated by this binding.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView ivResult1;
    @NonNull
    public final ImageView ivResult2;
    @NonNull
    public final ImageView ivResult3;

    public SlotMachineResultBinding(@NonNull View rootView, @NonNull ImageView ivResult1,
            @NonNull ImageView ivResult2, @NonNull ImageView ivResult3) {
        this.rootView = rootView;
        this.ivResult1 = ivResult1;
        this.ivResult2 = ivResult2;
        this.ivResult3 = ivResult3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    /**
    * Inflate a new view hierarchy from the specified parent {@link ViewGroup}.
    */
    @NonNull
    public static SlotMachineResultBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout is attached to it and it becomes the binding root;
        // a null parent fails here with the message parent.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, the inflater adds the layout's views to parent
        // and returns parent, which is why bind is given parent.
        inflater.inflate(R.layout.room_layout_slotmachine_result, parent);
        return bind(parent);
    }

    /**
     * Bind an already-inflated view hierarchy to the binding fields.
     */
    @NonNull
    public static SlotMachineResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_result_1;
            ImageView ivResult1 = (ImageView) rootView.findViewById(id);
            if (ivResult1 == null) {
                break missingId;
            }

            id = R.id.iv_result_2;
            ImageView ivResult2 = (ImageView) rootView.findViewById(id);
            if (ivResult2 == null) {
                break missingId;
            }

            id = R.id.iv_result_3;
            ImageView ivResult3 = (ImageView) rootView.findViewById(id);
            if (ivResult3 == null) {
                break missingId;
            }

            // rootView is passed without a cast because the root is typed as View, so any
            // container type works here.
            return new SlotMachineResultBinding(rootView, ivResult1, ivResult2, ivResult3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
