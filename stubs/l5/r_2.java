/* Stand-in for Flutter's MethodChannel: b(handler) sets the handler, a(method, args) calls Dart. */
package l5;

import java.util.ArrayList;

public final class r_2 {
    public final f_2 messenger;
    public final String name;

    public r_2(f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(p_2 handler) {
        if (handler == null) messenger.handlers.remove(name);
        else messenger.handlers.put(name, handler);
    }

    public void a(String method, Object arguments) {
        messenger.sent.computeIfAbsent(name, key -> new ArrayList<>()).add(new o_2(method, arguments));
    }
}
