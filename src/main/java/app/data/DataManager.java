/*
 * The single data-access type the app depends on, merging the network, preference and
 * favorite-cache contracts and adding session-level user methods. Its nested enums convert between
 * stored integers and typed modes, and each falls back to its first constant when the integer is
 * not recognised.
 */
package app.data;

import com.ixvirex.adocker.data.model.user.User;

import app.data.repository.FavoriteRepository;
import app.network.api.ApiService;
import app.prefs.PrefsStore;

public interface DataManager extends ApiService, PrefsStore, FavoriteRepository {
    @Override
    void setMarketLastInterfaceName(String name);

    @Override
    String getMarketLastInterfaceName();

    /**
     * 是否需要显示welfare弹窗
     * */
    @Override
    boolean isShowWelfareDialog();

    /**
     * 是否显示开屏引导页
     */
    @Override
    boolean isShowGuidePage();

    /**
     * 是否显示优惠弹窗
     */
    @Override
    boolean isShowPreferentialDialog();

    /**
     * 获取保存登录时间
     */
    @Override
    long getSaveLoginTime();

    /**
     * 是否显示开始页提示
     */
    @Override
    boolean isShowStartProTips();

    User getUser();

    /**
     * In AppDataManager, passing null signs the user out and persists a blank user in place of the
     * old one.
     */
    void setCurrentUser(User user);

    boolean isLoggedIn();

    void clearUser();

    /**
     * 距上次登录已超过 5 分钟且当前处于登录状态时返回 true
     */
    boolean isSessionStale();

    /**
     * The int codes 0 to 3 are the form that restoreUserState maps back through intToMode.
     */
    enum VipMode {
        NO_VIP(0),
        COMMON_VIP(1),
        PERMANENT_VIP(2),
        SUPREME_VIP(3);

        private final int mType;

        VipMode(int type) {
            this.mType = type;
        }

        public int getType() {
            return mType;
        }

        /**
         * Maps a stored int back to its mode. Any value outside 0 to 3, for example 7 or -1,
         * yields NO_VIP.
         */
        public static VipMode intToMode(int type) {
            if (type == NO_VIP.getType()) {
                return NO_VIP;
            }
            if (type == COMMON_VIP.getType()) {
                return COMMON_VIP;
            }
            if (type == PERMANENT_VIP.getType()) {
                return PERMANENT_VIP;
            }
            if (type == SUPREME_VIP.getType()) {
                return SUPREME_VIP;
            }
            return NO_VIP;
        }
    }

    enum LoginMode {
        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_SERVER(1);

        private final int mType;

        LoginMode(int type) {
            this.mType = type;
        }

        public int getType() {
            return mType;
        }

        /**
         * Only 1 maps to LOGGED_IN_MODE_SERVER; every other value, including unknown ones, is
         * treated as logged out.
         */
        public static LoginMode intToMode(int type) {
            if (type == LOGGED_IN_MODE_SERVER.getType()) {
                return LOGGED_IN_MODE_SERVER;
            }
            return LOGGED_IN_MODE_LOGGED_OUT;
        }
    }

    enum ViewStyle {
        GRID(0), LIST(1);

        public final int style;

        ViewStyle(int type) {
            this.style = type;
        }

        public int getStyle() {
            return this.style;
        }

        /**
         * Only 1 gives LIST; 0 and any unknown value give GRID.
         */
        public static ViewStyle intToStyle(int style) {
            if (style == LIST.getStyle()) {
                return LIST;
            }
            return GRID;
        }
    }

    void onOrderChanged(Long amount, String productId);
}
