// Stand-in for the validation host that the form calls (fmeMain; point it here with -Dbalcao=http://localhost:<port>).
// Run: java stubs/Balcao.java <port> [data file, default stubs/Balcao.txt]
//  GET /validacoes/validaSubmissaoCandidatura/{nif}/{aviso}/{yyyy.MM.dd-HH:mm:ss}
//      "0" when the line "nif;aviso" is in the data file (an application already submitted),
//      "ano:<this year>" when the timestamp's year is not this machine's current year, else "1".
//  GET /validacoes/formDownloadIncrement/{aviso}/{version}: counts the calls per aviso and version, answers the count.
// Double slashes in the path (the form sends "//validacoes/...") are accepted.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Year;
import java.util.*;

public class Balcao {
	public static void main(String[] a) throws Exception {
		Path data = Paths.get(a.length > 1 ? a[1] : "stubs/Balcao.txt");
		Map<String, Integer> count = new HashMap<>();
		HttpServer s = HttpServer.create(new InetSocketAddress(Integer.parseInt(a[0])), 0);
		s.createContext("/", x -> {
			List<String> p = new ArrayList<>();
			for (String seg : x.getRequestURI().toString().split("\\?")[0].split("/+"))
				if (!seg.isEmpty()) p.add(URLDecoder.decode(seg, "UTF-8"));
			int i = p.indexOf("validacoes");
			String r = "?";
			int code = 200;
			if (i >= 0 && p.size() == i + 5 && p.get(i + 1).equals("validaSubmissaoCandidatura")) {
				List<String> lines = Files.exists(data) ? Files.readAllLines(data) : new ArrayList<>();
				String year = "" + Year.now().getValue();
				r = lines.contains(p.get(i + 2) + ";" + p.get(i + 3)) ? "0" : p.get(i + 4).startsWith(year) ? "1" : "ano:" + year;
			} else if (i >= 0 && p.size() == i + 4 && p.get(i + 1).equals("formDownloadIncrement")) {
				synchronized (count) {r = "" + count.merge(p.get(i + 2) + "/" + p.get(i + 3), 1, Integer::sum);}
			} else code = 404;
			byte[] b = r.getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			x.sendResponseHeaders(code, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		s.start();
		System.out.println("Balcao stand-in on port " + a[0] + ", data " + data.toAbsolutePath());
	}
}
