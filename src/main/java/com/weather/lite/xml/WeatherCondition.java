package com.weather.lite.xml;

import org.simpleframework.xml.Element;

/**
 * Base for current and forecast entries; icon and condition are required in each.
 */
public abstract class WeatherCondition {

    @Element
    public Data icon;

    @Element
    public Data condition;


    public Data getIcon() {
        return icon;
    }

    public Data getCondition() {
        return condition;
    }

    public void setIcon(Data icon) {
        this.icon = icon;
    }

    public void setCondition(Data condition) {
        this.condition = condition;
    }

    // Last path segment of the icon URL, or null if it can't be read
    public String getIconFileName() {
        String s = null;
        try {
            // E.g. "a/b/sunny.gif" gives "sunny.gif"; text without a slash is returned whole.
            String[] arr = icon.data.split("/");
            s = arr[arr.length - 1];
        } catch (Exception e) {
            // no icon available
        }

        return s;
    }
}
