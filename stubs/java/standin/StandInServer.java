/*
 * Stand-in for the two servers the app reads and that can't be had here: the weather feed and the
 * image server. One JDK HTTP server on 127.0.0.1:8765, the address the URL settings in
 * src/main/res/values name. The feed answers from stubs/cities.tsv; the images are PNGs made on
 * request, one size per product and a solid colour that differs from frame to frame.
 * Run on its own: java -cp target/classes standin.StandInServer
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves the weather feed and the image paths from one handler: start() loads the city table once,
 * binds the loopback port and registers a single context that sends "/weather" to feed() and every
 * other path to image(). feed() builds the XML reply from the city's row, or a problem_cause
 * element when the location is missing or unknown, and lists four forecast days starting today.
 * image() gives null, answered as an empty 404, for a path outside the pattern, a product in
 * WITHHELD, an observation query without a whole-hour time stamp, or a chart path whose two
 * captured two-digit fields differ. Each PNG's colour comes from the path's hash, so one path gets
 * the same colour on every request.
 */
public class StandInServer {
	public static final int PORT = 8765;
	/** Products the server answers 404 for, as if it had no such image. */
	public static final Set<String> WITHHELD = ConcurrentHashMap.newKeySet();

	private static final Pattern IMAGE = Pattern.compile("/(?:forecast/(?:temp|wind|humidity)"
			+ "|observation/(?:temp|humidity|wind|rain|heatstress)|pollution/map"
			+ "|sat/frame_\\d|clouds/frame_\\d|chart/\\d{4}/\\d\\d/(\\d\\d)/chart_\\d{8}_(\\d\\d))\\.png");
	private static final Pattern HOUR_STAMP = Pattern.compile("time=\\d{4}/\\d\\d/\\d\\d \\d\\d:00:00");
	private static final Map<String, int[]> SIZES = new HashMap<String, int[]>();
	static {
		SIZES.put("forecast", new int[] { 400, 500 });
		SIZES.put("observation", new int[] { 360, 480 });
		SIZES.put("pollution", new int[] { 480, 600 });
		SIZES.put("sat", new int[] { 600, 500 });
		SIZES.put("clouds", new int[] { 500, 400 });
		SIZES.put("chart", new int[] { 640, 480 });
	}
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stand-in server on http://127.0.0.1:" + PORT + "/");
	}

	/** Starts the server once; a server already on the port (another run's) is used as it is. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		final Map<String, String[]> cities = readCities();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				String query = exchange.getRequestURI().getRawQuery();
				query = query == null ? "" : URLDecoder.decode(query, "UTF-8");
				if (path.equals("/weather")) {
					reply(exchange, 200, "text/xml; charset=UTF-8", feed(cities, query));
				} else {
					byte[] png = image(path, query);
					reply(exchange, png == null ? 404 : 200, "application/octet-stream",
							png == null ? new byte[0] : png);
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	private static Map<String, String[]> readCities() throws IOException {
		Map<String, String[]> cities = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs", "cities.tsv"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				String[] row = line.split("\t");
				cities.put(row[0].toLowerCase(Locale.ROOT), row);
			}
		}
		return cities;
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
	}

	/** The feed's reply for "location=<city>&hl=<language>", every value in a data attribute. */
	private static byte[] feed(Map<String, String[]> cities, String query) {
		String location = parameter(query, "location");
		String[] row = location == null ? null : cities.get(location.toLowerCase(Locale.ROOT));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><xml_api_reply version=\"1\"><weather>");
		if (row == null) {
			xml.append("<problem_cause data=\"\"/>");
		} else {
			Calendar day = Calendar.getInstance();
			xml.append("<forecast_information>").append(data("city", row[0])).append(data("postal_code", row[0]))
					.append(data("forecast_date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())))
					.append(data("unit_system", "US")).append("</forecast_information>");
			int tempF = Integer.parseInt(row[2]);
			xml.append("<current_conditions>").append(data("condition", row[1])).append(data("temp_f", row[2]))
					.append(data("temp_c", String.valueOf(Math.round((tempF - 32) * 5 / 9.0))))
					.append(data("humidity", "Humidity: " + row[3] + "%")).append(data("icon", icon(row[1])))
					.append(data("wind_condition", "Wind: " + row[4] + " at " + row[5] + " mph"))
					.append("</current_conditions>");
			SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.US);
			for (int i = 6; i < 10; i++) {
				String[] forecast = row[i].split(",");
				xml.append("<forecast_conditions>").append(data("day_of_week", dayName.format(day.getTime())))
						.append(data("low", forecast[0])).append(data("high", forecast[1]))
						.append(data("icon", icon(forecast[2]))).append(data("condition", forecast[2]))
						.append("</forecast_conditions>");
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return xml.append("</weather></xml_api_reply>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String parameter(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String data(String element, String value) {
		return "<" + element + " data=\"" + value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"/>";
	}

	/** "Partly Cloudy" is drawn by the app's asset partly_cloudy.png. */
	private static String icon(String condition) {
		return "/images/weather/" + condition.toLowerCase(Locale.ROOT).replace(' ', '_') + ".png";
	}

	/** A PNG for an image path the app's URLs name, or null (404) for any other path. */
	private static byte[] image(String path, String query) throws IOException {
		Matcher m = IMAGE.matcher(path);
		if (!m.matches()) {
			return null;
		}
		String product = path.substring(1, path.indexOf('/', 1));
		if (WITHHELD.contains(product) || (product.equals("observation") && !HOUR_STAMP.matcher(query).matches())
				|| (product.equals("chart") && !m.group(1).equals(m.group(2)))) {
			return null;
		}
		int[] size = SIZES.get(product);
		BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
		int colour = new Color(path.hashCode() & 0xFFFFFF).getRGB();
		for (int y = 0; y < size[1]; y++) {
			for (int x = 0; x < size[0]; x++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
