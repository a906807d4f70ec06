/*
 * Maps the current-conditions element of a weather XML document onto Data fields, skipping
 * unrecognised child elements because strict is off. After parsing, prepare rewrites the wind text
 * in place when the feed uses US units.
 */
package com.weather.lite.xml;

import com.dortara.ConvertUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CurrentConditions extends WeatherCondition {

    @Element
    public Data temp_c;

    @Element
    public Data temp_f;

    @Element
    public Data humidity;

    @Element
    public Data wind_condition;

    // For US units, rewrites the wind speed at the end of the wind text from mph to kmh
    public void prepare(String unit_system) {
        // Any failure is swallowed and leaves the text as parsed, whether the unit system is null,
        // the wind element is missing or the speed is not a number.
        try {
            if (unit_system.equals(ConvertUtils.UNIT_SYSTEM_US)) {
                String[] arr = wind_condition.data.split(" ");
                // The unit token is overwritten before the number is parsed, but only the array
                // changes, so a parse failure still leaves wind_condition.data untouched.
                arr[arr.length - 1] = "kmh";
                int mph = Integer.parseInt(arr[arr.length - 2]);
                int kmh = ConvertUtils.toKM(mph);
                arr[arr.length - 2] = kmh + "";
                // Rejoins the tokens with a space after each one, so the rewritten text ends in a
                // trailing space.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < arr.length; i++) {
                    builder.append(arr[i]);
                    builder.append(" ");
                }
                wind_condition.data = builder.toString();
            }

        } catch (Exception e) {
            // malformed wind text is left unchanged
        }

    }

    public Data getTemp_f() {
        return temp_f;
    }

    public Data getTemp_c() {
        return temp_c;
    }

    public Data getHumidity() {
        return humidity;
    }

    public Data getWind_condition() {
        return wind_condition;
    }

    public void setTemp_f(Data tempF) {
        this.temp_f = tempF;
    }

    public void setTemp_c(Data tempC) {
        this.temp_c = tempC;
    }

    public void setHumidity(Data humidity) {
        this.humidity = humidity;
    }

    public void setWind_condition(Data windCondition) {
        this.wind_condition = windCondition;
    }


}
