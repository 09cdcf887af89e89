/*
 * Imitates SAP GUI's scripting chain, from ROT wrapper through application and connections to
 * sessions, entirely in memory.
 */
package sapscripting;

import com.jacob.com.ComFailException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for SAP GUI's scripting engine, for the test run on machines without Windows COM or
 * SAP GUI: the ROT wrapper, the one application of the process, its connections and their
 * sessions, each session on a fresh copy of the screen in screen.txt. Screen actions and property
 * sets are printed and kept in CALLS.
 */
public final class ScriptingEngine {

    /** Every screen action and property set, in order, as printed; tests read it. */
    public static final List<String> CALLS = new ArrayList<>();

    private static final List<Connection> CONNECTIONS = new ArrayList<>();
    private static int opened;

    private static final ComObject APPLICATION = (kind, member, args) -> {
        if (member.equalsIgnoreCase("OpenConnectionByConnectionString")) {
            String connectionString = String.valueOf(arg(args, 0));
            // Only the plain /H/host/S/port form is accepted here, so a router string with several
            // /H/ hops, which SAP GUI accepts, throws; no server is contacted and a matching
            // string always opens.
            if (!connectionString.matches("/H/[^/]+/S/\\d+")) {
                throw new ComFailException("Invalid connection string: " + connectionString);
            }
            Connection connection = new Connection("/app/con[" + opened++ + "]");
            CONNECTIONS.add(connection);
            log("/app.OpenConnectionByConnectionString(" + connectionString + ") opened " + connection.id);
            return connection;
        }
        expect(member, "Children");
        return child(CONNECTIONS, args);
    };

    private ScriptingEngine() {
    }

    /** The object a ProgID names: only SAP GUI's ROT wrapper is registered. */
    public static ComObject create(String progId) {
        if (!progId.equals("SapROTWr.SapROTWrapper")) {
            throw new ComFailException("Invalid ProgID: " + progId);
        }
        return (kind, member, args) -> {
            expect(member, "GetROTEntry");
            if (!"SAPGUI".equals(arg(args, 0))) {
                throw new ComFailException("No running object: " + args[0]);
            }
            return (ComObject) (entryKind, entryMember, entryArgs) -> {
                expect(entryMember, "GetScriptingEngine");
                return APPLICATION;
            };
        };
    }

    static void log(String line) {
        System.out.println("SAP GUI stand-in: " + line);
        CALLS.add(line);
    }

    static Object arg(Object[] args, int index) {
        if (index >= args.length) {
            throw new ComFailException("Missing argument " + (index + 1));
        }
        return args[index];
    }

    private static void expect(String member, String name) {
        if (!member.equalsIgnoreCase(name)) {
            throw new ComFailException("Unknown name: " + member);
        }
    }

    private static Object child(List<?> children, Object[] args) {
        int index = (Integer) arg(args, 0);
        if (index < 0 || index >= children.size()) {
            throw new ComFailException("No child at index " + index);
        }
        return children.get(index);
    }

    private static final class Connection implements ComObject {

        private final String id;
        private final List<Session> sessions = new ArrayList<>();

        Connection(String id) {
            this.id = id;
            sessions.add(new Session(id + "/ses[0]"));
        }

        @Override
        public Object call(int kind, String member, Object[] args) {
            if (member.equalsIgnoreCase("CloseSession")) {
                Object sessionId = arg(args, 0);
                Session session = sessions.stream().filter(s -> s.id.equals(sessionId)).findFirst()
                        .orElseThrow(() -> new ComFailException("No session " + sessionId));
                sessions.remove(session);
                session.closed = true;
                if (sessions.isEmpty()) {
                    CONNECTIONS.remove(this);
                }
                log(id + ".CloseSession(" + args[0] + ")");
                return null;
            }
            expect(member, "Children");
            return child(sessions, args);
        }
    }

    private static final class Session implements ComObject {

        private final String id;
        private final Map<String, GuiElement> screen = GuiElement.loadScreen();
        private boolean closed;

        Session(String id) {
            this.id = id;
        }

        @Override
        public Object call(int kind, String member, Object[] args) {
            if (member.equalsIgnoreCase("Id")) {
                return id;
            }
            // The optional second findById argument is ignored, so a missing id always throws
            // here, while SAP GUI returns null when that argument is false.
            expect(member, "findById");
            GuiElement element = screen.get(String.valueOf(arg(args, 0)));
            if (closed || element == null) {
                throw new ComFailException("The control could not be found by id: " + args[0]
                        + (closed ? " (session closed)" : ""));
            }
            return element;
        }
    }
}
