package app.common;

/**
 * Builds the work-address value of the post filter from the picked province and city names.
 */
public final class AreaUtils {

    private AreaUtils() {
    }

    /** The province name followed by the city name, as the filter row shows it. */
    public static String join(String province, String city) {
        return province + city;
    }
}
