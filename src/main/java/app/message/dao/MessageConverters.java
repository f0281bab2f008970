/*
 * Reports that the message data layer needs no type converters by always returning an empty list.
 */
package app.message.dao;

import java.util.Collections;
import java.util.List;

public final class MessageConverters implements MessageDaoMarker {
    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
