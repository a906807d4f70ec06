/*
 * Maps the forecast-information element, holding the city, postal code, forecast date and unit
 * system of a weather document. Any other child elements are ignored because strict is off.
 */
package com.weather.lite.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ForecastInformation {

    @Element
    public Data city;

    @Element
    public Data postal_code;

    @Element
    public Data forecast_date;

    /**
     * Its data string is what Weather.prepare hands to every condition, which converts values only
     * when it equals ConvertUtils.UNIT_SYSTEM_US.
     */
    @Element
    public Data unit_system;

    public Data getCity() {
        return city;
    }

    public Data getPostal_code() {
        return postal_code;
    }

    public Data getForecast_date() {
        return forecast_date;
    }

    public Data getUnit_system() {
        return unit_system;
    }

    public void setCity(Data city) {
        this.city = city;
    }

    public void setPostal_code(Data postalCode) {
        this.postal_code = postalCode;
    }

    public void setForecast_date(Data forecastDate) {
        this.forecast_date = forecastDate;
    }

    public void setUnit_system(Data unitSystem) {
        this.unit_system = unitSystem;
    }
}
