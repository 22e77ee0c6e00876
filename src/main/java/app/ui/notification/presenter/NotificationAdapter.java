/*
 * Binds each NotificationData row to its item layout, showing the app icon, the label and a
 * switch. Clicks on the switch are registered as child clicks so the hosting screen can react to
 * them.
 */
package app.ui.notification.presenter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.notification.NotificationData;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.helper.IconRenderer;

public class NotificationAdapter extends BaseAdapter<NotificationData,BaseViewHolder> {

  /**
   * layoutResId is the item layout used for every row, and it must contain the icon, label and
   * switch views bound in convert.
   */
  public NotificationAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, NotificationData notificationData) {
    // The switch shows the inverse of the forbid flag, so a forbidden entry appears unchecked and
    // an allowed one appears checked.
    holder.setImageBitmap(R.id.iv_app_icon, IconRenderer.createVirtualAppIcon(notificationData, R.dimen.dp_39))
        .setText(R.id.tv_app_label, notificationData.getName())
        .setChecked(R.id.switch_app,!notificationData.isForbid())
        .addOnClickListener(R.id.switch_app);
  }
}
