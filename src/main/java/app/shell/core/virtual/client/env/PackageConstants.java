package app.shell.core.virtual.client.env;

import app.config.AppConstants;

/**
 * Package names and switches shared by the app and the virtual engine.
 */
public class PackageConstants {
    /** The pro edition, which runs the apps this one does not support. */
    public static final String PRO_PACKAGE = AppConstants.PRO_PACKAGE;

    public static boolean featureEnabled;
    public static boolean debugEnabled;
}
