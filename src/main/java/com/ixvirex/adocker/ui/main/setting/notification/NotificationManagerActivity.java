package com.ixvirex.adocker.ui.main.setting.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.notification.NotificationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;
import app.ui.ad.BaseAdActivity;
import app.ui.notification.presenter.NotificationAdapter;
import app.ui.notification.presenter.NotificationContract;
import app.ui.notification.presenter.NotificationPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the clones with a switch each: on lets the clone's notifications through, off forbids
 * them.
 */
public class NotificationManagerActivity extends BaseAdActivity implements NotificationContract.NotificationView {
    @Inject
    public NotificationPresenter<NotificationContract.NotificationView> presenter;

    private NotificationAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationManagerActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = setupTitledList(this, R.string.label_notification_manager, true);
        getComponent().inject(this);
        adapter = new NotificationAdapter(R.layout.item_notification_app);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.switch_app) {
                presenter.toggleForbid(position, adapter.getItem(position));
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        // The adapter exists before loading starts, since attach loads the list.
        presenter.onAttach(this);
    }

    /**
     * Shows layout_titlrbar_recyclerview titled titleId (back finishes) and returns its linear list;
     * divided puts a divider after each row, inset past the icon. The brand screens use it too.
     */
    public static RecyclerView setupTitledList(Activity activity, int titleId, boolean divided) {
        activity.setContentView(R.layout.layout_titlrbar_recyclerview);
        TitleBar titleBar = activity.findViewById(android.R.id.title);
        titleBar.setTitleText(activity.getString(titleId));
        titleBar.setLeftImageOnClickListener(v -> activity.finish());
        RecyclerView recyclerView = activity.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (divided) {
            LinearItemDecoration decoration = new LinearItemDecoration(activity, RecyclerView.VERTICAL);
            decoration.setInset(activity.getResources().getDimensionPixelSize(R.dimen.dp_75));
            recyclerView.addItemDecoration(decoration);
        }
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void showNotifications(List<NotificationData> notifications) {
        adapter.replaceData(notifications);
    }

    @Override
    public void onItemUpdated(int pos, NotificationData data) {
        adapter.notifyItemChanged(pos);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void refreshVipState() {
    }
}
