/*
 * Declares the red packet settings presenter as three boolean switches (enabled, auto-open and
 * ring), each with a getter and a setter. The view adds nothing to the base MVP view.
 */
package app.ui.redpacket.presenter;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface RedPacketContract {
    public interface RedPacketPresenterContract<V extends RedPacketView> extends MvpPresenter<V> {
        boolean isRingOn();
        void setEnabled(boolean bEnable);
        boolean isAutoOpenOn();
        void setAutoOpenOn(boolean bEnable);
        void setRingOn(boolean bEnable);
        boolean isEnabled();
    }

    public interface RedPacketView extends MvpView {
    }
}
