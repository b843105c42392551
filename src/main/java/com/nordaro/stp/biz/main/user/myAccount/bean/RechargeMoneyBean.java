/*
 * Pairs an integer amount with a selected flag; both are set in the constructor and can be changed
 * later through the setters.
 */
package com.nordaro.stp.biz.main.user.myAccount.bean;

public class RechargeMoneyBean {

    int money;
    boolean selected;

    public RechargeMoneyBean(int money, boolean selected) {
        this.money = money;
        this.selected = selected;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getMoney() {
        return money;
    }

    public boolean isSelected() {
        return selected;
    }
}
