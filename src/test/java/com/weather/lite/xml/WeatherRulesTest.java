/*
 * Parses hand-built feed replies with Simple XML's Persister and checks what prepare() does to
 * them. reply() builds one reply with a chosen unit system, wind text, and low and high for two
 * identical forecast days. read() parses the reply and prepares it, so every test sees the values
 * after conversion.
 */
package com.weather.lite.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/** The feed's reply read into WeatherInfo, and the US unit rules that prepare() applies. */
public class WeatherRulesTest {

	private static String reply(String units, String wind, String low, String high) {
		String day = "<forecast_conditions><day_of_week data=\"Wed\"/><low data=\"" + low + "\"/><high data=\"" + high
				+ "\"/><icon data=\"/images/weather/rain.png\"/><condition data=\"Rain\"/></forecast_conditions>";
		return "<xml_api_reply version=\"1\"><weather><forecast_information><city data=\"Safed\"/>"
				+ "<postal_code data=\"Safed\"/><forecast_date data=\"2026-12-16\"/><unit_system data=\"" + units
				+ "\"/></forecast_information><current_conditions><condition data=\"Rain\"/><temp_f data=\"55\"/>"
				+ "<temp_c data=\"13\"/><humidity data=\"Humidity: 80%\"/><icon data=\"/images/weather/rain.png\"/>"
				+ "<wind_condition data=\"" + wind + "\"/></current_conditions>" + day + day + "</weather></xml_api_reply>";
	}

	private static WeatherInfo read(String xml) throws Exception {
		WeatherInfo info = new Persister().read(WeatherInfo.class, xml);
		info.prepare();
		return info;
	}

	@Test
	public void usRepliesGetKilometresAndCelsius() throws Exception {
		Weather weather = read(reply("US", "Wind: SW at 20 mph", "20", "33")).weather;
		// 20 mph × 1.609 = 32.2, shown as 32 followed by kmh and a trailing space.
		assertEquals("Wind: SW at 32 kmh ", weather.current_conditions.wind_condition.data);
		// temp_c is kept as sent rather than computed from temp_f; 55F would give 12.8.
		assertEquals("13", weather.current_conditions.temp_c.data);
		// Only the file name, the last segment of the icon path, is kept.
		assertEquals("rain.png", weather.current_conditions.getIconFileName());
		assertEquals(2, weather.forecast_conditions.size());
		for (ForecastConditions day : weather.forecast_conditions) {
			// truncated toward zero: -6.7 and 0.6
			assertEquals("-6", day.low.data);
			assertEquals("0", day.high.data);
		}
	}

	@Test
	public void otherUnitSystemsAreLeftAsTheyAre() throws Exception {
		Weather weather = read(reply("SI", "Wind: SW at 20 km/h", "5", "12")).weather;
		// Only US replies are converted; SI text stays exactly as sent.
		assertEquals("Wind: SW at 20 km/h", weather.current_conditions.wind_condition.data);
		assertEquals("5", weather.forecast_conditions.get(0).low.data);
	}

	@Test
	public void malformedValuesAreLeftUnchanged() throws Exception {
		Weather weather = read(reply("US", "Wind: calm", "50", "n/a")).weather;
		assertEquals("Wind: calm", weather.current_conditions.wind_condition.data);
		// A bad value stops the day's conversion: the low stays 50 instead of becoming 10, because
		// the high is n/a.
		assertEquals("50", weather.forecast_conditions.get(0).low.data);
		assertEquals("n/a", weather.forecast_conditions.get(0).high.data);
	}

	@Test
	public void aReplyWithOnlyAProblemCauseIsNoWeatherInfo() {
		WeatherInfo info = null;
		try {
			info = new Persister().read(WeatherInfo.class,
					"<xml_api_reply version=\"1\"><weather><problem_cause data=\"\"/></weather></xml_api_reply>");
		} catch (Exception expected) {
		}
		assertNull(info);
	}
}
