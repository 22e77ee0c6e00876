/*
 * Pairs the notification settings presenter with its view: loadNotifications ends in
 * showNotifications, and toggleForbid reports back through onItemUpdated with the same list
 * position it was given.
 */
package app.ui.notification.presenter;

import com.ixvirex.adocker.data.model.notification.NotificationData;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

public class NotificationContract {
    public interface NotificationPresenterContract<V extends NotificationView> extends MvpPresenter<V> {
        void toggleForbid(int pos, NotificationData data);
        void loadNotifications();
    }

    public interface NotificationView extends MvpView {
        void showNotifications(List<NotificationData> notifications);
        void onItemUpdated(int pos, NotificationData data);
    }
}
