/*
 * Holds the role and server fields that GameInfor and MellerelPay share, as plain getter and
 * setter pairs. Every field is a String, even role_level, so nothing here checks a number or a
 * range. The class is abstract, so only subclasses are created, and each field stays null until
 * its setter runs.
 */
package com.mellerel.common.bean;

/** The role and server that a report or a purchase is for. */
public abstract class RoleInfor {
    private String role_id;
    private String role_name;
    private String role_level;
    private String service_id;
    private String service_name;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
