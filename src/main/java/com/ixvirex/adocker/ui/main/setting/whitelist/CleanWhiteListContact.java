/*
 * Declares the view and presenter contract for the clean white-list screen, plus the AppData row
 * model they exchange. The presenter loads apps, optionally only the white-listed ones, and adds
 * or removes entries by package name and user id. It hands the view an AppData list to display.
 */
package com.ixvirex.adocker.ui.main.setting.whitelist;

import android.graphics.drawable.Drawable;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

public class CleanWhiteListContact {
  public interface WhiteListView extends MvpView {

    void showAppList(List<AppData> data);
  }

  public interface WhiteListPresenter<V extends WhiteListView> extends MvpPresenter<V> {

    void loadApps(boolean isOnlyCleanWhiteList);

    void refresh();

    void addToWhiteList(String packageName,int userId);

    void removeFromWhiteList(String packageName,int userId);
  }

  /**
   * A VirtualAppInfo with a selected flag. The fragment treats a selected app as already in the
   * white list: it shows a remove icon, and a tap removes the app.
   */
  public static class AppData extends VirtualAppInfo {
    public static final int TYPE_APP = 1;
    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }

    private boolean isSelected;

    public AppData() {
    }


    public static AppData withName( String name ) {
      AppData data = new AppData();
      data.setName( name );
      return data;
    }

    /**
     * Every item reports TYPE_APP, so a list of AppData has a single view type.
     */
    public int getItemType() {
      return TYPE_APP;
    }

    public AppData(VirtualAppInfo data, boolean isSelected) {
      super(data);
      this.isSelected = isSelected;
    }

    public AppData(final String name,int userId,String packageName,Drawable icon,
                   final boolean isSelected) {
      setName(name);
      setUserId(userId);
      setPackageName(packageName);
      setIcon(icon);
      this.isSelected = isSelected;
    }
  }
}
