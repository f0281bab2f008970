/*
 * IOException with the fixed message "Interrupted". Its shared instance throws IllegalAccessError
 * from the no-argument printStackTrace(), while the overloads that take a stream are not
 * overridden.
 */
package app.exception;

import java.io.IOException;

public class InterruptedSignalException extends IOException {
    public static final InterruptedSignalException INSTANCE = new InterruptedSignalException() {
        @Override
        public void printStackTrace() {
            throw new IllegalAccessError("Stack is ignored for signal");
        }
    };

    public InterruptedSignalException() {
        super("Interrupted");
    }
}
