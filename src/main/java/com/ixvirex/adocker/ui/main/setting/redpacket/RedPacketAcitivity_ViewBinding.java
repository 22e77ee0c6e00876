/*
 * Binds the five annotated fields of RedPacketAcitivity (title bar, three preference rows and tips
 * text) to views in its layout by id. No click listeners are set here, because the activity
 * registers its own in initListeners. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.ixvirex.adocker.ui.main.setting.redpacket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;

public class RedPacketAcitivity_ViewBinding implements Unbinder {
  private RedPacketAcitivity target;

  @UiThread
  public RedPacketAcitivity_ViewBinding(RedPacketAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketAcitivity_ViewBinding(RedPacketAcitivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // shows up at bind time rather than as a null field later.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.red_packet_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mRedPacket = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'mRedPacket'", SettingsPreference.class);
    target.mRedPacketRing = Utils.findRequiredViewAsType(source, R.id.red_packet_ring, "field 'mRedPacketRing'", SettingsPreference.class);
    target.mRedPacketAutoOpen = Utils.findRequiredViewAsType(source, R.id.red_packet_auto_open, "field 'mRedPacketAutoOpen'", SettingsPreference.class);
    target.mRedPacketTips = Utils.findRequiredViewAsType(source, R.id.red_packet_tips, "field 'mRedPacketTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRedPacket = null;
    target.mRedPacketRing = null;
    target.mRedPacketAutoOpen = null;
    target.mRedPacketTips = null;
  }
}
