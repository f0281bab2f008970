/*
 * Callback told the wheel's previous and new selected index after a change.
 */
package j.m.a.d.p.wheel;

import com.calviren.frame.commonui.widget.wheel.WheelView;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheelView, int oldValue, int newValue);
}
