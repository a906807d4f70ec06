/*
 * Root of the parsed weather document, combining the forecast information, the current conditions
 * and the repeated forecast days. After deserialisation, prepare passes the unit system from
 * forecast_information to each condition, so wind speeds become kmh and temperatures Celsius.
 */
package com.weather.lite.xml;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "weather", strict = false)
public class Weather {

    @Element
    public ForecastInformation forecast_information;

    @Element
    public CurrentConditions current_conditions;

    /**
     * Inline means the forecast_conditions elements sit directly under weather, with no wrapping
     * list element.
     */
    @ElementList(inline = true)
    public ArrayList<ForecastConditions> forecast_conditions;

    /**
     * Call once per parse, because a second call sees the same unit system and converts already
     * converted values again. Exceptions from null members are not caught here.
     */
    public void prepare() {

        current_conditions.prepare(forecast_information.unit_system.data);
        for (ForecastConditions fc : forecast_conditions) {
            fc.prepare(forecast_information.unit_system.data);
        }
    }

    public ForecastInformation getForecast_information() {
        return forecast_information;
    }


    public void setForecast_information(ForecastInformation forecast_information) {
        this.forecast_information = forecast_information;
    }


    public CurrentConditions getCurrent_conditions() {
        return current_conditions;
    }


    public void setCurrent_conditions(CurrentConditions current_conditions) {
        this.current_conditions = current_conditions;
    }


    public ArrayList<ForecastConditions> getForecast_conditions() {
        return forecast_conditions;
    }

    public void setForecast_conditions(
            ArrayList<ForecastConditions> forecast_conditions) {
        this.forecast_conditions = forecast_conditions;
    }


}
