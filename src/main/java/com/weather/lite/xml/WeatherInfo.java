/*
 * Persister fills the weather field from the reply's weather element, and callers such as
 * WeatherRulesTest then call prepare() once before reading any values.
 */
package com.weather.lite.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root of the weather feed's reply, xml_api_reply; its attributes are ignored.
 */
@Root(name = "xml_api_reply", strict = false)
public class WeatherInfo {

    @Element
    public Weather weather;

    /**
     * Converts the weather's US units in place; a reply without weather throws.
     */
    public void prepare() {
        weather.prepare();
    }
}
