/*
 * Maps one forecast_conditions element, a day name with low and high temperatures. When the feed
 * reports US units, prepare converts both temperatures to Celsius in place.
 */
package com.weather.lite.xml;

import com.dortara.ConvertUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forecast_conditions")
public class ForecastConditions extends WeatherCondition {

    @Element
    public Data day_of_week;

    @Element
    public Data low;

    @Element
    public Data high;

    // For US units, converts the low and high temperatures to Celsius
    public void prepare(String unit_system) {
        // A null unit system, a missing element or a non-numeric temperature throws here and is
        // swallowed.
        try {
            if (unit_system.equals(ConvertUtils.UNIT_SYSTEM_US)) {
                // Both values are parsed and converted before either field is written, so if one
                // fails neither changes and the pair stays consistent.
                int l = Integer.parseInt(low.data);
                int h = Integer.parseInt(high.data);
                l = ConvertUtils.toCelsius(l);
                h = ConvertUtils.toCelsius(h);
                low.data = l + "";
                high.data = h + "";
            }
        } catch (Exception e) {
            // malformed temperatures are left unchanged
        }

    }


    public Data getDay_of_week() {
        return day_of_week;
    }

    public void setDay_of_week(Data day_of_week) {
        this.day_of_week = day_of_week;
    }

    public Data getLow() {
        return low;
    }

    public void setLow(Data low) {
        this.low = low;
    }

    public Data getHigh() {
        return high;
    }

    public void setHigh(Data high) {
        this.high = high;
    }
}
