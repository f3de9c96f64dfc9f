// Stand-in for the app's bus server (BusService), which can't be had here: a plain HTTP server on
// 127.0.0.1 that answers every request the app makes by computing from the data in
// stubs/server/busdata.json. The tests and the start run it in-process.
package busservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class BusServer {

	/** The data every reply is computed from; a test may change it. */
	public final JsonObject data;
	/** Each request's path and query, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> clients = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer http;
	private final Gson gson = new Gson();

	public BusServer() throws IOException {
		try (InputStreamReader in = new InputStreamReader(
				new FileInputStream("stubs/server/busdata.json"), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/BusService/", this::handle);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/BusService/";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/BusService/".length());
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(path + (query == null ? "" : "?" + query));
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/BusService/images/";
		String name = path.replaceAll("/$", "");
		int status = 200;
		byte[] body = null;
		try {
			if (name.startsWith("images/")) {
				body = image(name);
			} else {
				String reply = answer(name, q, images);
				body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			status = 400;
		}
		if (status == 200 && body == null) {
			status = 404;
		}
		exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
		if (status == 200) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private String answer(String name, Map<String, String> q, String images) {
		switch (name) {
		case "Query_ButtonName":
			return gson.toJson(data.get("buttons").getAsString());
		case "Query_AD": {
			JsonArray ads = data.getAsJsonObject("ads").getAsJsonArray(q.get("Type"));
			int size = Integer.parseInt(q.get("PageSize"));
			int from = (Integer.parseInt(q.get("PageIndex")) - 1) * size;
			JsonArray page = new JsonArray();
			for (int i = from; i < Math.min(from + size, ads.size()); i++) {
				JsonObject ad = new JsonObject();
				ad.addProperty("imgurl", images + ads.get(i).getAsString());
				page.add(ad);
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("success", page.size() > 0);
			reply.add("data", page);
			return reply.toString();
		}
		case "Query_GetContractBusType":
			return validAt(data.getAsJsonArray("busTypes"), q.get("Time"), images);
		case "Query_GetDefaultPic":
			return validAt(data.getAsJsonArray("defaultPics"), q.get("Time"), images);
		case "Query_TwoDimensionCode": {
			JsonObject codes = data.getAsJsonObject("twoDimensionCode");
			JsonObject reply = new JsonObject();
			reply.addProperty("downloadTwoDimensionCode", images + codes.get("download").getAsString());
			reply.addProperty("weChatTwoDimensionCode", images + codes.get("weChat").getAsString());
			return reply.toString();
		}
		case "Query_UpdateAndroid": {
			JsonObject reply = new JsonObject();
			String version = data.get("version").getAsString();
			if (compareVersions(version, q.get("Version")) > 0) {
				reply.addProperty("editionNum", version);
				reply.addProperty("editionExp", data.get("versionExp").getAsString());
				reply.addProperty("urlStr", images + data.get("apk").getAsString());
			}
			return reply.toString();
		}
		case "Query_BusPicture":
			for (JsonElement bus : data.getAsJsonArray("buses")) {
				JsonObject b = bus.getAsJsonObject();
				if (b.get("busID").getAsString().equals(q.get("BusID"))
						&& b.get("routeID").getAsString().equals(q.get("RouteID"))) {
					// Slashes are escaped, as the server's JSON writer does.
					return gson.toJson(images + b.get("picture").getAsString()).replace("/", "\\/");
				}
			}
			return "\"\"";
		case "ClientRegister":
			clients.add(q.get("ClientID") + "|" + q.get("Type"));
			return "true";
		case "Query_ByStationID":
			return station(q.get("StationID"), Integer.parseInt(q.get("RouteID")));
		default:
			return null;
		}
	}

	private String validAt(JsonArray items, String time, String images) {
		JsonArray valid = new JsonArray();
		for (JsonElement item : items) {
			JsonObject o = item.getAsJsonObject();
			if (o.get("startTime").getAsString().compareTo(time) <= 0
					&& o.get("endTime").getAsString().compareTo(time) >= 0) {
				JsonObject copy = o.deepCopy();
				copy.addProperty("picUrl", images + o.get("picUrl").getAsString());
				valid.add(copy);
			}
		}
		return valid.toString();
	}

	/** The routes that stop at the station (all, or the one asked), each with its nearest bus before it. */
	private String station(String stationID, int routeID) {
		JsonArray reply = new JsonArray();
		for (JsonElement r : data.getAsJsonArray("routes")) {
			JsonObject route = r.getAsJsonObject();
			int id = route.get("routeID").getAsInt();
			int at = indexOf(route.getAsJsonArray("stations"), stationID);
			if (at < 0 || (routeID != -1 && routeID != id)) {
				continue;
			}
			JsonObject info = new JsonObject();
			info.addProperty("routeID", id);
			info.addProperty("routeName", route.get("routeName").getAsString());
			info.addProperty("stationID", stationID);
			int nearest = -1;
			for (JsonElement bus : data.getAsJsonArray("buses")) {
				JsonObject b = bus.getAsJsonObject();
				int station = b.get("station").getAsInt();
				if (b.get("routeID").getAsInt() == id && station <= at && station > nearest) {
					nearest = station;
					info.addProperty("busID", b.get("busID").getAsString());
					info.addProperty("stationCount", at - station);
				}
			}
			reply.add(info);
		}
		return reply.toString();
	}

	private static int indexOf(JsonArray stations, String stationID) {
		for (int i = 0; i < stations.size(); i++) {
			if (stations.get(i).getAsString().equals(stationID)) {
				return i;
			}
		}
		return -1;
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** A small PNG in one colour, worked out from the image's name. */
	private static byte[] image(String name) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(new Color(name.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, 64, 64);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
