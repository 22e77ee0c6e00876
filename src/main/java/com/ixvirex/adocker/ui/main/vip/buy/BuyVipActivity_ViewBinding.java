/*
 * Connects BuyVipActivity's view fields to views found under a root view, and sends clicks from
 * seven of them to OnClick through debouncing listeners. Every lookup is required, so a missing id
 * or wrong view type throws while binding. unbind clears the fields and listeners and may run only
 * once.
 */
package com.ixvirex.adocker.ui.main.vip.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BuyVipActivity target;

  /**
   * These clickable views are kept so unbind can detach their listeners.
   */
  private View supremeBuyHelpView;

  private View supremeVipItemView;

  private View im_alpay_selectView;

  private View iv_wechar_selectView;

  private View ll_al_payView;

  private View ll_wechar_payView;

  private View tv_ok_payView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only fills the error message when the view is missing or has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.buyvip_titlebar, "field 'mTitleBar'", TitleBar.class);
    // The view is looked up once, cast into the field, and also kept for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_supreme_buy_help, "field 'ivSupremeBuyHelp' and method 'OnClick'");
    target.ivSupremeBuyHelp = Utils.castView(view, R.id.iv_supreme_buy_help, "field 'ivSupremeBuyHelp'", ImageView.class);
    supremeBuyHelpView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // fast double tap on the pay button cannot start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSupremeMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_supreme_money_value, "field 'tvSupremeMoneyValue'", TextView.class);
    target.tvSupremeOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_supreme_original_price, "field 'tvSupremeOriginalPrice'", TextView.class);
    target.tvSupremeDiscountAmountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_vip, "field 'tvSupremeDiscountAmountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_supreme_vip_item, "field 'llBuySupremeVipItem' and method 'OnClick'");
    target.llBuySupremeVipItem = Utils.castView(view, R.id.ll_buy_supreme_vip_item, "field 'llBuySupremeVipItem'", ConstraintLayout.class);
    supremeVipItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list, privilege row, summary labels and rights icons are bound without click handlers.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyvip_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_alpay_select, "field 'mAlipaySelect' and method 'OnClick'");
    target.mAlipaySelect = Utils.castView(view, R.id.im_alpay_select, "field 'mAlipaySelect'", ImageView.class);
    im_alpay_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechar_select, "field 'mWechatSelect' and method 'OnClick'");
    target.mWechatSelect = Utils.castView(view, R.id.iv_wechar_select, "field 'mWechatSelect'", ImageView.class);
    iv_wechar_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_al_pay, "field 'mllAlPay' and method 'OnClick'");
    target.mllAlPay = Utils.castView(view, R.id.ll_al_pay, "field 'mllAlPay'", ConstraintLayout.class);
    ll_al_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechar_pay, "field 'mllWecharPay' and method 'OnClick'");
    target.mllWecharPay = Utils.castView(view, R.id.ll_wechar_pay, "field 'mllWecharPay'", LinearLayout.class);
    ll_wechar_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mllVipPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_vip_privilege, "field 'mllVipPrivilege'", LinearLayout.class);
    target.mMedalNum = Utils.findRequiredViewAsType(source, R.id.im_medal_num, "field 'mMedalNum'", TextView.class);
    target.mTvSetMealTerm = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_term, "field 'mTvSetMealTerm'", TextView.class);
    target.mTvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'mTvPayDiscount'", TextView.class);
    // The confirm button is bound like the other clickable views; its click reaches OnClick, which
    // checks WeChat and starts the order.
    view = Utils.findRequiredView(source, R.id.tv_ok_pay, "field 'mOkPay' and method 'OnClick'");
    target.mOkPay = Utils.castView(view, R.id.tv_ok_pay, "field 'mOkPay'", TextView.class);
    tv_ok_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRedPacketVipRights = Utils.findRequiredViewAsType(source, R.id.vip_rights_red_packet, "field 'mRedPacketVipRights'", ImageView.class);
    target.mVLocVipRights = Utils.findRequiredViewAsType(source, R.id.vip_rights_vloc, "field 'mVLocVipRights'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if already unbound. Clearing target first makes any later call fail at this check.
    BuyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.mTitleBar = null;
    target.ivSupremeBuyHelp = null;
    target.tvSupremeMoneyValue = null;
    target.tvSupremeOriginalPrice = null;
    target.tvSupremeDiscountAmountPrice = null;
    target.llBuySupremeVipItem = null;
    target.mRecyclerView = null;
    target.mAlipaySelect = null;
    target.mWechatSelect = null;
    target.mllAlPay = null;
    target.mllWecharPay = null;
    target.mllVipPrivilege = null;
    target.mMedalNum = null;
    target.mTvSetMealTerm = null;
    target.mTvPayDiscount = null;
    target.mOkPay = null;
    target.mRedPacketVipRights = null;
    target.mVLocVipRights = null;

    // Each listener is removed before its view reference is dropped, so a late click cannot reach
    // the unbound activity.
    supremeBuyHelpView.setOnClickListener(null);
    supremeBuyHelpView = null;
    supremeVipItemView.setOnClickListener(null);
    supremeVipItemView = null;
    im_alpay_selectView.setOnClickListener(null);
    im_alpay_selectView = null;
    iv_wechar_selectView.setOnClickListener(null);
    iv_wechar_selectView = null;
    ll_al_payView.setOnClickListener(null);
    ll_al_payView = null;
    ll_wechar_payView.setOnClickListener(null);
    ll_wechar_payView = null;
    tv_ok_payView.setOnClickListener(null);
    tv_ok_payView = null;
  }
}
