/*
 * Gson fills this object from the VIP price reply: a status and message, a list of plans in data,
 * a second list under forever_data that adds discount fields, and a top-level flag under the key
 * new. Gson sets the fields directly, so the setters serve only app code. A key missing from the
 * JSON leaves a list null and a number or flag at 0 or false. VipPrice and ForeverDataBean repeat
 * the same keys but are separate classes, so a key change must be made in both.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipInfoResponse {


    private int status;
    private String message;
    private List<VipPrice> data;

    @SerializedName("forever_data")
    private List<ForeverDataBean> foreverData;

    /**
     * new is a Java keyword, so this key is bound to a field with a different name; each plan also
     * reads its own new key separately.
     */
    @SerializedName("new")
    private boolean isFristBuy;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when the reply has no data key, so callers should check before iterating.
     */
    public List<VipPrice> getData() {
        return data;
    }

    public void setData(List<VipPrice> data) {
        this.data = data;
    }

    public List<ForeverDataBean> getForeverData() {
        return foreverData;
    }

    public void setForeverData(List<ForeverDataBean> foreverData) {
        this.foreverData = foreverData;
    }

    /**
     * Reports only the top-level new key; each plan carries its own value in isFrist.
     */
    public boolean isFristBuy() {
        return isFristBuy;
    }

    public void setFristBuy(boolean frist) {
        isFristBuy = frist;
    }

    public static class VipPrice {


        @SerializedName("Money")
        private float money;  //总价
        @SerializedName("Sort")
        private int Sort;
        @SerializedName("VipTime")
        private int vipTime;

        @SerializedName("new")
        private boolean isFrist;
        @SerializedName("OldMoney")
        private float originalMoney;  //原始价格

        @SerializedName("ID")
        private int vipId;
        @SerializedName("VipType")
        private int vipType;

        @SerializedName("FirstMoney")
        private float firstMoney; //首充价格


        public float getFirstMoney() {
            return firstMoney;
        }

        public void setFirstMoney(float firstMoney) {
            this.firstMoney = firstMoney;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public int getVipTime() {
            return vipTime;
        }

        public void setVipTime(int vipTime) {
            this.vipTime = vipTime;
        }

        public float getOriginalMoney() {
            return originalMoney;
        }

        public void setOriginalMoney(float originalMoney) {
            this.originalMoney = originalMoney;
        }

        public boolean isFrist() {
            return isFrist;
        }

        public void setFrist(boolean frist) {
            isFrist = frist;
        }


        public int getVipId() {
            return vipId;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }
    }


    /**
     * One plan from forever_data. It has every key that VipPrice has plus discounts and
     * first_discounts, but it does not extend VipPrice, so code that handles both lists must read
     * each type separately.
     */
    public static class ForeverDataBean {

        @SerializedName("discounts")
        private float discounts; //折扣价
        @SerializedName("Sort")
        private int Sort;
        @SerializedName("VipTime")
        private int vipTime;
        @SerializedName("new")
        private boolean isFrist;
        @SerializedName("OldMoney")
        private float originalMoney;
        @SerializedName("ID")
        private int vipId;
        @SerializedName("VipType")
        private int vipType;
        @SerializedName("FirstMoney")
        private float firstMoney;
        @SerializedName("Money")
        private float money;
        /**
         * The keys discounts and first_discounts are lowercase, and first_discounts uses an
         * underscore, unlike the capitalised keys beside them, so their annotations must keep that
         * exact spelling.
         */
        @SerializedName("first_discounts")
        private float firstDiscounts; //首充折扣价




        public float getFirstMoney() {
            return firstMoney;
        }

        public void setFirstMoney(float firstMoney) {
            this.firstMoney = firstMoney;
        }

        public float getDiscounts() {
            return discounts;
        }

        public void setDiscounts(float discounts) {
            this.discounts = discounts;
        }

        public float getFirstDiscounts() {
            return firstDiscounts;
        }

        public void setFirstDiscounts(float firstDiscounts) {
            this.firstDiscounts = firstDiscounts;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public int getVipTime() {
            return vipTime;
        }

        public void setVipTime(int vipTime) {
            this.vipTime = vipTime;
        }

        public float getOriginalMoney() {
            return originalMoney;
        }

        public void setOriginalMoney(float originalMoney) {
            this.originalMoney = originalMoney;
        }

        public boolean isFrist() {
            return isFrist;
        }

        public void setFrist(boolean frist) {
            isFrist = frist;
        }


        public int getVipId() {
            return vipId;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }


    }
}
