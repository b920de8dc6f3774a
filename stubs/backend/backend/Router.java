/*
 * Part of the stand-in for the company's PHP server: routes /index.php/mobile/<Controller>/<action>
 * (case-insensitive, an optional ".html" dropped, an empty action meaning "index") to the registered
 * controller's handler; answers 404 with a JSON message for anything else.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Router implements HttpHandler {

    /** Every app address starts with this, in any letter case. */
    static final String BASE = "/index.php/mobile";

    private final Records records;
    /** Controllers by name; several controllers may share a name (their actions differ). */
    private final Map<String, List<Controller>> controllers = new LinkedHashMap<>();

    Router(Records records) {
        this.records = records;
    }

    public void register(Controller controller) {
        controllers.computeIfAbsent(controller.name().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(controller);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<String> parts = split(path);
        String controllerName = parts.size() > 0 ? parts.get(0) : "";
        String actionName = parts.size() > 1 ? parts.get(1) : "index";
        Call call;
        try {
            call = new Call(exchange, records, controllerName, actionName);
        } catch (RuntimeException | IOException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        try {
            Controller.Action action = null;
            for (Controller controller : controllers.getOrDefault(controllerName.toLowerCase(Locale.ROOT), new ArrayList<>())) {
                if (action == null) {
                    action = controller.action(actionName);
                }
            }
            if (action == null) {
                System.err.println("backend stand-in: no handler for " + exchange.getRequestMethod() + " " + path
                        + " " + call.params().keySet());
                JsonObject body = new JsonObject();
                body.addProperty("error", 404);
                body.addProperty("msg", "no such action: " + controllerName + "/" + actionName);
                call.json(404, body);
                return;
            }
            action.handle(call);
            if (!call.answered()) {
                call.text("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!call.answered()) {
                JsonObject body = new JsonObject();
                body.addProperty("error", 500);
                body.addProperty("msg", "server error: " + e);
                call.json(500, body);
            }
        } finally {
            exchange.close();
        }
    }

    /** [Controller, action] from the path, without the base and without a trailing ".html". */
    static List<String> split(String path) {
        String p = path == null ? "" : path;
        if (p.toLowerCase(Locale.ROOT).startsWith(BASE)) {
            p = p.substring(BASE.length());
        }
        List<String> parts = new ArrayList<>();
        for (String s : p.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        if (!parts.isEmpty()) {
            int last = parts.size() - 1;
            String s = parts.get(last);
            if (s.toLowerCase(Locale.ROOT).endsWith(".html")) {
                parts.set(last, s.substring(0, s.length() - 5));
            }
        }
        return parts;
    }
}
