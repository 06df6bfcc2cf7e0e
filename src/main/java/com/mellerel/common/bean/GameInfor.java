package com.mellerel.common.bean;

/** The role that the game reports; role_type is createrole, enterserver or levelup. */
public class GameInfor extends RoleInfor {
    /**
     * Stored as given; nothing here checks money for a negative value.
     */
    private int money;
    private String vip;
    private String role_type;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getRole_type() {
        return role_type;
    }

    /**
     * Kept as given; nothing here checks it against the three values named above.
     */
    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }
}
