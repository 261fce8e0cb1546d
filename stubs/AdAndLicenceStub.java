/*
 * STAND-IN, not part of LanreBex: a small local replacement for the two outside services the
 * program calls, the advert server (adserver.example, /cgi-bin/jadserver.cgi) and the licence
 * server (www.license-host.example, /cgi-bin/dwgLicense.cgi), neither of which can be had here.
 *
 * Start:  java stubs/AdAndLicenceStub.java <port>      (listens on 127.0.0.1 only)
 * Use:    java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> -jar target/lanrebex.jar -D.
 * The program's host names stay as they are; the JVM's proxy settings bring its requests here.
 *
 * - /cgi-bin/jadserver.cgi?width=W&height=H&source=S answers an advert page linking to a sponsor
 *   page named after S, with an image this stand-in draws itself at W x H.
 * - /cgi-bin/dwgLicense.cgi always refuses the registration, whatever name and key it is sent,
 *   and reports the caller's address as the WAN_IP_ADDRESS parameter.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdAndLicenceStub {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cgi-bin/jadserver.cgi", AdAndLicenceStub::advert);
		server.createContext("/cgi-bin/advert.png", AdAndLicenceStub::image);
		server.createContext("/cgi-bin/dwgLicense.cgi", AdAndLicenceStub::licence);
		server.start();
		System.out.println("stand-in for the ad and licence servers listening on 127.0.0.1:" + port);
	}

	/** the advert page: a link around an image of the requested size */
	private static void advert(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String width = query.getOrDefault("width", "400");
		String height = query.getOrDefault("height", "36");
		String source = query.getOrDefault("source", "unknown");
		String page = "<HTML><BODY>\n<A HREF=\"http://adserver.example/sponsor?source=" + source + "\">"
				+ "<IMG SRC=\"http://adserver.example/cgi-bin/advert.png?width=" + width + "&height=" + height
				+ "\" WIDTH=\"" + width + "\" HEIGHT=\"" + height + "\"></A>\n</BODY></HTML>\n";
		reply(exchange, "text/html", page.getBytes("UTF-8"));
	}

	/** a plain image of the requested size, drawn on request */
	private static void image(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		int width = Integer.parseInt(query.getOrDefault("width", "400"));
		int height = Integer.parseInt(query.getOrDefault("height", "36"));
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(255, 160, 0));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		reply(exchange, "image/png", png.toByteArray());
	}

	/** the licence check: always refused, with the caller's address */
	private static void licence(HttpExchange exchange) throws IOException {
		String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
		String page = "<HTML><BODY>\nRegistration Refused\n"
				+ "<PARM>WAN_IP_ADDRESS</PARM><VALUE>" + caller + "</VALUE>\n</BODY></HTML>\n";
		reply(exchange, "text/html", page.getBytes("UTF-8"));
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) values.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return values;
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
