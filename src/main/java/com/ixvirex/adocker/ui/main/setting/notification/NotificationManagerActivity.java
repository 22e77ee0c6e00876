package com.ixvirex.adocker.ui.main.setting.notification;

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
        setContentView(R.layout.layout_titlrbar_recyclerview);
        getComponent().inject(this);
        TitleBar titleBar = findViewById(android.R.id.title);
        titleBar.setTitleText(getString(R.string.label_notification_manager));
        titleBar.setLeftImageOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setInset(getResources().getDimensionPixelSize(R.dimen.dp_75));
        recyclerView.addItemDecoration(decoration);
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
