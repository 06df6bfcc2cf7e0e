/*
 * Carries the item, quantity and price of a purchase on top of the inherited role and server
 * fields; DoHandle.pay copies only good_id and money into its order JSON.
 */
package com.mellerel.common.bean;

/** A purchase that the game asks for. */
public class MellerelPay extends RoleInfor {
    private String good_id;
    private String good_name;
    /**
     * DoHandle.pay doesn't read this; only good_id and money reach joPay.
     */
    private int count;
    private int money;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
