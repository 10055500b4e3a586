package com.talvador.edu.entity;

/**
 * Parsed from the reply of recharge_get_list (RechargeActivity: each item of data.datalist).
 */
public class RechargeEntity {

    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
