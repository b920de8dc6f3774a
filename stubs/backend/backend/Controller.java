/*
 * Part of the stand-in for the company's PHP server: the base of one server controller (the path's
 * first part after index.php/mobile). A controller registers its handlers by action name.
 */
package backend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class Controller {

    /** One server action: reads the call's parameters and writes its answer. */
    public interface Action {
        void handle(Call call) throws Exception;
    }

    private final String name;
    private final Map<String, Action> actions = new HashMap<>();

    protected Controller(String name) {
        this.name = name;
    }

    /** The controller's name as it stands in the path (matched case-insensitively). */
    public String name() {
        return name;
    }

    /** Registers a handler for an action name (matched case-insensitively; "index" serves an empty action). */
    protected void on(String action, Action handler) {
        actions.put(action.toLowerCase(Locale.ROOT), handler);
    }

    Action action(String action) {
        return actions.get(action.toLowerCase(Locale.ROOT));
    }
}
