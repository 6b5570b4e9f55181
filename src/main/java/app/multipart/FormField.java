package app.multipart;

/**
 * One header field of a part: a name and its value.
 */
public final class FormField {
    private final String name;
    private final String value;

    public FormField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
