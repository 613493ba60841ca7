/*
 * STAND-IN for the CustomerWeb web application that the Selenium suite drives. CustomerWeb itself
 * is not this project's code and can't be had here, so this small plain-JDK server serves the pages
 * the page objects read at http://localhost:8080/CustomerWeb/. Every page is computed from the rows
 * of data.txt beside it and from the requests it gets; orders added through Add Order are kept in
 * memory until the server stops.
 *
 * Run from the project's root: java stubs/customerweb/CustomerWeb.java [port] [data file]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A plain-JDK HttpServer bound to the loopback address serves HTML pages under /CustomerWeb. load
 * fills in-memory maps from pipe-separated rows, and each item row is appended to an order loaded
 * before it. handle redirects the bare path and turns a logon POST into a random session cookie.
 * It answers requests without a known session with the login page, and passes the rest to route,
 * which builds each page as a string. A bad or missing id ends in the 404 page. For managers, Add
 * Order carries the customer and quantities through its steps in hidden fields and stores the
 * order in the map only when a number is given.
 */
public class CustomerWeb {
    record Role(String name, String description) {}
    record Customer(int id, String name, String address) {}
    record Supplier(int id, String name, String contact, String address, String phone, String fax) {}
    record Product(int id, String name, int supplierId, String packaging, BigDecimal price, boolean discontinued) {}
    record Item(Product product, BigDecimal unitPrice, int quantity) {
        BigDecimal subTotal() {
            return unitPrice.multiply(BigDecimal.valueOf(quantity));
        }
    }
    record Order(int id, int customerId, String date, String number, List<Item> items) {}

    static final String COOKIE = "CWSESSION";
    static final List<Role> roles = new ArrayList<>();
    static final Map<Integer, Customer> customers = new TreeMap<>();
    static final Map<Integer, Supplier> suppliers = new TreeMap<>();
    static final Map<Integer, Product> products = new TreeMap<>();
    static final Map<Integer, Order> orders = new TreeMap<>();
    /** Session id from the cookie -> the role the session logged on with. */
    static final Map<String, Role> sessions = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        load(Path.of(args.length > 1 ? args[1] : "stubs/customerweb/data.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/CustomerWeb", CustomerWeb::handle);
        server.start();
        System.out.println("CustomerWeb stand-in at http://localhost:" + port + "/CustomerWeb/");
    }

    static void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "role" -> roles.add(new Role(f[1], f[2]));
                case "customer" -> customers.put(Integer.valueOf(f[1]), new Customer(Integer.parseInt(f[1]), f[2], f[3]));
                case "supplier" -> suppliers.put(Integer.valueOf(f[1]),
                        new Supplier(Integer.parseInt(f[1]), f[2], f[3], f[4], f[5], f[6]));
                case "product" -> products.put(Integer.valueOf(f[1]), new Product(Integer.parseInt(f[1]), f[2],
                        Integer.parseInt(f[3]), f[4], new BigDecimal(f[5]), f[6].equals("1")));
                case "order" -> orders.put(Integer.valueOf(f[1]),
                        new Order(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], f[4], new ArrayList<>()));
                case "item" -> orders.get(Integer.valueOf(f[1])).items().add(new Item(
                        products.get(Integer.valueOf(f[2])), new BigDecimal(f[3]), Integer.parseInt(f[4])));
                default -> throw new IOException("Unknown row: " + line);
            }
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/CustomerWeb".length());
            Map<String, String> params = params(ex);
            Role role = sessions.get(cookie(ex));
            if (path.isEmpty()) {
                redirect(ex, "/CustomerWeb/");
            } else if (path.equals("/logon") && ex.getRequestMethod().equals("POST")) {
                logon(ex, params.get("role"));
            } else if (role == null) {
                send(ex, 200, loginPage(null));
            } else {
                send(ex, 200, route(ex, path.substring(1), params, role));
            }
        } catch (NumberFormatException | NullPointerException e) {
            send(ex, 404, page("Not Found", "<p id=\"msg\">No such page or record.</p>", true));
        }
    }

    static void logon(HttpExchange ex, String roleName) throws IOException {
        for (Role role : roles) {
            if (role.name().equals(roleName)) {
                String id = UUID.randomUUID().toString();
                sessions.put(id, role);
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/CustomerWeb; HttpOnly");
                redirect(ex, "/CustomerWeb/menu");
                return;
            }
        }
        send(ex, 200, loginPage("Choose a role to log on."));
    }

    /** Pages for a logged on session; a missing or unknown id ends in the 404 page of handle. */
    static String route(HttpExchange ex, String page, Map<String, String> params, Role role) {
        boolean post = ex.getRequestMethod().equals("POST");
        if (page.startsWith("addOrder") && !role.name().equals("manager")) {
            return page("Not Permitted", "<p id=\"msg\">Only a manager may add orders.</p>", true);
        }
        switch (page) {
            case "":
            case "menu":
                return menuPage(role);
            case "roles":
                StringBuilder list = new StringBuilder("<h2>Security Roles:</h2><ul>");
                roles.forEach(r -> list.append("<li>").append(esc(r.description())).append("</li>"));
                return page("Security Roles", list + "</ul>", true);
            case "logout":
                if (post) {
                    sessions.remove(cookie(ex));
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/CustomerWeb; Max-Age=0");
                    return page("Customer Web Application",
                            "<p id=\"msg\">You have been logged out.</p><p><a href=\"./\">Log on again</a></p>", false);
                }
                return page("Logout", "<h2>Logout</h2><form method=\"post\" action=\"logout\">"
                        + "<input type=\"submit\" value=\"Logout\"></form>", true);
            case "customers":
                return listPage("Customers", "customer", names(customers, Customer::name));
            case "customer":
                Customer c = customers.get(Integer.valueOf(params.get("id")));
                return page("Customer Details:", "<h2>Customer Details:</h2>" + details(
                        "Id:", span("id", c.id()), "Name:", span("name", c.name()), "Address:", span("address", c.address())), true);
            case "products":
                return listPage("Products", "product", names(products, Product::name));
            case "product":
                return productPage(products.get(Integer.valueOf(params.get("id"))));
            case "suppliers":
                return listPage("Suppliers", "supplier", names(suppliers, Supplier::name));
            case "supplier":
                return supplierPage(suppliers.get(Integer.valueOf(params.get("id"))));
            case "orders":
                return listPage("Orders", "order", names(orders, o -> String.valueOf(o.id())));
            case "order":
                return orderPage(orders.get(Integer.valueOf(params.get("id"))));
            case "addOrder":
                return customerStep(null);
            case "addOrder2":
                Customer chosen = customers.get(parseOr(params.get("customerId"), 0));
                return chosen == null ? customerStep("Choose a customer.") : productStep(chosen, null);
            case "addOrder3":
            case "addOrderSave":
                return finishOrder(page, customers.get(Integer.valueOf(params.get("customerId"))), params);
            default:
                throw new NumberFormatException(page);
        }
    }

    static String menuPage(Role role) {
        StringBuilder body = new StringBuilder("<h2>Customer Web Application</h2><ul id=\"menu\">"
                + "<li><a id=\"listCustomers\" href=\"customers\">List Customers</a></li>"
                + "<li><a id=\"listProducts\" href=\"products\">List Products</a></li>"
                + "<li><a id=\"listSuppliers\" href=\"suppliers\">List Suppliers</a></li>"
                + "<li><a id=\"listOrders\" href=\"orders\">List Orders</a></li>");
        if (role.name().equals("manager")) {
            body.append("<li><a id=\"processOrder\" href=\"addOrder\">Add Order</a></li>");
        }
        body.append("<li><a href=\"roles\" target=\"_blank\">Roles</a></li></ul>")
                .append("<p id=\"msg\">Logged on as: ").append(role.name()).append("</p><p>Your roles:</p><ul>");
        for (Role held : roles.subList(0, roles.indexOf(role) + 1)) {
            body.append("<li class=\"role\">").append(held.name()).append("</li>");
        }
        return page("Customer Web Application", body + "</ul>", true);
    }

    static String productPage(Product p) {
        return page("Product Details:", "<h2>Product Details:</h2>" + details("Id:", esc(p.id()),
                "Name:", span("name", p.name()), "Supplier:", span("supplierId", p.supplierId()),
                "Unit Price:", span("unitPrice", money(p.price())), "Packaging:", span("packaging", p.packaging()),
                "Discontinued:", "<input type=\"checkbox\" id=\"discontinued\" disabled" + (p.discontinued() ? " checked>" : ">")),
                true);
    }

    static String supplierPage(Supplier s) {
        StringBuilder table = new StringBuilder("<table><tr><th>Product Id</th><th>Product Name</th></tr>");
        for (Product p : products.values()) {
            if (p.supplierId() == s.id()) {
                table.append("<tr><td>").append(productLink(p)).append("</td><td>").append(esc(p.name())).append("</td></tr>");
            }
        }
        return page("Supplier Details:", "<h2>Supplier Details:</h2>" + details("Id:", span("id", s.id()),
                "Name:", span("name", s.name()), "Contact:", span("contact", s.contact()),
                "Address:", span("address", s.address()), "Phone:", span("phone", s.phone()),
                "Fax:", s.fax().isEmpty() ? "none" : span("fax", s.fax())) + table + "</table>", true);
    }

    static String orderPage(Order o) {
        StringBuilder table = new StringBuilder("<table id=\"orderItems\"><tr><th>Product Id</th><th>Unit Price</th>"
                + "<th>Quantity</th><th>Sub Total</th></tr>");
        for (Item i : o.items()) {
            table.append("<tr><td>").append(productLink(i.product())).append("</td><td>").append(money(i.unitPrice()))
                    .append("</td><td>").append(i.quantity()).append("</td><td>").append(money(i.subTotal())).append("</td></tr>");
        }
        return page("Order Details:", "<h2>Order Details:</h2>" + details("Id:", span("id", o.id()),
                "Customer Id:", "<span id=\"customerId\" onclick=\"location.href='customer?id=" + o.customerId() + "'\">"
                        + o.customerId() + "</span>",
                "Order Date:", span("orderDate", o.date()), "Order Number:", span("orderNumber", o.number()),
                "Total:", span("totalAmout", money(total(o.items())))) + table + "</table>"
                + "<p><input type=\"button\" value=\"Back to Orders\" onclick=\"location.href='orders'\"></p>", true);
    }

    static String customerStep(String msg) {
        StringBuilder body = new StringBuilder("<h2>Add Order Step 1 - Select Customer:</h2>" + msg(msg)
                + "<form method=\"post\" action=\"addOrder2\">");
        for (Customer c : customers.values()) {
            body.append("<label><input type=\"radio\" name=\"customerId\" value=\"").append(c.id()).append("\"> ")
                    .append(esc(c.name())).append("</label><br>");
        }
        return page("Add Order Step 1 - Select Customer:", body + "<input type=\"submit\" value=\"Next\"></form>", true);
    }

    static String productStep(Customer c, String msg) {
        StringBuilder body = new StringBuilder("<h2>Add Order Step 2 - Select Products:</h2>" + customerOf(c) + msg(msg)
                + "<form method=\"post\" action=\"addOrder3\"><input type=\"hidden\" name=\"customerId\" value=\""
                + c.id() + "\">");
        for (Product p : products.values()) {
            if (!p.discontinued()) {
                body.append("<label><input type=\"text\" size=\"4\" name=\"qty").append(p.id()).append("\"> ")
                        .append(esc(p.name())).append(" (").append(money(p.price())).append(")</label><br>");
            }
        }
        return page("Add Order Step 2 - Select Products:", body + "<input type=\"submit\" value=\"Next\"></form>", true);
    }

    /** Step 3 shows the lines for checking; addOrderSave stores them once an order number is given. */
    static String finishOrder(String step, Customer c, Map<String, String> params) {
        List<Item> items = new ArrayList<>();
        StringBuilder hidden = new StringBuilder("<input type=\"hidden\" name=\"customerId\" value=\"" + c.id() + "\">");
        for (Product p : products.values()) {
            int quantity = parseOr(params.get("qty" + p.id()), 0);
            if (!p.discontinued() && quantity > 0) {
                items.add(new Item(p, p.price(), quantity));
                hidden.append("<input type=\"hidden\" name=\"qty").append(p.id()).append("\" value=\"").append(quantity).append("\">");
            }
        }
        if (items.isEmpty()) {
            return productStep(c, "Enter a quantity for at least one product.");
        }
        String number = params.getOrDefault("orderNumber", "").trim();
        if (step.equals("addOrderSave") && !number.isEmpty()) {
            int id = orders.isEmpty() ? 1 : ((TreeMap<Integer, Order>) orders).lastKey() + 1;
            orders.put(id, new Order(id, c.id(), LocalDate.now().toString(), number, items));
            return page("Add Order - Order Added", "<h2>Add Order</h2><p id=\"msg\">Order has been added, Id is: " + id + "</p>", true);
        }
        StringBuilder table = new StringBuilder("<table>");
        for (Item i : items) {
            table.append("<tr><td>").append(i.quantity()).append("</td><td>").append(i.product().id()).append("</td><td>")
                    .append(esc(i.product().name())).append("</td><td>").append(money(i.unitPrice())).append("</td><td>")
                    .append(money(i.subTotal())).append("</td></tr>");
        }
        return page("Add Order Step 3 - Finalize Order:", "<h2>Add Order Step 3 - Finalize Order:</h2>" + customerOf(c)
                + msg(step.equals("addOrderSave") ? "Enter an order number." : null)
                + "<p>Quantity, Product Id, Product Name, Unit Cost, Sub Total:</p>" + table + "</table>"
                + span("total", "Order Total: " + money(total(items)))
                + "<form method=\"post\" action=\"addOrderSave\">" + hidden
                + "<p><label>Order Number: <input type=\"text\" id=\"orderNumber\" name=\"orderNumber\"></label></p>"
                + "<input type=\"submit\" value=\"Add Order\"></form>", true);
    }

    static String loginPage(String msg) {
        StringBuilder body = new StringBuilder("<h2>Log on to CustomerWeb</h2>" + msg(msg)
                + "<form method=\"post\" action=\"logon\">");
        for (Role role : roles) {
            body.append("<label><input type=\"radio\" name=\"role\" id=\"").append(role.name()).append("\" value=\"")
                    .append(role.name()).append("\"> ").append(role.name()).append("</label><br>");
        }
        return page("Login Page", body + "<input type=\"submit\" value=\"Log on\"></form>", false);
    }

    static String listPage(String title, String showPage, Map<Integer, String> options) {
        StringBuilder body = new StringBuilder("<h2>" + title + "</h2><form method=\"get\" action=\"" + showPage
                + "\"><select id=\"selection\" name=\"id\">");
        options.forEach((id, text) -> body.append("<option value=\"").append(id).append("\">").append(esc(text)).append("</option>"));
        return page(title, body + "</select> <input type=\"submit\" value=\"Show\"></form>", true);
    }

    /** The menu links go after the content, so that the body's first div is the page's own. */
    static String page(String title, String body, boolean loggedOn) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body
                + (loggedOn ? "<p><a href=\"menu\">Main Menu</a> | <a id=\"logout\" href=\"logout\">Logout</a></p>" : "")
                + "</body></html>";
    }

    /** Label and value pairs, each in a div of two spans inside one div. */
    static String details(String... labelsAndValues) {
        StringBuilder html = new StringBuilder("<div>");
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            html.append("<div><span>").append(labelsAndValues[i]).append("</span> <span>").append(labelsAndValues[i + 1])
                    .append("</span></div>");
        }
        return html + "</div>";
    }

    static String span(String id, Object text) {
        return "<span id=\"" + id + "\">" + esc(text) + "</span>";
    }

    static String customerOf(Customer c) {
        return "<p>Customer: " + span("customerId", c.id()) + " " + span("customerName", c.name()) + "</p>";
    }

    static String productLink(Product p) {
        return "<span onclick=\"location.href='product?id=" + p.id() + "'\">" + p.id() + "</span>";
    }

    static String msg(String msg) {
        return msg == null ? "" : "<p id=\"msg\">" + esc(msg) + "</p>";
    }

    static <T> Map<Integer, String> names(Map<Integer, T> rows, java.util.function.Function<T, String> name) {
        Map<Integer, String> names = new LinkedHashMap<>();
        rows.forEach((id, row) -> names.put(id, name.apply(row)));
        return names;
    }

    static BigDecimal total(List<Item> items) {
        return items.stream().map(Item::subTotal).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static String money(BigDecimal value) {
        return String.format(Locale.US, "$%,.2f", value);
    }

    static int parseOr(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";\\s*")) {
                if (pair.startsWith(COOKIE + "=")) {
                    return pair.substring(COOKIE.length() + 1);
                }
            }
        }
        return "";
    }

    /** Query string and form body fields; the last value of a name wins. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(303, -1);
        ex.close();
    }

    static void send(HttpExchange ex, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
