package app.shell.core.virtual.client.env;

/**
 * Package names and switches shared by the app and the virtual engine.
 */
public class PackageConstants {
    /** The pro edition, which runs the apps this one does not support. */
    public static final String PRO_PACKAGE = "com.ixvirex.adocker.pro";

    public static boolean featureEnabled;
    public static boolean debugEnabled;
}
