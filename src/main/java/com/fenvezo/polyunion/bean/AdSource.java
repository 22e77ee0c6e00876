package com.fenvezo.polyunion.bean;

import com.baidu.mobads.AdView;
import com.sogou.feedads.api.AdClient;

/**
 * Each source carries the numeric channel code that getAdSourceByCode resolves, plus a label.
 */
public enum AdSource {

    FENVEZO(0, "fenvezo"),
    BAIDU(32, "baidu"),
    GDT(34, "gdt"),
    SOUGOU(35, "sougou"),
    TOUTIAO(57, "toutiao"),
    KUAISHOU(85,"kuaishou");


    private final int code;
    private final String label;
    private Boolean available = null;

    AdSource(int code, String label) {
        this.code = code;
        this.label = label;
    }


    /**
     * Checked once, then cached in available. For BAIDU and SOUGOU the class literal makes the
     * runtime resolve that library class. If the class is absent, the error is caught and the
     * source reports unavailable.
     */
    private boolean isAvailable() {

        if (null == available) {
            try {
                switch (this) {
                    case FENVEZO:
                        available = true;
                        break;

                    case BAIDU:
                        Class<?> baiduClazz = AdView.class;
                        available = true;
                        break;

                    case GDT:
                        available = true;
                        break;

                    case SOUGOU:
                        Class<?> sougouClazz = AdClient.class;
                        available = true;
                        break;

                    case TOUTIAO:
                        available = true;
                        break;
                    case KUAISHOU:
                        available = true;
                        break;
                    default:
                        available = false;
                        break;
                }
            } catch (Throwable t) {
                available = false;
            }
        }
        return (null == available) ? false : (boolean) available;
    }

    /**
     * Returns null for an unknown code or for a source whose library is missing.
     */
    public static AdSource getAdSourceByCode(int _code) {

        for (AdSource source : AdSource.values()) {
            if ((_code == source.code) && source.isAvailable()) {
                return source;
            }
        }
        return null;
    }

    /**
     * Compares the code only; availability is not checked.
     */
    public static boolean isAdSource(int _code, AdSource source) {
        return (_code == source.code);
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.label;
    }

}
