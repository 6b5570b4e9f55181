package app.multipart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A part's header fields, in the order they were added.
 */
public final class HeaderList implements Iterable<FormField> {
    private final List<FormField> fields = new ArrayList<>();

    /**
     * The whole header line of the first field with this name, "Name: value" and its line end, or "" when there is none.
     */
    public String getField(String name) {
        for (FormField field : fields) {
            if (field.getName().equalsIgnoreCase(name)) {
                return field.getName() + ": " + field.getValue() + "\r\n";
            }
        }
        return "";
    }

    @Override
    public Iterator<FormField> iterator() {
        return fields.iterator();
    }
}
