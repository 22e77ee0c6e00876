package app.ui.redpacket.presenter;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

/**
 * Every operation is a control or query call; the view interface adds nothing to MvpView.
 */
public interface RedPacketContract {
    public interface RedPacketPresenterContract<V extends RedPacketView> extends MvpPresenter<V> {
        boolean isRunning();
        void start(boolean bEnable);
        boolean isPaused();
        void stop(boolean bEnable);
        void pause(boolean bEnable);
        boolean isEnabled();
    }

    public interface RedPacketView extends MvpView {
    }
}
