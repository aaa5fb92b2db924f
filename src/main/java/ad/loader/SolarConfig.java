package ad.loader;

public class SolarConfig {
    public static boolean enabled;
    public static String SOLAR_KEY = "solar";
    public static String YEAR_KEY = "year";
    public static String INDEX_KEY = "index";
    public static String PUSH_KEY = "push";
}
