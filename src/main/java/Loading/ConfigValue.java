package Loading;

/**
 * The texts of the About page.
 */
public class ConfigValue {

    public static final String AppNAme = Constants.ApplicationName;
    public static final String AppVer = "1.0";
    public static final String VenderName = "Northwind Apps";
}
