/*
 * Four run states with no data or behaviour beyond their names.
 */
package app.state;

public enum RunState {
    UNDEFINED,
    NORMAL,
    PAUSE,
    HANG_UP
}
