package unnamed;

/**
 * Joins values into one line with a separator; a null value stands as an empty field.
 */
public final class CsvJoiner {
    private final String separator;

    private CsvJoiner(String separator) {
        this.separator = separator;
    }

    public static CsvJoiner on(String separator) {
        return new CsvJoiner(separator);
    }

    public String join(Object... values) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                line.append(separator);
            }
            if (values[i] != null) {
                line.append(values[i]);
            }
        }
        return line.toString();
    }
}
