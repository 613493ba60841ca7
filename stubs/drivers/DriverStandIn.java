/*
 * STAND-IN for geckodriver and msedgedriver, which neither Maven Central, Debian nor npm serves
 * here (their npm packages only download the binary from the makers' sites at install), and for
 * the Firefox and Edge browsers they drive. The scripts geckodriver and msedgedriver beside this
 * file start it; Selenium finds them through webdriver.gecko.driver and webdriver.edge.driver.
 * It starts Debian's chromedriver on a free port and hands every WebDriver request on to it,
 * turning the new-session request's Firefox or Edge capabilities into Chromium's, so
 * BrowserFactory's real FirefoxDriver and EdgeDriver calls run a Chromium browser.
 *
 * Takes --port=N or --port N (Selenium's other arguments are ignored).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class DriverStandIn {
    static final HttpClient client = HttpClient.newHttpClient();
    static String chromedriverUrl;

    public static void main(String[] args) throws Exception {
        int port = 4444;
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("--port=")) {
                port = Integer.parseInt(args[i].substring("--port=".length()));
            } else if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            }
        }
        int chromePort;
        try (ServerSocket free = new ServerSocket(0)) {
            chromePort = free.getLocalPort();
        }
        chromedriverUrl = "http://127.0.0.1:" + chromePort;
        Process chromedriver = new ProcessBuilder(System.getenv().getOrDefault("CHROMEDRIVER", "/usr/bin/chromedriver"),
                "--port=" + chromePort).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(chromedriver::destroy));
        chromedriver.onExit().thenRun(() -> System.exit(0));
        waitForStatus();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", DriverStandIn::forward);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static void waitForStatus() throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            try {
                client.send(HttpRequest.newBuilder(URI.create(chromedriverUrl + "/status")).build(),
                        HttpResponse.BodyHandlers.discarding());
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("chromedriver did not start");
    }

    static void forward(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (ex.getRequestMethod().equals("POST") && ex.getRequestURI().getPath().equals("/session")) {
                body = toChromium(body);
            }
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(chromedriverUrl + ex.getRequestURI()))
                    .header("Content-Type", "application/json; charset=utf-8");
            request.method(ex.getRequestMethod(), body.isEmpty() ? HttpRequest.BodyPublishers.noBody()
                    : HttpRequest.BodyPublishers.ofString(body));
            HttpResponse<byte[]> response = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
            response.headers().firstValue("Content-Type").ifPresent(type -> ex.getResponseHeaders().add("Content-Type", type));
            ex.sendResponseHeaders(response.statusCode(), response.body().length == 0 ? -1 : response.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(response.body());
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Asks for Chromium in place of Firefox or Edge; Edge's options have Chromium's own form. */
    static String toChromium(String newSession) {
        return newSession.replaceAll("\"browserName\"\\s*:\\s*\"(firefox|MicrosoftEdge)\"", "\"browserName\":\"chrome\"")
                .replace("\"ms:edgeOptions\"", "\"goog:chromeOptions\"");
    }
}
