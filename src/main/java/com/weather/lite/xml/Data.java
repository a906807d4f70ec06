/*
 * Wraps the single data attribute that each weather XML element carries as its value.
 */
package com.weather.lite.xml;

import org.simpleframework.xml.Attribute;

public class Data {

    @Attribute
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
