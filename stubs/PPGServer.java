// Stand-in for the PPG web site, for machines that cannot reach it. It serves, on this machine's
// loopback, the pages that gizz.Gizmo and gizz.PPGparser use, from the data file it is given:
// the two-step login, client selection, the company edit page and the inventory page with its
// search. Page layouts follow PPGparser's markers and line counts. One login is kept for the
// whole server, so a browser and plain downloads share it.
// Start: java stubs/PPGServer.java stubs/ppg-data.txt 8642
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PPGServer {
  static final String LOGIN = "ctl00$PageContentPlaceHolder$LoginBrown$";
  static final String[] MENU = ("Main|Company|Users|Inventory|Add ad|Import|Export|Photos|Prices|"
      + "Reports|Statistics|Leads|Messages|Billing|Invoices|Contracts|Syndication|Sites|Showrooms|"
      + "Franchises|Categories|Dealers|Transfers|Carproof|DMI|CCAQ|AMVOQ|Lespac|Autohebdo|Kijiji|"
      + "Settings|Profile|Password|Language|News|Help|Contact|Logout").split("\\|");

  static Map<String, String> accounts = new HashMap<>();
  static Map<String, String> lists = new HashMap<>();
  static Map<String, Map<String, String>> clients = new LinkedHashMap<>();
  static Map<String, List<String[]>> items = new HashMap<>();

  static String user;          // logged-in user, null while logged out
  static String coId;          // client selected on Main.aspx
  static Map<String, String> filters = new LinkedHashMap<>(Map.of("status", "All", "photos", "All", "year", "All"));

  public static void main(String[] args) throws Exception {
    Map<String, String> client = null;
    for (String line : Files.readAllLines(Path.of(args[0]))) {
      if (line.isBlank() || line.startsWith("#"))
        continue;
      String[] kv = line.split(" ", 2);
      String value = kv.length > 1 ? kv[1].trim() : "";
      if (kv[0].equals("account")) {
        accounts.put(value.split("\\|")[0], value.split("\\|")[1]);
      } else if (kv[0].equals("client")) {
        client = new HashMap<>(Map.of("id", value));
        clients.put(value, client);
        items.put(value, new ArrayList<>());
      } else if (kv[0].equals("item")) {
        items.get(client.get("id")).add(value.split("\\|", -1));
      } else {
        (client == null ? lists : client).put(kv[0], value);
      }
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
    server.createContext("/", PPGServer::handle);
    server.start();
    System.out.println("PPG stand-in listening on http://127.0.0.1:" + args[1]);
  }

  static void handle(HttpExchange ex) {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> params = form(ex.getRequestURI().getRawQuery());
      params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
      List<String> out = new ArrayList<>();
      if (path.equals("/") || path.equals("/Login.aspx")) {
        login(out, params);
      } else if (user == null) {
        ex.getResponseHeaders().set("Location", "/");
        ex.sendResponseHeaders(302, -1);
        return;
      } else if (path.equals("/Main.aspx") && clients.containsKey(params.get("co_id"))) {
        coId = params.get("co_id");
        out.add("<html><head><title>PPG</title></head><body>");
        out.add("<h1>" + clients.get(coId).get("name") + "</h1>");
        out.add("</body></html>");
      } else if (path.equals("/editcompany.aspx") && clients.containsKey(params.get("co_id"))) {
        edit(out, clients.get(params.get("co_id")));
      } else if (path.equals("/inventory/mylist.aspx") && coId != null) {
        filters.replaceAll((name, value) -> params.getOrDefault(name, value));
        inventory(out, clients.get(coId));
      } else {
        out.add("<html><body>Not found</body></html>");
        send(ex, 404, out);
        return;
      }
      send(ex, 200, out);
    } catch (Exception e) {
      e.printStackTrace();
      ex.close();
    }
  }

  static void send(HttpExchange ex, int status, List<String> lines) throws Exception {
    byte[] body = (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    ex.sendResponseHeaders(status, body.length);
    ex.getResponseBody().write(body);
    ex.close();
  }

  static Map<String, String> form(String encoded) {
    Map<String, String> params = new HashMap<>();
    if (encoded != null && !encoded.isEmpty())
      for (String pair : encoded.split("&")) {
        String[] kv = pair.split("=", 2);
        params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
    return params;
  }

  static List<String> list(String value) {
    return value == null || value.isEmpty() ? List.of() : Arrays.asList(value.split("\\|"));
  }

  /** First step takes the user name, second the password; a wrong one leaves the site logged out. */
  static void login(List<String> out, Map<String, String> params) {
    String name = params.get(LOGIN + "txtUsername");
    out.add("<html><head><title>PPG login</title></head><body>");
    if (params.containsKey(LOGIN + "btnSubmitPassword")) {
      boolean good = params.getOrDefault(LOGIN + "txtPassword", "").equals(accounts.get(name));
      user = good ? name : null;
      out.add(good ? "<p>Welcome " + name + "</p></body></html>" : "<p>Invalid user name or password</p>");
      if (good)
        return;
      name = null;
    }
    out.add("<form name=\"aspnetForm\" method=\"post\" action=\"/Login.aspx\">");
    if (name == null) {
      out.add("<input type=\"text\" name=\"" + LOGIN + "txtUsername\" />");
      out.add("<input type=\"submit\" name=\"" + LOGIN + "btnSubmitUsername\" value=\"Next\" />");
    } else {
      out.add("<input type=\"hidden\" name=\"" + LOGIN + "txtUsername\" value=\"" + name + "\" />");
      out.add("<input type=\"password\" name=\"" + LOGIN + "txtPassword\" />");
      out.add("<input type=\"submit\" name=\"" + LOGIN + "btnSubmitPassword\" value=\"Log in\" />");
    }
    out.add("</form></body></html>");
  }

  static void select(List<String> out, String name, Collection<String> options, Collection<String> chosen) {
    out.add("<select name=\"" + name + "\">");
    for (String o : options)
      out.add("<option " + (chosen.contains(o) ? "selected=\"selected\" " : "") + "value=\"" + o + "\">" + o + "</option>");
    out.add("</select>");
  }

  static String checked(boolean on) {
    return on ? " checked=\"checked\"" : "";
  }

  static String box(String name, boolean on) {
    return "<td><input type=\"checkbox\" name=\"" + name + "\"" + checked(on) + " /></td>";
  }

  static String text(String name, String value) {
    return "<input type=\"text\" name=\"" + name + "\" value=\"" + value + "\" />";
  }

  /** A marker line, then the five lines of a labelled row up to its value cell. */
  static void head(List<String> out, String marker, String label) {
    out.addAll(List.of(marker, "<tr>", "<td class=\"label\">", label, "</td>", "<td>"));
  }

  static void spacers(List<String> out, int count) {
    for (int i = 0; i < count; i++)
      out.add("<tr><td class=\"spacer\"></td></tr>");
  }

  static void edit(List<String> out, Map<String, String> c) {
    out.add("<html><head><title>Edit company</title></head><body>");
    out.add("<form name=\"aspnetForm\" method=\"post\" action=\"editcompany.aspx?action=Edit&amp;co_id=" + c.get("id") + "\">");
    out.add("<table>");
    head(out, "<!-- co_region -->", "Region:");
    select(out, "co_region", list(lists.get("regions")), List.of(c.get("region")));
    out.add("</td></tr>");
    String[][] fields = {{"co_name", "Name:", "name"}, {"co_address", "Address:", "street"},
        {"co_city", "City:", "city"}, {"co_postalcode", "Postal code:", "postal"},
        {"co_phone", "Phone:", "ahphone"}, {"co_phone LesPac", "Lespac phone:", "lpphone"},
        {"co_Fax", "Fax:", "fax"}, {"co_email", "E-mail:", "email"}, {"co_url", "Web site:", "url"},
        {"co_maxads", "Maximum ads:", "maxads"}};
    for (String[] f : fields) {
      head(out, "<!-- " + f[0] + (f[0].endsWith("LesPac") ? "-->" : " -->"), f[1]);
      out.add(text(f[0].replace(' ', '_'), c.get(f[2])));
      out.add("</td></tr>");
    }
    List<String> others = new ArrayList<>();
    clients.values().forEach(o -> { if (o != c) others.add(o.get("name")); });
    head(out, "<!-- company transfer -->", "Friendly dealers:");
    out.addAll(List.of("<div class=\"transfer\">", "<table>", "<tr><td>"));
    select(out, "co_transfer", others, list(c.get("friendlies")));
    out.add("</td></tr></table></div></td></tr>");
    for (String[] s : new String[][] {{"(Manual Ad Selection):", "manuals"}, {"(Export All Ads):", "autos"}}) {
      head(out, s[0], "Syndication");
      select(out, "co_" + s[1], list(lists.get("sites")), list(c.get(s[1])));
      out.add("</td></tr>");
    }
    out.addAll(List.of("<tr>", "<td>CCAQ &quot;Gold Series&quot; (Hebdo Only):</td>", box("co_ccaq", c.get("ccaq").equals("yes")), "</tr>"));
    out.addAll(List.of("<tr>", "<td>Ad Taking Customer #:</td>", "<td>" + text("co_avus", c.get("avus")) + "</td>", "</tr>"));
    out.addAll(List.of("<tr>", "<td>AMVOQ (Hebdo Only):</td>", box("co_amvoq", c.get("amvoq").equals("yes")), "</tr>"));
    out.addAll(List.of("<tr>", "<td>DMI Company ID:</td>", "<td>" + text("co_dmi", c.get("dmi")) + "</td>", "</tr>"));
    out.addAll(List.of("<tr>", "<td>Enable Carproof:</td>"));
    select(out, "co_carproof", list(lists.get("carproof-options")), List.of(c.get("carproof")));
    out.add("</tr>");
    out.addAll(List.of("<tr>", "<td>Send New Inventory To Lespac:</td>", box("co_newlespac", c.get("newlespac").equals("yes")), "</tr>"));
    out.addAll(List.of("</table>", "<b>", "Available Category Groups</b>", "<table>"));
    spacers(out, 17);
    List<String> groups = list(lists.get("category-groups"));
    for (int i = 0; i < groups.size(); i++) {
      boolean on = list(c.get("categories")).contains(groups.get(i));
      out.add("<td><div style=\"width:20px\"></div></td><td><input type=\"checkbox\" name=\"cat" + i + "\"" + checked(on)
          + " /><a id=\"ctl00_PageContentPlaceHolder_CategoryGroupTreeViewt" + i + "\">" + groups.get(i) + "</a></td>");
      out.addAll(List.of("</tr>", "<tr>", "<!-- node -->"));
    }
    out.addAll(List.of("</table>", "<b>", "Franchises: </b>", "<table><tr><td>"));
    List<String> own = list(c.get("franchises"));
    List<String> rest = new ArrayList<>(list(lists.get("franchise-list")));
    rest.removeAll(own);
    select(out, "franchises_available", rest, List.of());
    out.add("</td><td>");
    select(out, "franchises", own, List.of());
    out.addAll(List.of("</td></tr></table>", "<b>", "Export Settings</b>", "<table>"));
    spacers(out, 11);
    out.add("<tr>");
    Map<String, String> exports = new HashMap<>();
    for (String e : list(c.get("exports")))
      exports.put(e.split("=", 2)[0], e.split("=", 2)[1]);
    for (String site : list(lists.get("export-sites"))) {
      out.addAll(List.of("<td class=\"gridCell\">" + site + "</td>", box("export_" + site, exports.containsKey(site))));
      spacers(out, 13);
      out.addAll(List.of(text("showroom_" + site, exports.getOrDefault(site, "")), "</td>", "</tr><tr>"));
    }
    out.addAll(List.of("</table>", "<table>", "<tr>"));
    for (String[] code : new String[][] {{"CDM", "cdm"}, {"Hyundai", "hyundai"}}) {
      out.add("<td class=\"gridCell\" style=\"width:180px;\">" + code[0] + "</td><td style=\"width:60px;\">");
      out.addAll(List.of("</td>", "<td>", text("code_" + code[1], c.get(code[1])), "</td>", "</tr>", "<tr>"));
    }
    out.add("</tr></table></form></body></html>");
  }

  static void inventory(List<String> out, Map<String, String> c) {
    List<String[]> shown = new ArrayList<>();
    TreeSet<String> years = new TreeSet<>();
    for (String[] item : items.get(c.get("id"))) {
      years.add(item[3]);
      String photos = item[5].equals("0") ? "Without photos" : "With photos";
      if (List.of("All", item[0]).contains(filters.get("status")) && List.of("All", photos).contains(filters.get("photos"))
          && List.of("All", item[3]).contains(filters.get("year")))
        shown.add(item);
    }
    out.add("<html><head><title>My inventory</title></head><body>");
    out.add("<form name=\"aspnetForm\" method=\"get\" action=\"mylist.aspx\">");
    for (String m : MENU)
      out.add("<a href=\"#" + m + "\">" + m + "</a>");
    for (String cat : list(c.get("categories")))
      out.add("<input type=\"checkbox\" name=\"category\" value=\"" + cat + "\" checked=\"checked\" />" + cat);
    out.add("<table class=\"inventory_search_box\">");
    out.add("<tr>");
    for (String f : List.of("Stock #", "Ad #", "Make", "Model", "Year from", "Year to", "Price from", "Price to")) {
      out.add("<td>" + f + "</td>");
      out.add("<td>" + text(f.toLowerCase().replaceAll("\\W", ""), "") + "</td>");
    }
    out.addAll(List.of("</tr>", "<tr>", "<td>Status:</td>", "<td>"));
    select(out, "status", List.of("All", "new", "used"), List.of(filters.get("status")));
    out.addAll(List.of("</td>", "<td>Photos:</td>", "<td>"));
    select(out, "photos", List.of("All", "With photos", "Without photos"), List.of(filters.get("photos")));
    out.addAll(List.of("</td>", "<td><input type=\"checkbox\" name=\"inactive\" />Show inactive ads</td>", "<td>Year:</td><td>"));
    years.add("All");
    select(out, "year", years.descendingSet(), List.of(filters.get("year")));
    out.addAll(List.of("</td>", "<td><input type=\"submit\" value=\"Search\" /></td>", "</tr>", "</table>", "</form>"));
    out.addAll(List.of("<table class=\"grid\">", "<tr class=\"gridHeader\">", "<td class=\"invTDDG\">", "</td>"));
    for (String h : List.of("Status", "Ad #", "Stock #", "Year", "Vehicle", "Photos", "Price", "Sites", "Created", "Modified"))
      out.addAll(List.of("<th>", h + "</th>"));
    List<String> sites = list(lists.get("sites"));
    for (String[] item : shown) {
      out.addAll(List.of("</tr><tr class=\"gridItem\">", "<td>", "<span>" + item[0] + "</span>", "</td><td>",
          "<a href=\"#" + item[1] + "\">" + item[1] + "</a>", "</td><td>", "<span>" + item[2] + "</span>", "</td><td>",
          "<span>" + item[3] + "</span>", "</td><td>", "<span>" + item[4] + "</span>", "</td>", "<td>", "<a href=\"#photos\">",
          item[5].equals("0") ? "" : "<img src=\"App_Themes/Global/images/inventory/camera_" + item[5] + ".gif\" />",
          "</a>", "</td>", "<td>", "<span>$</span>", "<span>", text("price_" + item[1], item[6]), "</span>", "</td>",
          "<!-- sites -->", "<td>"));
      for (int i = 0; i < sites.size(); i++) {
        boolean on = Arrays.asList(item[7].split(",")).contains(sites.get(i));
        out.add("<span style=\"display:inline-block;width:10px;\"><input type=\"checkbox\" title=\"" + sites.get(i) + "\""
            + checked(on) + " /></span>");
        out.add(i < sites.size() - 1 ? "<br />" : "</td>");
      }
      out.addAll(List.of("<td>" + item[8] + "</td>", "<!-- modified -->", "<td>" + item[9] + "</td>",
          "<td>", "<a href=\"#edit\">Edit</a>", "</td>", "<td>", "<a href=\"#delete\">Delete</a></td>"));
    }
    out.add("</tr></table></body></html>");
  }
}
