package app.common.util;

import java.math.BigDecimal;

/**
 * Builds the one-string values of analytics events and formats prices for display.
 */
public final class EventParams {

    /**
     * The int that stands for "no user id or count": it is left out of the value.
     */
    public static final int NO_VALUE = -1;

    private static final String SEPARATOR = "_";

    private EventParams() {
    }

    /**
     * name, then the user id or count unless it is NO_VALUE, then the extras, joined by "_".
     */
    public static String build(String name, int value, Object... extras) {
        StringBuilder sb = new StringBuilder(String.valueOf(name));
        if (value != NO_VALUE) {
            sb.append(SEPARATOR).append(value);
        }
        for (Object extra : extras) {
            sb.append(SEPARATOR).append(extra);
        }
        return sb.toString();
    }

    public static String buildAppStatistics(String packageName, String appName, int userId) {
        return build(packageName, userId, appName);
    }

    public static String buildAppAction(String phoneNum, int vipStatus, String localStatus, String appName,
                                        String packageName, int userId) {
        return build(phoneNum, vipStatus, localStatus, appName, packageName, userId);
    }

    /**
     * An amount without trailing zeros: 18.0 gives "18", 9.90 gives "9.9".
     */
    public static String formatMoney(float money) {
        return new BigDecimal(Float.toString(money)).stripTrailingZeros().toPlainString();
    }
}
