/*
 * Shows one list of apps for the cleaning white list and lets the user toggle each app in or out
 * of it. newInstance stores a flag in the arguments that chooses whether this page shows only
 * white-listed apps. onCreateView binds views, injects and attaches the presenter, builds the list
 * and asks for apps with that flag. Results come back through showAppList. A tap adds or removes
 * an app and then refreshes, as do matching EventBus events.
 */
package com.ixvirex.adocker.ui.main.setting.whitelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact.AppData;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact.WhiteListView;

import app.common.EventBus;
import app.helper.IconRenderer;
import app.ui.base.BaseFragment;
import app.ui.setting.whitelist.di.CleanWhiteListPresenter;
import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanWhiteListFragment extends BaseFragment implements WhiteListView {
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @Inject
  public CleanWhiteListPresenter<WhiteListView> presenter;

  private BaseAdapter<AppData, BaseViewHolder> adapter;
  private boolean whiteList;
  private static final String ARG_WHITE_LIST = "white_list";

  @Override
  public String getPageName() {
    return getClass().getSimpleName();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_white_app_list;
  }

  @Override
  public void setupViews(View view) {

  }
  private void initRecyclerView(View rootView) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    LinearItemDecoration decoration = new LinearItemDecoration(getContext(), 1);
    decoration.setInset(getResources()
            .getDimensionPixelSize(R.dimen.dp_75));
    mRecyclerView.addItemDecoration(decoration);
    // Each row shows the app name, an icon rendered for the virtual app, and a remove icon if the
    // app is selected or an add icon if not; the row layout's switch is hidden.
    adapter = new BaseAdapter<AppData, BaseViewHolder>(R.layout.item_notification_app) {

      @Override
      public void onBindEmptyView(@NonNull BaseViewHolder viewHolder) {
        viewHolder.setText(android.R.id.empty, R.string.empty_white_list);
      }

      @Override
      public void convert(@NonNull BaseViewHolder helper, AppData item) {
        helper.setText(R.id.tv_app_label, item.getName())
                .setImageDrawable(
                        R.id.iv_app_add,
                        getResources().getDrawable( item.isSelected() ? R.mipmap.clearlist_icon_del : R.mipmap.clearlist_icon_add )
                )
                .setImageBitmap(R.id.iv_app_icon, IconRenderer.createVirtualAppIcon(item,R.dimen.dp_39))
                .setGone(R.id.switch_app, false);

      }
    };
    adapter.setOnItemClickListener((adapter, view, position) ->{
      onItemClick(adapter,view,position);
    });

    adapter.bindToRecyclerView(mRecyclerView);
    // The flag comes from the arguments that newInstance writes, and defaults to false if it is
    // absent.
    this.whiteList = getArguments().getBoolean(ARG_WHITE_LIST, false);
    presenter.loadApps(whiteList);
  }

  /**
   * A selected app is already in the white list, so a tap removes it; otherwise the tap adds it.
   * refresh is called after either change.
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    AppData app = (AppData) adapter.getItem(position);
    if ( app == null ) {
      return;
    }
    if ( app.isSelected() ) {
      presenter.removeFromWhiteList( app.getPackageName(),app.getUserId() );
    } else {
      presenter.addToWhiteList( app.getPackageName(),app.getUserId() );
    }
    presenter.refresh();
  }

  /**
   * The flag goes through the arguments Bundle, so it survives the system recreating the fragment.
   */
  public static CleanWhiteListFragment newInstance(boolean whiteList) {
    CleanWhiteListFragment fragment = new CleanWhiteListFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_WHITE_LIST, whiteList);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showAppList(List<AppData> data) {
    adapter.replaceData(data);
  }


  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Views are bound and the presenter is injected and attached before initRecyclerView, because
    // that method uses mRecyclerView and calls loadApps.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setUnbinder( ButterKnife.bind(this, view ));
    getComponent().inject(this);
    presenter.attachView(this);
    presenter.attach(getContext());
    initRecyclerView(view);
    EventBus.register(this);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistering and detaching here stop events and presenter results from reaching a view that
    // no longer exists.
    EventBus.unregister(this);
    presenter.onDetach();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventRefresh(Event<Boolean> event) {
    // Only code 2 events whose boolean matches this page's flag cause a refresh, so an event for
    // the white-list page leaves the other page alone.
    if (event.getCode() == 2) {
      Boolean newWhiteList = event.getData();
      if(newWhiteList == whiteList)
      {
        if(null != presenter)
          presenter.refresh();
      }
    }
  }

}
