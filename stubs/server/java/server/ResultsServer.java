// A stand-in for the app's results server (http://results-server.example/lb/), which also takes
// the feedback posts and ACRA's crash reports (https://reports.example/lb/error.php). It answers
// by path from its own data file of draws (stubs/server/draws.txt, or the system property
// results.draws) and appends every post it receives to target/received.log (or the system
// property results.received). Start: java server.ResultsServer [port], port 80 by default; the
// same pages are served over HTTPS on port 443, with the key and certificate for reports.example
// that the build makes in target/reports-keys.p12 (or the system property results.keystore).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ResultsServer
{
	//by game id: the page of its latest draws, and the key FetchResultsTask reads them under
	private static final List<String> LATEST = Arrays.asList(null, "GetLatest10Power.php", "GetLatest10NewYork.php",
			"GetLatest10Megamillions.php", "GetLatest10Cash4Life.php");
	private static final String[] KEYS = {null, "Powerball", "NewYork", "megamillions", "Cash4Life"};

	private final HttpServer server;
	private final HttpsServer secureServer;
	
	//each draw is {game id, yyyy-MM-dd date, JSON object}, newest first
	private final List<String[]> draws = new ArrayList<String[]>();
	private final Path receivedFile = Paths.get(System.getProperty("results.received", "target/received.log"));
	
	/** Every post to feedback.php or error.php: its form fields, with the page name under "page" and "true" under "https" when it came over HTTPS. */
	public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public static void main(String[] args) throws IOException
	{
		ResultsServer results = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("Results server on 127.0.0.1:" + results.getPort() + " with " + results.draws.size() + " draws");
	}

	public static ResultsServer start(int port) throws IOException
	{
		return new ResultsServer(port);
	}

	private ResultsServer(int port) throws IOException
	{
		//a line is: gameid date set1|set2|key=value|...
		for (String line : Files.readAllLines(Paths.get(System.getProperty("results.draws", "stubs/server/draws.txt"))))
		{
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] head = line.split(" ", 3);
			String[] fields = head[2].split("\\|");
			StringBuilder json = new StringBuilder("{\"date\":\"" + head[1] + "\",\"set1\":\"" + fields[0] + "\",\"set2\":\"" + fields[1] + "\"");
			for (int f = 2; f < fields.length; f++)
			{
				String[] pair = fields[f].split("=", 2);
				json.append(",\"").append(pair[0]).append("\":\"").append(pair[1]).append('"');
			}
			draws.add(new String[] {head[0], head[1], json.append('}').toString()});
		}
		draws.sort(Comparator.comparing((String[] draw) -> draw[1]).reversed());
		
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/lb/", this::handle);
		server.start();
		
		secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		secureServer.createContext("/lb/", this::handle);
		secureServer.start();
	}

	private static SSLContext sslContext() throws IOException
	{
		char[] password = "changeit".toCharArray();
		try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("results.keystore", "target/reports-keys.p12"))))
		{
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagers.getKeyManagers(), null, null);
			return context;
		}
		catch (GeneralSecurityException e)
		{
			throw new IOException(e);
		}
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
		secureServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String page = exchange.getRequestURI().getPath().substring("/lb/".length());
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String answer = null;
		int game = LATEST.indexOf(page);
		
		//the 10 latest draws of one game
		if (game > 0)
		{
			answer = draws(KEYS[game], String.valueOf(game), 10, draw -> true);
		}
		
		//draws of one game on a date (1), between two dates (2) or in the month of Sdate (3)
		else if (page.equals("CustomSearchUS.php"))
		{
			String from = form.getOrDefault("Sdate", ""), to = form.getOrDefault("Edate", "");
			String searchType = form.getOrDefault("searchType", "");
			answer = draws("Search", form.get("gameid"), Integer.MAX_VALUE, draw ->
					searchType.equals("1") ? draw[1].equals(from)
					: searchType.equals("2") ? draw[1].compareTo(from) >= 0 && draw[1].compareTo(to) <= 0
					: searchType.equals("3") && from.length() >= 7 && draw[1].startsWith(from.substring(0, 7)));
		}
		
		//keep feedback and crash reports
		else if (page.equals("feedback.php") || page.equals("error.php"))
		{
			StringBuilder entry = new StringBuilder(exchange.getRequestMethod() + " " + page + "\n");
			form.forEach((key, value) -> entry.append(key).append('=').append(value).append('\n'));
			synchronized (this)
			{
				Files.createDirectories(receivedFile.toAbsolutePath().getParent());
				Files.write(receivedFile, entry.append('\n').toString().getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			form.put("page", page);
			form.put("https", String.valueOf(exchange instanceof HttpsExchange));
			received.add(form);
			answer = "OK";
		}
		
		byte[] body = (answer == null ? "Not Found" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", answer != null && answer.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	//{"<key>":[draw, ...]} for up to limit draws of the game that the filter keeps, newest first
	private String draws(String key, String game, int limit, Predicate<String[]> filter)
	{
		StringBuilder json = new StringBuilder("{\"" + key + "\":[");
		int count = 0;
		for (String[] draw : draws)
		{
			if (count < limit && draw[0].equals(game) && filter.test(draw))
			{
				json.append(count++ > 0 ? "," : "").append(draw[2]);
			}
		}
		return json.append("]}").toString();
	}

	private static Map<String, String> parseForm(String body)
	{
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&"))
		{
			if (pair.isEmpty()) continue;
			String[] parts = pair.split("=", 2);
			form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return form;
	}
}
