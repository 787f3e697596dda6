/*
 * Holds a name, an int icon value and a further int value behind plain getters and setters; it
 * extends Converter and is marked Serializable.
 */
package com.pelsalia.phpdocs.beans;

import com.pelsalia.phpdocs.utils.Converter;

import java.io.Serializable;

public class DrawerBean extends Converter implements Serializable {

    String drawerName;
    int drawerIcon;
    int value;

    public String getDrawerName() {
        return drawerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public int getDrawerIcon() {
        return drawerIcon;
    }

    public void setDrawerIcon(int drawerIcon) {
        this.drawerIcon = drawerIcon;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
