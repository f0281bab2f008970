/*
 * Checked IOException with the fixed message "File busy after run", plus one shared instance.
 */
package app.exception;

import java.io.IOException;

public class FileBusyException extends IOException {
    public static final FileBusyException INSTANCE = new FileBusyException() {
    };

    public FileBusyException() {
        super("File busy after run");
    }
}
