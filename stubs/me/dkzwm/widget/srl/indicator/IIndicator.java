// Stand-in for SmoothRefreshLayout's IIndicator (me.dkzwm.widget.srl, not served): the pull state a
// refresh view is typed on; the app reads none of it.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
}
