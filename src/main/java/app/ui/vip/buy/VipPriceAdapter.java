/*
 * Shows VIP price plans as a RecyclerView list and tracks which plan is selected. setData supplies
 * the list, onBindViewHolder fills each row from its VipPrice and then applies selected or
 * unselected styling, and a tap on a row stores its index, tells the price listener and redraws
 * every row so only one looks selected. The help icon, visible on permanent plans, forwards taps
 * to the buy listener set through setOnTipsClickListener, and getSelectedPrice lets the screen
 * read the current choice.
 */
package app.ui.vip.buy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;

import app.common.util.EventParams;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 会员价格列表适配器
 */

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.PriceViewHolder> {

    private final Context context;
    private List<VipInfoResponse.VipPrice> priceList;
    private OnPriceSelectedListener priceSelectedListener = null;
    private OnBuyClickListener buyClickListener = null;
    /**
     * Starts at 0, so the first plan is selected before any tap or setSelectedPosition call.
     */
    private int selectedIndex = 0;

    public VipPriceAdapter(Context context) {
        this.context = context;
        setHasStableIds(false);
        // Until setData runs, the adapter shows no rows and getSelectedPrice returns null.
        priceList = null;
    }

    @Override
    public int getItemCount() {
        return priceList != null ? priceList.size() : 0;
    }

    @Override
    @NonNull
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buy_vip_pay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        // A null list never reaches here, since getItemCount then returns 0 and no row is bound.
        final VipInfoResponse.VipPrice price = priceList.get(position);
        PriceViewHolder.getMoneyText(holder).setText(EventParams.formatMoney(price.getMoney()));

        // The position is captured at bind time; each selection calls notifyDataSetChanged, so
        // rows are rebound and get fresh listeners.
        holder.container.setOnClickListener((v) -> onPriceClicked(position, price, v));
        PriceViewHolder.getHelpIcon(holder).setOnClickListener((v) -> onBuyClicked(v));

        // The struck-through original price appears only when it exceeds the current price, e.g.
        // 45 over 30; equal prices leave it invisible but still taking space.
        if (price.getOriginalMoney() > price.getMoney()) {
            PriceViewHolder.getOriginalPriceText(holder).setVisibility(View.VISIBLE);
            PriceViewHolder.getOriginalPriceText(holder).setText(String.format(context.getString(R.string.original_price), EventParams.formatMoney(price.getOriginalMoney())));
        } else {
            PriceViewHolder.getOriginalPriceText(holder).setVisibility(View.INVISIBLE);
        }

        // Permanent plans (type 4) show the help icon and the binding-devices note instead of a
        // month count; other types show vipTime through the number_month string.
        if (price.getVipType() == VipType.PERMANENT_PAYMENT.getType()) {
            PriceViewHolder.getHelpIcon(holder).setVisibility(View.VISIBLE);
            PriceViewHolder.getMonthTimeText(holder).setText(R.string.permanent_vip);
            PriceViewHolder.getBindingDevicesText(holder).setVisibility(View.VISIBLE);
        } else {
            PriceViewHolder.getHelpIcon(holder).setVisibility(View.GONE);
            PriceViewHolder.getMonthTimeText(holder).setText(String.format(context.getString(R.string.number_month), price.getVipTime()));
            PriceViewHolder.getBindingDevicesText(holder).setVisibility(View.GONE);
        }

        // The first-purchase label wins over the discount label; a non-first plan priced below its
        // original, such as 30 against 45, gets the favorite label, and a plan at full price gets
        // none.
        if (price.isFrist()) {
            PriceViewHolder.getPreferentialText(holder).setVisibility(View.VISIBLE);
            PriceViewHolder.getPreferentialText(holder).setText(R.string.payment_preferential);
        } else if (!price.isFrist() && price.getMoney() < price.getOriginalMoney()) {
            PriceViewHolder.getPreferentialText(holder).setVisibility(View.VISIBLE);
            PriceViewHolder.getPreferentialText(holder).setText(R.string.favorite);
        } else {
            PriceViewHolder.getPreferentialText(holder).setVisibility(View.GONE);
        }

        // Styling runs last and sets the same four properties in both branches, so a recycled
        // holder does not keep the styling of its previous row.
        updateItemStyle(holder, position);
    }

    private void onPriceClicked(int position, VipInfoResponse.VipPrice price, View view) {
        selectedIndex = position;
        if (priceSelectedListener != null) {
            priceSelectedListener.onPriceSelected(position, price);
        }
        // Redraws all rows rather than two, since both the old and the new selected row need
        // restyling.
        notifyDataSetChanged();
    }

    private void onBuyClicked(View v) {
        if (buyClickListener != null) {
            buyClickListener.onBuyClick();
        }
    }

    private void updateItemStyle(PriceViewHolder holder, int position) {
        Resources res = ADockerApp.getApp().getResources();

        boolean selected = selectedIndex == position;
        if (selected) {
            // The selected row gets the rectangle background, the selected currency icon and its
            // own colours for both price texts.
            holder.container.setBackgroundResource(R.mipmap.rectangle);
            PriceViewHolder.getOriginalPriceText(holder).setTextColor(res.getColor(R.color.color_EBD1AF));
            PriceViewHolder.getRmbIcon(holder).setImageResource(R.mipmap.icon_renminbi_selected);
            PriceViewHolder.getMoneyText(holder).setTextColor(res.getColor(R.color.vip_default_theme_text_color));
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_buy_vip_line);
            PriceViewHolder.getMoneyText(holder).setTextColor(res.getColor(R.color.color_A57459));
            PriceViewHolder.getOriginalPriceText(holder).setTextColor(res.getColor(R.color.color_CCCCCC));
            PriceViewHolder.getRmbIcon(holder).setImageResource(R.mipmap.icon_renminbi_unselected);
        }
    }

    public VipInfoResponse.VipPrice getSelectedPrice() {
        if (priceList != null && !priceList.isEmpty()) {
            // An index past the end falls back to the first plan: with selectedIndex 3 and two
            // plans, plan 0 is returned.
            int index = selectedIndex < priceList.size() ? selectedIndex : 0;
            return priceList.get(index);
        }
        return null;
    }

    public void setData(List<VipInfoResponse.VipPrice> priceList) {
        // Only replaces the reference; no notify is issued, so the caller must trigger a redraw,
        // for example through setSelectedPosition, for new data to appear.
        this.priceList = priceList;
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        priceSelectedListener = listener;
    }

    public void setOnTipsClickListener(OnBuyClickListener listener) {
        buyClickListener = listener;
    }

    public void setSelectedPosition(int index) {
        // The index is not checked against the list; binding compares positions to it, and
        // getSelectedPrice falls back to 0 when it is out of range.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public interface OnPriceSelectedListener {
        void onPriceSelected(int index, VipInfoResponse.VipPrice price);
    }

    public interface OnBuyClickListener {
        void onBuyClick();
    }

    /**
     * Numeric plan types matched against VipPrice.getVipType; only PERMANENT_PAYMENT is checked in
     * this adapter.
     */
    public enum VipType {
        /**
         * 按月付费
         **/
        MONTHLY_PAYMENT(1),
        /**
         * 按季度付费
         **/
        QUARTER_PAYMENT(2),
        /**
         * 按年付费
         **/
        YEAR_PAYMENT(3),
        /**
         * 永久vip
         **/
        PERMANENT_PAYMENT(4);


        private final int type;

        VipType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class PriceViewHolder extends RecyclerView.ViewHolder {

        private final TextView preferentialText;
        private final TextView moneyText;
        private final TextView monthTimeText;
        private final TextView originalPriceText;
        private final TextView bindingDevicesText;
        private final ImageView rmbIcon;
        private final ImageView helpIcon;
        /**
         * Public because bind code sets the row click listener and background on it directly; the
         * other views are reached through the static getters.
         */
        public View container;

        public PriceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_buy_vip_item);
            preferentialText = itemView.findViewById(R.id.tv_preferential);
            moneyText = itemView.findViewById(R.id.tv_money_value);
            monthTimeText = itemView.findViewById(R.id.tv_month_time);
            originalPriceText = itemView.findViewById(R.id.tv_original_price);
            bindingDevicesText = itemView.findViewById(R.id.tv_binding_devices);
            rmbIcon = itemView.findViewById(R.id.iv_rmb);
            helpIcon = itemView.findViewById(R.id.iv_buy_help);
            // Strike-through is added on top of the paint's existing flags.
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public static TextView getMoneyText(PriceViewHolder holder) {
            return holder.moneyText;
        }

        public static ImageView getHelpIcon(PriceViewHolder holder) {
            return holder.helpIcon;
        }

        public static TextView getOriginalPriceText(PriceViewHolder holder) {
            return holder.originalPriceText;
        }

        public static TextView getMonthTimeText(PriceViewHolder holder) {
            return holder.monthTimeText;
        }

        public static TextView getBindingDevicesText(PriceViewHolder holder) {
            return holder.bindingDevicesText;
        }

        public static TextView getPreferentialText(PriceViewHolder holder) {
            return holder.preferentialText;
        }

        public static ImageView getRmbIcon(PriceViewHolder holder) {
            return holder.rmbIcon;
        }
    }
}
