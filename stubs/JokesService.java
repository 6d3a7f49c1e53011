// Stand-in for the 表笑笑话 jokes web service at the dx_* URLs of src/main/res/values/strings.xml,
// which can't be had here: it serves the jokes of a UTF-8 data file on localhost, the counts kept in memory.
// Run: java stubs/JokesService.java [data file]   (default stubs/jokes.txt)
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class JokesService {
	public static final int PORT = 18083;
	static final int PAGE_SIZE = 10;
	// a joke a line, as the list serves it: id＾type＾title＾short￥full＾shows＾digg＾ndigg
	final List<String[]> jokes = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? args[0] : "stubs/jokes.txt");
		System.out.println("jokes service stand-in on http://localhost:" + PORT);
	}

	public static HttpServer start(String dataFile) throws IOException {
		final JokesService service = new JokesService();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.contains("＾")) {
				service.jokes.add(line.split("＾"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		// /list?p=PAGE&t=TYPE
		server.createContext("/list", e -> answer(e, service.list(Integer.parseInt(param(e, "p")), param(e, "t"))));
		// /digg?id=digg_ID or ndigg_ID
		server.createContext("/digg", e -> {
			String[] vote = param(e, "id").split("_");
			answer(e, service.count(vote[1], vote[0].equals("digg") ? 5 : 6));
		});
		// /show?id=ID
		server.createContext("/show", e -> answer(e, service.count(param(e, "id"), 4)));
		server.start();
		return server;
	}

	/** TOTAL＃item×item×… of that type and page, or 无内容 */
	synchronized String list(int page, String type) {
		List<String[]> ofType = new ArrayList<String[]>();
		for (String[] joke : jokes) {
			if (joke[1].equals(type)) {
				ofType.add(joke);
			}
		}
		int pages = (ofType.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		if (page < 1 || page > pages) {
			return "无内容";
		}
		StringBuilder result = new StringBuilder().append(pages).append("＃");
		for (String[] joke : ofType.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, ofType.size()))) {
			result.append(String.join("＾", joke)).append("×");
		}
		return result.toString();
	}

	/** adds one to a count of that joke: 1, or 0 for an unknown joke */
	synchronized String count(String id, int field) {
		for (String[] joke : jokes) {
			if (joke[0].equals(id)) {
				joke[field] = String.valueOf(Integer.parseInt(joke[field]) + 1);
				return "1";
			}
		}
		return "0";
	}

	static String param(HttpExchange exchange, String name) {
		for (String pair : exchange.getRequestURI().getQuery().split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return "";
	}

	static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
