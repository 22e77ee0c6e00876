/*
 * Loads the virtual apps, marks each one forbidden or allowed, and pushes the list to the view.
 * Toggling an entry flips its state in VirtualAppManager and then asks the view to redraw that
 * row. attach creates the loader and starts the first load, so loadNotifications depends on attach
 * having run first.
 */
package app.ui.notification.presenter;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.notification.NotificationData;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.manager.ActivityLoaderImpl;
import app.manager.VirtualAppManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NotificationPresenter<V extends NotificationContract.NotificationView> extends BasePresenter<V> implements NotificationContract.NotificationPresenterContract<V> {

  /**
   * Null until attach creates it, and loadNotifications dereferences it.
   */
  private ActivityLoaderImpl appModel;

  @Inject
  public NotificationPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  /**
   * For example, an app with user id 0 and package "p" is forbidden only when the map has key 0
   * and that user's list contains "p". A null or empty input returns an empty list without
   * querying the map.
   */
  private List<NotificationData> buildNotificationData(List<VirtualAppInfo> dataList) {
    int dataSize = dataList == null ? 0 : dataList.size();
    List<NotificationData> notificationDataList = new ArrayList<>(dataSize);
    if (dataSize > 0) {
      // The map is fetched once per call rather than once per app, so every row is checked against
      // the same snapshot.
      Map<Integer, List<String>> forbiddenMap = VirtualAppManager.getInstance().getForbiddenPackages(-1);
      for(int i = 0; i < dataSize; i++) {
        VirtualAppInfo appInfo = dataList.get(i);
        int userId = appInfo.getUserId();
        boolean isForbid = forbiddenMap.containsKey(userId) && forbiddenMap.get(userId).contains(appInfo.getPackageName());
        notificationDataList.add(new NotificationData(appInfo, isForbid));
      }
    }
    return notificationDataList;
  }

  private void showLoadedData(List<NotificationData> dataList) {
    NotificationContract.NotificationView view = getMvpView();
    if(view != null) {
      view.showNotifications(dataList);
      // The progress shown in loadNotifications is hidden only while a view is attached; with no
      // view the loaded list is dropped.
      view.dismissProgress();
    }
  }


  @Override
  public void attach(Context context) {
    super.attach(context);
    appModel = new ActivityLoaderImpl(context);
    loadNotifications();
  }

  @Override
  public void toggleForbid(int pos, NotificationData data) {
    String packageName = data.getPackageName();
    int userId = data.getUserId();
    boolean isForbid = !data.isForbid();
    VirtualAppManager manager = VirtualAppManager.getInstance();
    if(isForbid) {
      manager.disable(packageName, userId);
    }else {
      manager.enable(packageName, userId);
    }
    // The data object is updated after the manager call, so the redrawn row shows the new state.
    data.setForbid(isForbid);
    getMvpView().onItemUpdated(pos, data);
  }

  @Override
  public void loadNotifications() {
    getMvpView().showProgress();
    appModel.listVirtualApps()
        .filter(this::buildNotificationData)
        .done(this::showLoadedData);
  }
}
