package app.util;

// sort criteria: direction and column name
public class SortCriteria {
    public final SortDirection direction;
    public final String columnName;

    public SortCriteria(String columnName, SortDirection direction) {
        this.direction = direction;
        this.columnName = columnName;
    }

    // override toString with columnName & direction
    @Override
    public String toString() {
        return "BaseSorting{" +
                "direction=" + direction +
                ", columnName='" + columnName + '\'' +
                '}';
    }

    // enum for sort direction
    public enum SortDirection {
        ASC,
        DESC;

        public static SortDirection fromValue(String value) {
            // get sort direction from value as text
            // if not found, set default value is ascending
            SortDirection[] enums = SortDirection.class.getEnumConstants();
            for (SortDirection sort : enums) {
                // compare sort direction
                if (sort.toString().equalsIgnoreCase(value)) {
                    return sort;
                }
            }
            return ASC;
        }
    }
}
