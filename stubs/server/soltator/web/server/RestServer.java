/*
 * Stands in for the app's REST server (the one SoltatorGoRestInterface and IxdaTixApi talk to):
 * a small HTTP server on the JDK's com.sun.net.httpserver, in-memory state seeded from
 * stubs/server/seed.json, doing the work of each call. Started in process by the tests and the
 * start class on 127.0.0.1 and a free port.
 */
package soltator.web.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a JSON REST API over HTTP from in-memory tables. Each top-level array of the seed file
 * becomes a named table of JSON rows, and routes() registers one handler for each method and path
 * pattern. A request goes serve → dispatch: dispatch records it, parses the query, form or JSON
 * body, maps the bearer token to a user id and runs the first route whose pattern and method fit.
 * serve turns any RuntimeException into a 400 and writes the reply as UTF-8 JSON. dispatch and
 * photo are synchronized on the server, so handlers run one at a time over the shared tables,
 * tokens and id counter.
 */
public class RestServer {

    /** A call's parts: path groups, query and form fields, JSON body, signed-in user id (0: none). */
    public static class Call {
        /**
         * Filled by dispatch with the route pattern's capture groups, in order, one for each {} of
         * the route path. Some routes read "me" here as the signed-in user, through userId().
         */
        public String[] path;
        /**
         * Every value each name was given, in arrival order: query pairs first, then form fields,
         * then the Session-Token and Order-Token headers.
         */
        public Map<String, List<String>> params = new LinkedHashMap<>();
        /**
         * Stays null when the body is empty, an image or a form; a handler that reads it then
         * throws, and serve answers that with 400.
         */
        public JsonElement body;
        /** The body as sent, for a picture upload. */
        public byte[] raw;
        /**
         * Stays 0 when there is no Authorization header, when it is not a Bearer token, or when
         * the token is unknown; dispatch refuses 0 on auth routes before any handler runs.
         */
        public long userId;

        /**
         * Only the first value of a repeated name counts: "?q=a&q=b" gives "a". An absent name
         * gives null, while a bare "?q" gives "" (see parse), so handlers test for null.
         */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    /** What a handler answers: a status and a JSON body (null: empty). */
    public static class Reply {
        public final int status;
        public final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * Gets a call whose path groups are filled and whose auth is already checked; any
     * RuntimeException it throws becomes a 400 reply in serve.
     */
    interface Handler {
        Reply handle(Call call);
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        /**
         * Each {} becomes a group that matches one non-empty segment without '/', and every
         * pattern is rooted at /api/. dispatch uses matches(), so the whole path must fit:
         * "users/{}/password" compiles to /api/users/([^/]+)/password, and /api/users/me/password
         * gives path[0] = "me".
         */
        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("/api/" + path.replace("{}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    final Gson gson = new Gson();
    /**
     * Kept in registration order, and dispatch takes the first match. /api/vintages/search fits
     * both vintages/search and vintages/{}, and it reaches the search only because that route is
     * registered first.
     */
    final List<Route> routes = new ArrayList<>();
    /**
     * One counter shared by every table that gets new rows (users, vintages, reviews, carts,
     * orders, subscriptions and more). The first new id is 10001, and no two new rows share an id,
     * whatever their tables.
     */
    final AtomicLong ids = new AtomicLong(10000);
    /**
     * Access token to user id. issueToken adds entries; logout and account deletion remove every
     * token of a user; users/merge reads it. One user may hold several tokens at once.
     */
    final Map<String, Long> tokens = new LinkedHashMap<>();
    /**
     * Handlers change these arrays and their row objects in place, so a row that find, byId or
     * where returns is the stored one, not a copy.
     */
    final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** Every call received, as "METHOD /path", for tests to check while the server runs. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Uploaded label photos by the path of their URL, served as they came. */
    final Map<String, byte[]> photos = new LinkedHashMap<>();
    /** Where this server answers: "http://127.0.0.1:port". */
    String host;
    HttpServer http;
    UserSearchSocket socket;
    /** Where the user search socket answers: "ws://127.0.0.1:port/api", the app's ApiConfig.socketBaseUrl. */
    public String socketBase;

    /**
     * Every member of the seed object must be an array (getAsJsonArray throws otherwise). The seed
     * is read only here, so later changes live in memory alone.
     */
    public RestServer(File seed) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : data.entrySet()) {
            tables.put(table.getKey(), table.getValue().getAsJsonArray());
        }
        // An empty table is added only where the seed has none, so seeded rows are never replaced.
        for (String name : new String[] {"signals", "likes", "comments", "user_vintages", "subscriptions", "purchase_orders", "social_networks"}) {
            tables.putIfAbsent(name, new JsonArray());
        }
        routes();
    }

    public RestServer() throws IOException {
        // The seed path comes from the soltator.server.seed system property; the default is
        // resolved against the current working directory.
        this(new File(System.getProperty("soltator.server.seed", "stubs/server/seed.json")));
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL the app's ApiClient takes. */
    public String start() throws IOException {
        // Port 0 lets the OS pick a free port, the loopback address keeps the server off other
        // interfaces, and a backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        // The JDK server picks the context with the longest matching prefix, so photo URLs reach
        // photo() and all other paths reach serve().
        http.createContext("/photos/", this::photo);
        http.start();
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        socket = new UserSearchSocket(this);
        socket.start();
        try {
            // Waits at most ten seconds for the socket's started signal; socketBase is then set
            // whether or not the signal came.
            socket.started.await(10, java.util.concurrent.TimeUnit.SECONDS);
            socketBase = "ws://127.0.0.1:" + socket.getPort() + "/api";
        } catch (InterruptedException e) {
            // An interrupt during the wait surfaces as IOException, the one checked exception
            // start() declares.
            throw new IOException(e);
        }
        // Ends in "/api/" because every route pattern starts with /api/.
        return host + "/api/";
    }

    public void stop() {
        // Stops at once, with no grace period for exchanges in progress, then gives the socket up
        // to a second to close.
        http.stop(0);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the interrupt flag, so it is set again for the
            // caller.
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ state helpers

    public JsonArray table(String name) {
        // An unknown name gets an empty table that is stored, so later adds land in the same array
        // that was returned.
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /**
     * Returns the first stored row, in table order, whose field equals value ignoring case. The
     * field is compared as its string form, so "12" finds id 12. Rows that lack the field or hold
     * JSON null are skipped, and a null value matches nothing. Callers that pass String.valueOf of
     * a missing param search for the text "null".
     */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /**
     * Matches by the same rule as find. The array is new, but it holds the stored rows, so
     * changing an element changes the table.
     */
    JsonArray where(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A user as others see it: no password. */
    JsonObject publicUser(JsonObject user, long viewer) {
        // Works on a deep copy, so removing the password and adding the relationship and
        // statistics never touch the stored user.
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        // A viewer of 0 (nobody signed in) gets no relationship block at all.
        if (viewer != 0) {
            long id = user.get("id").getAsLong();
            JsonObject relationship = new JsonObject();
            // follows(a, b) means a relationships edge from a to b, so asking both ways gives the
            // two flags.
            relationship.addProperty("is_followed_by_me", follows(viewer, id));
            relationship.addProperty("is_following_me", follows(id, viewer));
            relationship.addProperty("follow_requested", find2("follow_requests", viewer, id) != null);
            // Nobody can ignore a request here: a request stays pending until allowed or withdrawn.
            relationship.addProperty("ignored_my_follow_request", false);
            copy.add("relationship", relationship);
        }
        JsonObject statistics = new JsonObject();
        // Counts are recomputed from the tables on every call: followers are edges pointing to the
        // user, followings are edges leaving the user.
        statistics.addProperty("followers_count", where("relationships", "to", user.get("id").getAsString()).size());
        statistics.addProperty("followings_count", where("relationships", "from", user.get("id").getAsString()).size());
        statistics.addProperty("ratings_count", where("reviews", "user_id", user.get("id").getAsString()).size());
        // Only user vintages with a non-null wishlisted_at count; a row without the field, or with
        // JSON null in it, does not.
        int wishlisted = 0;
        for (JsonElement uv : where("user_vintages", "user_id", user.get("id").getAsString())) {
            JsonElement at = uv.getAsJsonObject().get("wishlisted_at");
            wishlisted += at != null && !at.isJsonNull() ? 1 : 0;
        }
        statistics.addProperty("wishlist_count", wishlisted);
        statistics.addProperty("activity_stories_count", where("stories", "user_id", user.get("id").getAsString()).size());
        copy.add("statistics", statistics);
        // This count sits on the user itself, not inside statistics.
        copy.addProperty("purchase_order_count", where("purchase_orders", "user_id", user.get("id").getAsString()).size());
        return copy;
    }

    /** Users whose alias or name holds the query, but the one searching; the given users first. */
    JsonArray searchUsers(String query, long viewer, List<Long> first) {
        // Both the query and the names are lower-cased with the default locale, so the two sides
        // compare alike.
        String q = query.toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table("users")) {
            JsonObject user = e.getAsJsonObject();
            // Alias and first name are joined with a space, so a query that spans both ("ann lee"
            // for alias "ann" and first name "lee") still matches. A missing field counts as
            // empty.
            String name = (user.has("alias") ? user.get("alias").getAsString() : "") + " " + (user.has("first_name") ? user.get("first_name").getAsString() : "");
            // An empty query matches nobody, and the searcher never appears in their own results.
            if (!q.isEmpty() && user.get("id").getAsLong() != viewer && name.toLowerCase().contains(q)) {
                found.add(user);
            }
        }
        // A boolean key sorts false first, so users listed in first come before the rest;
        // List.sort is stable, so each group keeps table order.
        found.sort(Comparator.comparing(user -> !first.contains(user.get("id").getAsLong())));
        JsonArray out = new JsonArray();
        for (JsonObject user : found) {
            out.add(publicUser(user, viewer));
        }
        return out;
    }

    boolean follows(long from, long to) {
        return find2("relationships", from, to) != null;
    }

    /**
     * Rows of edge tables are {from, to} pairs; this returns the first whose ids are both equal.
     */
    JsonObject find2(String table, long from, long to) {
        for (JsonElement row : table(table)) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("from").getAsLong() == from && r.get("to").getAsLong() == to) {
                return r;
            }
        }
        return null;
    }

    /**
     * Removes at most one edge, the first match.
     */
    void remove2(String table, long from, long to) {
        JsonObject row = find2(table, from, to);
        if (row != null) {
            table(table).remove(row);
        }
    }

    /**
     * Adding an edge that already exists changes nothing, so following twice leaves one
     * relationship row.
     */
    void add2(String table, long from, long to) {
        if (find2(table, from, to) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("from", from);
            r.addProperty("to", to);
            table(table).add(r);
        }
    }

    /** A top list with each ranked item's vintage in full. */
    JsonObject topList(JsonObject list) {
        // Works on a copy whose items become {topListId, vintage} with the full vintage. For a
        // vintage id that names no vintage, vintage() answers not found, and its error body is
        // embedded in the vintage's place.
        JsonObject copy = list.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement e : list.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.addProperty("topListId", list.get("id").getAsLong());
            item.add("vintage", vintage(e.getAsJsonObject().get("vintage_id").getAsString()).body);
            items.add(item);
        }
        copy.add("items", items);
        return copy;
    }

    /**
     * "me" means the signed-in user, 0 when nobody is. Anything else must be a number, or
     * parseLong throws and the call ends as a 400.
     */
    long userId(Call call, String id) {
        return "me".equals(id) ? call.userId : Long.parseLong(id);
    }

    Reply addressCheck(Call c, boolean lookup) {
        JsonObject answer = new JsonObject();
        JsonObject zip = null;
        for (JsonElement e : table("zip_codes")) {
            JsonObject z = e.getAsJsonObject();
            // The country is compared ignoring case and the zip with spaces removed, so "123 45"
            // matches a stored "12345". When several rows match, the last one wins. A missing
            // param is compared as the text "null".
            if (z.get("country").getAsString().equalsIgnoreCase(String.valueOf(c.param("country")))
                    && z.get("zip").getAsString().equals(String.valueOf(c.param("value")).replace(" ", ""))) {
                zip = z;
            }
        }
        // The answer is always 200 and carries the outcome in valid; only a lookup that found the
        // zip adds city and state.
        answer.addProperty("valid", zip != null);
        if (zip == null) {
            answer.addProperty("message", "We could not find this zip code");
        } else if (lookup) {
            answer.add("city", zip.get("city"));
            answer.add("state", zip.get("state"));
        }
        return ok(answer);
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /**
     * Most errors share one shape, {"error": {"code", "message"}}; the taken-email reply of
     * sign-up is the exception.
     */
    static Reply error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(status, body);
    }

    static Reply notFound() {
        return error(404, "not_found", "Not found");
    }

    /**
     * Only access_token is stored, through issueToken. The refresh token is random and kept
     * nowhere, and expires_in is the fixed 3600.
     */
    JsonObject token(long userId) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", issueToken(userId));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 3600);
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        return token;
    }

    /**
     * Each call adds one more token, so a user who signs in twice holds two valid tokens until
     * logout.
     */
    String issueToken(long userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    // ------------------------------------------------------------------ carts

    /** Recomputes a cart's items from prices and its totals, with its coupon's discount. */
    JsonObject priceCart(JsonObject cart) {
        double subtotal = 0;
        String currency = null;
        // Changes the stored cart: each item gets its vintage row, and the total fields are
        // overwritten, so a second call recomputes from scratch. An item whose price row is gone
        // adds nothing to the subtotal.
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject price = byId("prices", item.get("price_id").getAsString());
            item.add("vintage", byId("vintages", item.get("vintage_id").getAsString()));
            if (price != null) {
                subtotal += price.get("amount").getAsDouble() * item.get("quantity").getAsInt();
                // The currency is that of the last item that has a price row; it stays null when
                // no item has one.
                currency = price.get("currency").getAsString();
            }
        }
        double discount = 0;
        if (cart.has("coupon_discount")) {
            JsonObject coupon = cart.getAsJsonObject("coupon_discount");
            JsonObject promo = find("promo_codes", "code", coupon.get("code").getAsString());
            // A percent promo is rounded to cents: a subtotal of 37.50 at 10 percent gives
            // round(375.0) / 100 = 3.75. A fixed amount is capped at the subtotal.
            if (promo.has("percent")) {
                discount = Math.round(subtotal * promo.get("percent").getAsDouble()) / 100.0;
            } else {
                discount = Math.min(subtotal, promo.get("amount").getAsDouble());
            }
            // The coupon object is edited in place, so the cart's coupon_discount always shows the
            // amount last computed.
            coupon.addProperty("amount", discount);
        }
        // The merchant's shipping services; the one the cart ships with is paid with it.
        JsonObject merchant = byId("merchants", cart.get("merchant_id").getAsString());
        double shipping = 0;
        if (merchant != null && merchant.has("carrier_services")) {
            cart.add("carrier_service_details", merchant.get("carrier_services"));
            for (JsonElement e : merchant.getAsJsonArray("carrier_services")) {
                // JsonPrimitive equality decides the match, so a number id does not match the same
                // id written as a string. When several services match, the last one's price
                // counts; with no match, shipping stays 0.
                if (cart.has("carrier_service_system_id") && e.getAsJsonObject().get("carrierServiceSystemId").equals(cart.get("carrier_service_system_id"))) {
                    shipping = e.getAsJsonObject().get("priceIncludingTax").getAsDouble();
                }
            }
        }
        cart.addProperty("currency", currency);
        cart.addProperty("subtotal_amount", subtotal);
        // Worked: subtotal 40, discount 4 and shipping 9.95 give a total of about 45.95.
        cart.addProperty("total_amount", subtotal - discount + shipping);
        // A cart with no items is kept, only marked invalid.
        cart.addProperty("valid", cart.getAsJsonArray("items").size() > 0);
        // A missing merchant row is stored as JSON null.
        cart.add("merchant", merchant);
        return cart;
    }

    // ------------------------------------------------------------------ routes

    void routes() {
        // OAuth password grant: checks the password and issues a token.
        route("POST", "oauth2/token", false, c -> {
            // A magic link's token (kept in magic_links) signs its user in once.
            if ("magic_link".equals(c.param("grant_type"))) {
                // The username param carries the link's token. The link row is removed before the
                // token is issued, so each link signs in once.
                JsonObject link = find("magic_links", "token", String.valueOf(c.param("username")));
                if (link == null) {
                    return error(403, "invalid_token", "This link has expired");
                }
                table("magic_links").remove(link);
                return ok(token(link.get("user_id").getAsLong()));
            }
            // Any other grant type, or none, is refused.
            if (!"password".equals(c.param("grant_type"))) {
                return error(400, "unsupported_grant_type", "Only the password grant is supported");
            }
            // The email matches ignoring case, as find does; a missing username is looked up as
            // the text "null".
            JsonObject user = find("users", "email", String.valueOf(c.param("username")));
            // A missing password counts as empty, which matches only users stored with an empty
            // password, such as the guests newUser makes.
            String password = c.param("password") == null ? "" : c.param("password");
            // The app's sign-up screen tells the two refusals apart by their codes: a known email
            // with another password is taken, an unknown one may be registered.
            if (user == null) {
                return error(403, "user_not_found", "No account has this email");
            }
            if (!password.equals(user.get("password").getAsString())) {
                return error(403, "invalid_credentials", "Wrong email or password");
            }
            return ok(token(user.get("id").getAsLong()));
        });
        // Sign-up: a new email and a password; a taken email is refused.
        route("POST", "users", false, c -> {
            // With an empty body, c.body is null and this throws, which serve answers with 400.
            JsonObject body = c.body.getAsJsonObject();
            String email = body.has("email") ? body.get("email").getAsString().trim() : "";
            String password = body.has("password") ? body.get("password").getAsString() : "";
            // Only an '@' and the password length are checked: "a@b" with "secret" passes.
            if (email.isEmpty() || !email.contains("@") || password.length() < 6) {
                return error(400, "invalid_input", "A valid email and a password of 6 characters or more are needed");
            }
            if (find("users", "email", email) != null) {
                // The profile step reads the code at the top of the body: 1-5 is a taken email.
                JsonObject taken = new JsonObject();
                taken.addProperty("code", "1-5");
                taken.addProperty("message", "This email is already registered");
                return new Reply(409, taken);
            }
            // newUser stores the row before the optional names are set, and it returns that same
            // object, so the names reach the table too.
            JsonObject user = newUser(email, password);
            for (String field : new String[] {"first_name", "last_name", "alias"}) {
                if (body.has(field) && !body.get(field).getAsString().trim().isEmpty()) {
                    user.addProperty(field, body.get(field).getAsString().trim());
                }
            }
            // Returned as seen by nobody, so no relationship block and no token; signing in is a
            // separate call.
            return ok(publicUser(user, 0));
        });
        // The external email check of sign-up: not an address is an error, a throwaway domain a
        // warning, a misspelt common domain a suggestion.
        route("GET", "email_validations", false, c -> {
            // A missing email becomes "null", which has no '@' and is reported as not an address.
            String email = String.valueOf(c.param("email")).trim().toLowerCase();
            JsonObject check = new JsonObject();
            int at = email.indexOf('@');
            String domain = at < 0 ? "" : email.substring(at + 1);
            // at <= 0 also refuses an address that starts with '@'; the domain needs a dot, so
            // "a@b" is an error.
            if (at <= 0 || !domain.contains(".")) {
                check.addProperty("error", "This is not an email address");
            } else if (domain.equals("mailinator.com") || domain.equals("tempmail.com")) {
                check.addProperty("warning", "Throwaway email addresses can't be used");
            } else if (TYPOS.containsKey(domain)) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("message", "Did you mean " + email.substring(0, at + 1) + TYPOS.get(domain) + "?");
                check.add("suggestionModel", suggestion);
            }
            // Always 200; an address with none of the three issues gets an empty object.
            return ok(check);
        });
        // Forgot password: a known email gets a reset link (kept in password_resets).
        route("POST", "users/password_reset", false, c -> {
            // Each request adds a reset row, so asking twice leaves two tokens; the reply has no
            // body.
            JsonObject user = find("users", "email", String.valueOf(c.param("email")).trim());
            if (user == null) {
                return error(404, "user_not_found", "No account has this email");
            }
            JsonObject reset = new JsonObject();
            reset.addProperty("user_id", user.get("id").getAsLong());
            reset.addProperty("token", UUID.randomUUID().toString());
            table("password_resets").add(reset);
            return ok(null);
        });
        // An unregistered user logs in with an empty password.
        route("POST", "users/unregistered", false, c -> ok(publicUser(newUser("guest-" + UUID.randomUUID() + "@unregistered.invalid", ""), 0)));
        // Moves every user vintage of the user behind access_token onto the signed-in user. The
        // old user and its token stay, and the reply is the signed-in user as they see themselves.
        route("POST", "users/merge", true, c -> {
            Long from = tokens.get(c.param("access_token"));
            if (from == null) {
                return error(401, "invalid_token", "Unknown access token");
            }
            for (JsonElement e : table("user_vintages")) {
                if (e.getAsJsonObject().get("user_id").getAsLong() == from) {
                    e.getAsJsonObject().addProperty("user_id", c.userId);
                }
            }
            return ok(publicUser(byId("users", String.valueOf(c.userId)), c.userId));
        });
        // Referral: the signed-in user's own code, shared as a claim link; a code another user
        // holds is refused.
        route("POST", "users/me/referral", true, c -> {
            String code = String.valueOf(c.param("code")).trim();
            // Three to twenty ASCII letters or digits: "ab1" passes, "ab-1" fails.
            if (!code.matches("[A-Za-z0-9]{3,20}")) {
                return error(400, "invalid_code", "A code is 3 to 20 letters or digits");
            }
            JsonObject referral = find("referrals", "code", code);
            // The user may set their own code again; only another holder blocks it.
            if (referral != null && referral.get("user_id").getAsLong() != c.userId) {
                return error(409, "code_taken", "This code is taken");
            }
            // The user's old referral, if any, is dropped first, so each user keeps one. When
            // there is none, find gives null and remove(null) just returns false.
            table("referrals").remove(find("referrals", "user_id", String.valueOf(c.userId)));
            referral = new JsonObject();
            referral.addProperty("user_id", c.userId);
            referral.addProperty("code", code);
            referral.addProperty("claim_link", "https://www.winecellar.example/referral/" + code);
            table("referrals").add(referral);
            return ok(referral);
        });
        route("POST", "logout", true, c -> {
            // Drops every token of the user, not only the one used, so all of their sessions end.
            tokens.values().removeIf(id -> id == c.userId);
            return ok(null);
        });
        // Replaces the signed-in user's password.
        route("PUT", "users/{}/password", true, c -> {
            String password = c.param("password");
            // Accepts "me" or the user's own id; any other id is refused before the password is
            // looked at.
            if (userId(c, c.path[0]) != c.userId) {
                return error(403, "forbidden", "Not your account");
            }
            if (password == null || password.length() < 6) {
                return error(400, "invalid_password", "The password needs 6 characters or more");
            }
            byId("users", String.valueOf(c.userId)).addProperty("password", password);
            return ok(null);
        });
        // Unlike users/{}/info, this ignores visibility. "me" without a token looks up id 0.
        route("GET", "users/{}", false, c -> {
            JsonObject user = byId("users", String.valueOf(userId(c, c.path[0])));
            return user == null ? notFound() : ok(publicUser(user, c.userId));
        });
        // A profile whose visibility is "none" is shown to its owner alone.
        route("GET", "users/{}/info", false, c -> {
            JsonObject user = byId("users", String.valueOf(userId(c, c.path[0])));
            if (user != null && user.has("visibility") && "none".equals(user.get("visibility").getAsString())
                    && user.get("id").getAsLong() != c.userId) {
                return error(403, "forbidden", "Access to this profile is limited");
            }
            return user == null ? notFound() : ok(publicUser(user, c.userId));
        });
        // The seo name is compared ignoring case; newUser names new users "user" plus their id.
        route("GET", "users/seo/{}/info", false, c -> {
            JsonObject user = find("users", "seo_name", c.path[0]);
            return user == null ? notFound() : ok(publicUser(user, c.userId));
        });
        // A user's notification settings: each kind of notification with its default from the data file.
        route("GET", "users/{}/notifications/settings", true, c -> {
            if (userId(c, c.path[0]) != c.userId) {
                return error(403, "forbidden", "Not your account");
            }
            // The same table is returned to every user; no settings are stored per user.
            return ok(table("notification_settings"));
        });
        route("PUT", "users/{}/settings", true, c -> {
            if (userId(c, c.path[0]) != c.userId) {
                return error(403, "forbidden", "Not your account");
            }
            JsonObject user = byId("users", String.valueOf(c.userId));
            // Every body field but id and password is copied onto the stored user and replaces its
            // value, email and visibility included.
            for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("password")) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            return ok(publicUser(user, c.userId));
        });
        route("GET", "users/{}/roles", true, c -> {
            JsonArray roles = new JsonArray();
            JsonObject user = byId("users", String.valueOf(c.userId));
            // Answers for the signed-in user, whatever id the path names; an empty password marks
            // a guest.
            roles.add(user.get("password").getAsString().isEmpty() ? "unregistered" : "user");
            return ok(roles);
        });
        // Follow, request, unfollow: an open profile is followed at once, others get a request.
        route("PUT", "users/{}/relationship", true, c -> {
            // The path must be numeric here, so "me" throws and gives 400. Acting on oneself is
            // answered as not found.
            long other = Long.parseLong(c.path[0]);
            JsonObject user = byId("users", c.path[0]);
            if (user == null || other == c.userId) {
                return notFound();
            }
            String action = String.valueOf(c.param("action"));
            // follow depends on the target's visibility: "all" adds the relationship at once,
            // "authorized" records a request, and any other value, such as a guest's "none", is
            // refused. A user row without visibility makes getAsString throw, giving 400.
            switch (action) {
                case "follow":
                    if ("all".equals(user.get("visibility").getAsString())) {
                        add2("relationships", c.userId, other);
                    } else if ("authorized".equals(user.get("visibility").getAsString())) {
                        add2("follow_requests", c.userId, other);
                    } else {
                        return error(403, "not_allowed", "This user cannot be followed");
                    }
                    break;
                // request records a request whatever the target's visibility.
                case "request":
                    add2("follow_requests", c.userId, other);
                    break;
                case "unfollow":
                    remove2("relationships", c.userId, other);
                    break;
                case "unrequest":
                    remove2("follow_requests", c.userId, other);
                    break;
                // allow is sent by the user being followed: the other user's pending request
                // becomes a relationship from them to the caller.
                case "allow":
                    if (find2("follow_requests", other, c.userId) == null) {
                        return error(404, "no_request", "No follow request from this user");
                    }
                    remove2("follow_requests", other, c.userId);
                    add2("relationships", other, c.userId);
                    break;
                default:
                    return error(400, "invalid_action", "Unknown action " + action);
            }
            // The reply shows the other user as the caller now sees them, with fresh flags and
            // counts.
            return ok(publicUser(user, c.userId));
        });
        // related(c, "from", "to") lists the users the path user points to; the followers route
        // swaps the two columns.
        route("GET", "users/{}/following", false, c -> ok(related(c, "from", "to")));
        route("GET", "users/{}/followers", false, c -> ok(related(c, "to", "from")));
        // Who asks to follow the user: only the user sees them.
        route("GET", "users/{}/follow_requests", true, c -> {
            JsonArray out = new JsonArray();
            // Asking for another user's requests gives an empty list, not an error.
            if (userId(c, c.path[0]) == c.userId) {
                for (JsonElement e : where("follow_requests", "to", String.valueOf(c.userId))) {
                    out.add(publicUser(byId("users", e.getAsJsonObject().get("from").getAsString()), c.userId));
                }
            }
            return ok(out);
        });
        // Each call adds a link row, even for a network that is already linked.
        route("POST", "users/me/social_networks/{}", true, c -> {
            JsonObject link = new JsonObject();
            link.addProperty("user_id", c.userId);
            link.addProperty("network", c.path[0]);
            link.addProperty("social_user_id", c.param("social_user_id"));
            table("social_networks").add(link);
            return ok(null);
        });
        // Friends on a network are every other user linked to it; the caller need not be linked.
        route("GET", "social_networks/{}/friends", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : table("social_networks")) {
                JsonObject link = e.getAsJsonObject();
                if (link.get("network").getAsString().equals(c.path[0]) && link.get("user_id").getAsLong() != c.userId) {
                    out.add(publicUser(byId("users", link.get("user_id").getAsString()), c.userId));
                }
            }
            return ok(out);
        });
        // No user is put first (empty list).
        route("GET", "search/users", false, c -> ok(searchUsers(String.valueOf(c.param("q")), c.userId, Collections.emptyList())));
        // The reply always carries an empty error object beside the link.
        route("GET", "users/{}/wishlist/share_link", false, c -> {
            JsonObject link = new JsonObject();
            JsonObject user = byId("users", String.valueOf(userId(c, c.path[0])));
            if (user == null) {
                return notFound();
            }
            link.addProperty("share_link", "https://www.wineapp.example/users/" + user.get("seo_name").getAsString() + "/wishlist");
            link.add("error", new JsonObject());
            return ok(link);
        });
        // Wines, vintages, reviews.
        route("GET", "vintages/search", false, c -> {
            // A missing q becomes the text "null". An empty q matches every vintage, since every
            // name contains "".
            String q = String.valueOf(c.param("q")).toLowerCase();
            JsonArray matches = new JsonArray();
            for (JsonElement e : table("vintages")) {
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(q)) {
                    matches.add(vintage(e.getAsJsonObject().get("id").getAsString()).body);
                }
            }
            JsonObject result = new JsonObject();
            result.add("vintages", matches);
            return ok(result);
        });
        route("GET", "wines/search", false, this::searchWines);
        route("GET", "vintages/{}", false, c -> vintage(c.path[0]));
        route("GET", "vintages/{}/details", false, c -> {
            Reply reply = vintage(c.path[0]);
            // Flavors are added only when include_flavors is exactly "true".
            if (reply.body != null && "true".equals(c.param("include_flavors"))) {
                reply.body.getAsJsonObject().add("flavors", flavors(c.path[0]));
            }
            return reply;
        });
        // Recommendations: the priced vintages the user has not reviewed, within the price bounds given.
        route("GET", "users/{}/recommendations/vintages", false, c -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : table("prices")) {
                JsonObject price = e.getAsJsonObject();
                String vintageId = price.get("vintage_id").getAsString();
                boolean reviewed = false;
                // The path segment is compared as given with each review's user_id.
                for (JsonElement r : where("reviews", "vintage_id", vintageId)) {
                    reviewed |= r.getAsJsonObject().get("user_id").getAsString().equals(c.path[0]);
                }
                double amount = price.get("amount").getAsDouble();
                // The bounds are inclusive: price_min=10 keeps a price of exactly 10.
                if (reviewed || c.param("price_min") != null && amount < Double.parseDouble(c.param("price_min"))
                        || c.param("price_max") != null && amount > Double.parseDouble(c.param("price_max"))) {
                    continue;
                }
                // A vintage with several prices is listed once, at its first row within bounds;
                // later rows of the same vintage are skipped.
                boolean listed = false;
                for (JsonElement v : result) {
                    listed |= v.getAsJsonObject().get("id").getAsString().equals(vintageId);
                }
                // limit caps the result size; the remaining rows are still scanned, but nothing
                // more is added.
                if (!listed && (c.param("limit") == null || result.size() < Integer.parseInt(c.param("limit")))) {
                    result.add(vintage(vintageId).body);
                }
            }
            return ok(result);
        });
        // Wines like a vintage: vintages of other wines of its type, priced ones first.
        route("GET", "vintages/{}/similar", false, c -> {
            JsonObject vintage = byId("vintages", c.path[0]);
            if (vintage == null) {
                return notFound();
            }
            JsonObject wine = byId("wines", vintage.get("wine_id").getAsString());
            JsonArray priced = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : table("vintages")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject w = byId("wines", v.get("wine_id").getAsString());
                // Keeps vintages of other wines with the same type_id; vintages of the asked wine
                // itself are left out.
                if (w.get("id").getAsLong() != wine.get("id").getAsLong() && w.get("type_id").getAsLong() == wine.get("type_id").getAsLong()) {
                    // vintage() adds a price when any prices row names the vintage, and that
                    // decides which list it joins.
                    JsonElement out = vintage(v.get("id").getAsString()).body;
                    (out.getAsJsonObject().has("price") ? priced : others).add(out);
                }
            }
            // with_prices=true returns priced vintages only; otherwise the unpriced ones follow
            // the priced ones.
            if (!"true".equals(c.param("with_prices"))) {
                priced.addAll(others);
            }
            JsonArray result = new JsonArray();
            // The default limit is 50.
            int limit = c.param("limit") != null ? Integer.parseInt(c.param("limit")) : 50;
            for (int i = 0; i < priced.size() && i < limit; i++) {
                result.add(priced.get(i));
            }
            return ok(result);
        });
        // The year is compared as text with the path segment.
        route("GET", "wines/{}/vintages/{}", false, c -> {
            for (JsonElement e : where("vintages", "wine_id", c.path[0])) {
                if (e.getAsJsonObject().get("year").getAsString().equals(c.path[1])) {
                    return vintage(e.getAsJsonObject().get("id").getAsString());
                }
            }
            return notFound();
        });
        // Creates at most one vintage per wine and year: an existing one is returned, else a new
        // one is made with the next id, named after the wine plus the year.
        route("POST", "wines/{}/vintages/{}", true, c -> {
            if (byId("wines", c.path[0]) == null) {
                return notFound();
            }
            for (JsonElement e : where("vintages", "wine_id", c.path[0])) {
                if (e.getAsJsonObject().get("year").getAsString().equals(c.path[1])) {
                    return vintage(e.getAsJsonObject().get("id").getAsString());
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", ids.incrementAndGet());
            v.addProperty("wine_id", Long.parseLong(c.path[0]));
            // The year is stored as the text of the path.
            v.addProperty("year", c.path[1]);
            v.addProperty("name", byId("wines", c.path[0]).get("name").getAsString() + " " + c.path[1]);
            table("vintages").add(v);
            return vintage(v.get("id").getAsString());
        });
        route("GET", "wineries/{}/wines", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : where("wines", "winery_id", c.path[0])) {
                for (JsonElement v : where("vintages", "wine_id", w.getAsJsonObject().get("id").getAsString())) {
                    out.add(vintage(v.getAsJsonObject().get("id").getAsString()).body);
                }
            }
            return ok(out);
        });
        // limit is required: a missing one makes parseInt throw, which is answered with 400.
        route("GET", "reviews/best", false, c -> {
            JsonObject out = new JsonObject();
            int limit = Integer.parseInt(c.param("limit"));
            for (String id : String.valueOf(c.param("vintage_ids")).split(",")) {
                JsonArray reviews = where("reviews", "vintage_id", id);
                JsonArray best = new JsonArray();
                List<JsonElement> sorted = new ArrayList<>();
                reviews.forEach(sorted::add);
                // Highest rating first; the sort is stable, so equal ratings keep table order. An
                // id with no reviews maps to an empty array.
                sorted.sort((a, b) -> Double.compare(b.getAsJsonObject().get("rating").getAsDouble(), a.getAsJsonObject().get("rating").getAsDouble()));
                for (int i = 0; i < sorted.size() && i < limit; i++) {
                    best.add(sorted.get(i));
                }
                out.add(id, best);
            }
            return ok(out);
        });
        // The mixed cases a vintage is part of, each wine of a case given in full.
        route("GET", "vintages/{}/mixed_cases", false, c -> {
            JsonArray cases = new JsonArray();
            for (JsonElement e : table("mixed_cases")) {
                JsonObject mixedCase = e.getAsJsonObject().deepCopy();
                JsonArray contents = new JsonArray();
                boolean listed = false;
                // Every case is built in full, then kept only if one of its contents is the asked
                // vintage.
                for (JsonElement content : mixedCase.getAsJsonArray("contents")) {
                    String vintageId = content.getAsJsonObject().get("vintage_id").getAsString();
                    listed |= vintageId.equals(c.path[0]);
                    JsonObject item = new JsonObject();
                    item.add("vintage", vintage(vintageId).body);
                    // The case's shop's price of the wine.
                    for (JsonElement price : where("prices", "vintage_id", vintageId)) {
                        // Merchant ids are compared as JSON values; when the case's merchant has
                        // several prices for the wine, the last one stays.
                        if (price.getAsJsonObject().get("merchant_id").equals(mixedCase.get("merchant_id"))) {
                            item.add("price", price);
                        }
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("item", item);
                    entry.add("quantity", content.getAsJsonObject().get("quantity"));
                    contents.add(entry);
                }
                if (listed) {
                    mixedCase.add("contents", contents);
                    cases.add(mixedCase);
                }
            }
            JsonObject result = new JsonObject();
            result.add("mixed_cases", cases);
            return ok(result);
        });
        // Each review with its author as the caller sees them (whether the caller follows them).
        route("GET", "vintages/{}/reviews", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("reviews", "vintage_id", c.path[0])) {
                JsonObject review = e.getAsJsonObject().deepCopy();
                // A review without user_id, or whose user is gone, is listed without a user.
                JsonObject author = review.has("user_id") ? byId("users", review.get("user_id").getAsString()) : null;
                if (author != null) {
                    review.add("user", publicUser(author, c.userId));
                }
                out.add(review);
            }
            return ok(out);
        });
        // The path's user id is not read: the new row always belongs to the caller. The body is
        // stored as sent, plus id and user_id.
        route("POST", "users/{}/user_vintages", true, c -> {
            JsonObject uv = c.body.getAsJsonObject();
            JsonObject vintage = uv.has("vintage_id") ? byId("vintages", uv.get("vintage_id").getAsString()) : null;
            if (vintage == null) {
                return error(400, "invalid_vintage", "Unknown vintage");
            }
            uv.addProperty("id", ids.incrementAndGet());
            uv.addProperty("user_id", c.userId);
            table("user_vintages").add(uv);
            return ok(uv);
        });
        route("GET", "users/{}/user_vintages", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement uv : where("user_vintages", "user_id", String.valueOf(userId(c, c.path[0])))) {
                // Works on a copy, so the embedded vintage is never saved into the table.
                JsonObject copy = uv.getAsJsonObject().deepCopy();
                // A scan not matched yet has no vintage.
                if (copy.has("vintage_id")) {
                    copy.add("vintage", vintage(copy.get("vintage_id").getAsString()).body);
                }
                out.add(copy);
            }
            return ok(out);
        });
        route("GET", "users/{}/adventures", false, c -> ok(where("user_adventures", "user_id", String.valueOf(userId(c, c.path[0])))));
        route("GET", "user_vintages/{}", false, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            return uv == null ? notFound() : ok(uv);
        });
        route("PUT", "user_vintages/{}", true, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            // A row of another user is answered as not found, like a missing one.
            if (uv == null || uv.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            // A change of wine: the user vintage, and the label it was scanned from, take the new vintage.
            JsonElement vintageId = c.body.getAsJsonObject().get("vintage_id");
            // JSON equality, so sending the current vintage id changes nothing here.
            if (vintageId != null && !vintageId.equals(uv.get("vintage_id"))) {
                if (byId("vintages", vintageId.getAsString()) == null) {
                    return error(400, "invalid_vintage", "Unknown vintage");
                }
                uv.add("vintage_id", vintageId);
                JsonObject label = uv.has("label_id") ? byId("labels", uv.get("label_id").getAsString()) : null;
                if (label != null) {
                    label.add("vintage_id", vintageId);
                    label.add("vintage", vintage(vintageId.getAsString()).body);
                }
            }
            // These five fields are replaced as a set: any of them left out of the body is removed
            // from the row, so a client must send every one it wants kept.
            for (String key : new String[]{"wishlisted_at", "rating", "cellar_count", "cellared_at", "personal_note"}) {
                uv.remove(key);
                if (c.body.getAsJsonObject().has(key)) {
                    uv.add(key, c.body.getAsJsonObject().get(key));
                }
            }
            return ok(uv);
        });
        route("DELETE", "user_vintages/{}", true, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            if (uv == null || uv.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            table("user_vintages").remove(uv);
            return ok(null);
        });
        // A review is stored on the user's vintage and listed with the vintage's reviews.
        route("POST", "user_vintages/{}/review", true, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            if (uv == null || uv.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            JsonObject review = c.body.getAsJsonObject();
            double rating = review.has("rating") ? review.get("rating").getAsDouble() : 0;
            // A missing rating counts as 0 and is refused; 1 and 5 themselves are allowed.
            if (rating < 1 || rating > 5) {
                return error(400, "invalid_rating", "A rating goes from 1 to 5");
            }
            // One review per user vintage: a new review replaces the old row in reviews.
            JsonObject old = find("reviews", "user_vintage_id", c.path[0]);
            if (old != null) {
                table("reviews").remove(old);
            }
            review.addProperty("id", ids.incrementAndGet());
            review.addProperty("user_id", c.userId);
            review.addProperty("user_vintage_id", uv.get("id").getAsLong());
            // Read from the user vintage, so reviewing a scan that has no vintage_id throws and
            // ends as 400.
            review.addProperty("vintage_id", uv.get("vintage_id").getAsLong());
            table("reviews").add(review);
            // The same review object sits in reviews and on the user vintage, so a later change to
            // one shows in the other.
            uv.add("review", review);
            uv.addProperty("rating", rating);
            return ok(review);
        });
        // The place where the user had the wine.
        route("PUT", "user_vintages/{}/place", true, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            if (uv == null || uv.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            // The body is stored whatever its shape; an empty body stores JSON null.
            uv.add("place", c.body);
            return ok(null);
        });
        route("DELETE", "user_vintages/{}/place", true, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            if (uv == null || uv.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            uv.remove("place");
            return ok(null);
        });
        route("POST", "user_vintages/{}/share/{}", true, c -> {
            JsonObject uv = byId("user_vintages", c.path[0]);
            // find gives the user's first link in table order, and the share is allowed only when
            // that link's network is the one in the path.
            JsonObject link = find("social_networks", "user_id", String.valueOf(c.userId));
            if (uv == null) {
                return notFound();
            }
            if (link == null || !link.get("network").getAsString().equals(c.path[1])) {
                return error(403, "not_connected", "Connect " + c.path[1] + " first");
            }
            uv.addProperty("shared_on_" + c.path[1], true);
            return ok(null);
        });
        // A label photo: stored, then matched to a vintage by the words on the label.
        route("POST", "labels", false, c -> {
            JsonObject label = new JsonObject();
            // auth is off, so an upload without a token gets user_id 0.
            label.addProperty("id", ids.incrementAndGet());
            label.addProperty("user_id", c.userId);
            // The photo's URL on this server, as the label's image.
            String path = "/photos/labels/" + label.get("id").getAsLong() + "/" + c.param("name");
            photos.put(path, c.raw);
            label.addProperty("image_id", host + path);
            JsonObject image = new JsonObject();
            image.addProperty("location", host + path);
            label.add("image", image);
            LabelMatcher.Result result = LabelMatcher.match(c.raw, table("vintages"), table("wines"));
            label.addProperty("match_status", result.status);
            // The scan is the user's wine: a user vintage of the label, matched or not. A new photo
            // of a wine the user has (user_vintage_id) becomes that wine's label.
            JsonObject uv = c.param("user_vintage_id") == null ? null : byId("user_vintages", c.param("user_vintage_id"));
            // A user_vintage_id that is unknown or belongs to someone else is not reused; a fresh
            // user vintage is made instead.
            if (uv == null || uv.get("user_id").getAsLong() != c.userId) {
                uv = new JsonObject();
                uv.addProperty("id", ids.incrementAndGet());
                uv.addProperty("user_id", c.userId);
                table("user_vintages").add(uv);
            }
            uv.addProperty("label_id", label.get("id").getAsLong());
            // Only a match sets the vintage, so an unmatched scan leaves a user vintage without
            // vintage_id.
            if (result.vintageId != null) {
                label.addProperty("vintage_id", result.vintageId);
                label.add("vintage", vintage(String.valueOf(result.vintageId)).body);
                uv.addProperty("vintage_id", result.vintageId);
            }
            label.add("user_vintage", uv);
            table("labels").add(label);
            return ok(label);
        });
        // The places where a user had wines.
        route("GET", "users/{}/places", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement place : where("places", "user_id", String.valueOf(userId(c, c.path[0])))) {
                JsonObject copy = place.getAsJsonObject().deepCopy();
                copy.remove("user_id");
                out.add(copy);
            }
            return ok(out);
        });
        // The lines read from a wine list: each line's index maps to the vintage named on it.
        route("POST", "wine_lists/match", false, c -> {
            JsonObject matches = new JsonObject();
            // The body must be a JSON array of strings. Unmatched lines are absent from the
            // answer, so its keys may skip numbers, as in {"0": ..., "2": ...}.
            JsonArray lines = c.body.getAsJsonArray();
            for (int i = 0; i < lines.size(); i++) {
                Long vintageId = LabelMatcher.matchText(lines.get(i).getAsString(), table("vintages"), table("wines"));
                if (vintageId != null) {
                    matches.add(String.valueOf(i), vintage(String.valueOf(vintageId)).body);
                }
            }
            return ok(matches);
        });
        route("GET", "labels/{}", false, c -> {
            JsonObject label = byId("labels", c.path[0]);
            return label == null ? notFound() : ok(label);
        });
        // The label itself is returned, since matching finishes during the upload.
        route("GET", "labels/{}/queue_position", false, c -> {
            JsonObject label = byId("labels", c.path[0]);
            return label == null ? notFound() : ok(label);
        });
        // Activity feed.
        route("GET", "activities", true, c -> {
            JsonArray out = new JsonArray();
            // Both from_id and limit are required; from_id 0 asks for the first page.
            long fromId = Long.parseLong(c.param("from_id"));
            int limit = Integer.parseInt(c.param("limit"));
            // Newest first, so a page goes on below the last id of the one before.
            JsonArray reviews = table("reviews");
            for (int i = reviews.size() - 1; i >= 0; i--) {
                JsonObject review = reviews.get(i).getAsJsonObject();
                long author = review.get("user_id").getAsLong();
                // Keeps the caller's own reviews and those of users they follow. With reviews
                // stored in id order 1 to 5, all visible, from_id=4 and limit=2 give 3 and 2.
                if ((author == c.userId || follows(c.userId, author)) && (fromId == 0 || review.get("id").getAsLong() < fromId) && out.size() < limit) {
                    out.add(activity(review));
                }
            }
            return ok(out);
        });
        // Every review of the user, in table order, without paging; the path must be the numeric
        // id as stored.
        route("GET", "users/{}/activities/ratings", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("reviews", "user_id", c.path[0])) {
                out.add(activity(e.getAsJsonObject()));
            }
            return ok(out);
        });
        route("POST", "activities/{}/comments", true, c -> comment(c, null));
        // Only the comment's author may edit it; other callers get not found.
        route("PUT", "activities/{}/comments/{}", true, c -> {
            JsonObject old = byId("comments", c.path[1]);
            if (old == null || old.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            return comment(c, old);
        });
        // Likes are edges from user to activity id, so liking twice keeps one edge.
        route("POST", "activities/{}/likes", true, c -> {
            add2("likes", c.userId, Long.parseLong(c.path[0]));
            return ok(null);
        });
        route("DELETE", "activities/{}/likes", true, c -> {
            remove2("likes", c.userId, Long.parseLong(c.path[0]));
            return ok(null);
        });
        route("GET", "activities/{}/comments", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("comments", "activity_id", c.path[0])) {
                JsonObject comment = e.getAsJsonObject().deepCopy();
                comment.add("user", publicUser(byId("users", comment.get("user_id").getAsString()), c.userId));
                out.add(comment);
            }
            return ok(out);
        });
        route("GET", "activities/{}/likes", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("likes", "to", c.path[0])) {
                JsonObject like = new JsonObject();
                // One like a user and activity: the liker's id stands for the like.
                like.add("id", e.getAsJsonObject().get("from"));
                like.add("user", publicUser(byId("users", e.getAsJsonObject().get("from").getAsString()), c.userId));
                out.add(like);
            }
            return ok(out);
        });
        route("DELETE", "stories/{}", true, c -> {
            JsonObject story = byId("stories", c.path[0]);
            if (story == null || story.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            table("stories").remove(story);
            return ok(null);
        });
        // Deletes the signed-in user's account and signs it out everywhere.
        route("DELETE", "users/{}", true, c -> {
            if (userId(c, c.path[0]) != c.userId) {
                return error(403, "forbidden", "Not your account");
            }
            // Only the user row and the tokens go; the user's reviews, user vintages and edges
            // stay in their tables.
            table("users").remove(byId("users", String.valueOf(c.userId)));
            tokens.values().removeIf(id -> id == c.userId);
            return ok(null);
        });
        // The photo id in the path is not read: the caller's one image field is removed.
        route("DELETE", "users/{}/photos/{}", true, c -> {
            JsonObject user = byId("users", String.valueOf(c.userId));
            user.remove("image");
            return ok(null);
        });
        // Top lists: by user's country and type, by id or seo name, by wine style.
        route("GET", "users/{}/toplists", false, c -> {
            JsonArray out = new JsonArray();
            // Both country and type must be sent for anything to match: a missing country is
            // looked up as "null", and a null type equals nothing.
            for (JsonElement e : where("toplists", "country", String.valueOf(c.param("country")))) {
                if (e.getAsJsonObject().get("type").getAsString().equals(c.param("type"))) {
                    out.add(topList(e.getAsJsonObject()));
                }
            }
            return ok(out);
        });
        // A segment that is no list id is tried as a seo name.
        route("GET", "toplists/{}", false, c -> {
            JsonObject list = byId("toplists", c.path[0]);
            if (list == null) {
                list = find("toplists", "seo_name", c.path[0]);
            }
            return list == null ? notFound() : ok(topList(list));
        });
        // The user segment is not read, so every user gets the same lists for a style.
        route("GET", "users/{}/toplists/wine_style/{}", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("toplists", "wine_style_id", c.path[1])) {
                out.add(topList(e.getAsJsonObject()));
            }
            return ok(out);
        });
        // A user's reviews of the wines of one style, each with its vintage.
        route("GET", "users/{}/wine_styles/{}/vintages", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("reviews", "user_id", c.path[0])) {
                JsonObject review = e.getAsJsonObject();
                String vintageId = review.get("vintage_id").getAsString();
                JsonObject vintage = byId("vintages", vintageId);
                JsonObject wine = vintage == null ? null : byId("wines", vintage.get("wine_id").getAsString());
                // Reviews whose vintage, wine or style is missing, or of another style, are
                // skipped.
                if (wine == null || !wine.has("wine_style_id") || !wine.get("wine_style_id").getAsString().equals(c.path[1])) {
                    continue;
                }
                JsonObject item = new JsonObject();
                // Only these four review fields are returned, each only when present.
                for (String field : new String[]{"id", "rating", "note", "created_at"}) {
                    if (review.has(field)) {
                        item.add(field, review.get(field));
                    }
                }
                item.add("vintage", vintage(vintageId).body);
                out.add(item);
            }
            return ok(out);
        });
        // The median price of the wines of a style that the shops of a country sell.
        route("GET", "wine_styles/{}/median_price", false, c -> {
            List<Double> amounts = new ArrayList<>();
            String currency = null;
            for (JsonElement e : table("prices")) {
                JsonObject price = e.getAsJsonObject();
                JsonObject vintage = byId("vintages", price.get("vintage_id").getAsString());
                JsonObject wine = vintage == null ? null : byId("wines", vintage.get("wine_id").getAsString());
                JsonObject merchant = byId("merchants", price.get("merchant_id").getAsString());
                if (wine != null && wine.has("wine_style_id") && wine.get("wine_style_id").getAsString().equals(c.path[0])
                        && (c.param("country") == null || merchant.get("country").getAsString().equals(c.param("country")))) {
                    amounts.add(price.get("amount").getAsDouble());
                    currency = price.get("currency").getAsString();
                }
            }
            // Without prices the answer is not found, not a zero.
            if (amounts.isEmpty()) {
                return notFound();
            }
            Collections.sort(amounts);
            int middle = amounts.size() / 2;
            JsonObject median = new JsonObject();
            // Worked: 10, 20, 30 gives 20; 10, 20, 30, 40 gives (20 + 30) / 2 = 25.
            median.addProperty("amount", amounts.size() % 2 == 1 ? amounts.get(middle) : (amounts.get(middle - 1) + amounts.get(middle)) / 2);
            // The currency is that of the last price used; amounts are not converted.
            median.addProperty("currency", currency);
            JsonObject out = new JsonObject();
            out.add("median", median);
            return ok(out);
        });
        // Grapes, countries, preferences, signals.
        route("GET", "grapes/{}", false, c -> {
            JsonObject grape = byId("grapes", c.path[0]);
            return grape == null ? notFound() : ok(grape);
        });
        // A region with its parents (nearest first), its sub-regions, and the grapes, wineries and
        // wines of the wineries in it.
        route("GET", "regions/{}", false, c -> {
            JsonObject region = byId("regions", c.path[0]);
            if (region == null) {
                return notFound();
            }
            JsonObject out = region.deepCopy();
            JsonArray parents = new JsonArray();
            // Follows parent_id links up to a region that has none: for a chain A → B → C, asking
            // for A gives [B, C].
            for (JsonObject p = region; p.has("parent_id"); ) {
                p = byId("regions", p.get("parent_id").getAsString());
                parents.add(p);
            }
            out.add("parent_regions", parents);
            // Direct children only.
            out.add("sub_regions", where("regions", "parent_id", c.path[0]));
            JsonArray grapes = new JsonArray();
            int wineries = 0;
            int wines = 0;
            // Wineries are tied to a region by its name, not its id, and every wine must carry a
            // grape_ids array.
            for (JsonElement winery : where("wineries", "region", region.get("name").getAsString())) {
                wineries++;
                for (JsonElement wine : where("wines", "winery_id", winery.getAsJsonObject().get("id").getAsString())) {
                    wines++;
                    // Each grape id is added once, by JSON equality.
                    for (JsonElement grape : wine.getAsJsonObject().getAsJsonArray("grape_ids")) {
                        if (!grapes.contains(grape)) {
                            grapes.add(grape);
                        }
                    }
                }
            }
            out.add("grapes", grapes);
            JsonObject statistics = new JsonObject();
            statistics.addProperty("wineries_count", wineries);
            statistics.addProperty("wines_count", wines);
            out.add("statistics", statistics);
            return ok(out);
        });
        route("GET", "countries/{}", false, c -> {
            JsonObject country = find("countries", "code", c.path[0]);
            return country == null ? notFound() : ok(country);
        });
        route("GET", "countries/{}/manager", false, c -> {
            JsonObject country = find("countries", "code", c.path[0]);
            if (country == null || !country.has("manager_id")) {
                return notFound();
            }
            JsonObject manager = new JsonObject();
            manager.add("user", publicUser(byId("users", country.get("manager_id").getAsString()), c.userId));
            return ok(manager);
        });
        // The styles, regions and grapes the user likes.
        route("GET", "users/{}/wine_preference_profile", true, c -> {
            JsonObject profile = new JsonObject();
            profile.add("interested", where("wine_preferences", "user_id", c.path[0]));
            return ok(profile);
        });
        // Deletes only the caller's preference; the user id in the path is not read, and the first
        // row matching type and object is removed.
        route("DELETE", "users/{}/wine_preferences/{}/{}", true, c -> {
            for (JsonElement e : where("wine_preferences", "user_id", String.valueOf(c.userId))) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("object_type_id").getAsString().equals(c.path[1]) && p.get("object_id").getAsString().equals(c.path[2])) {
                    table("wine_preferences").remove(p);
                    return ok(null);
                }
            }
            return notFound();
        });
        // The body is stored as sent, plus the caller's id; the reply has no body.
        route("POST", "signals", true, c -> {
            JsonObject signal = c.body.getAsJsonObject();
            signal.addProperty("user_id", c.userId);
            table("signals").add(signal);
            return ok(null);
        });
        // Explore: vintages with a price, filtered by merchant and text.
        route("GET", "explore", false, this::explore);
        // Runs the same search as explore.
        route("GET", "explore/uwpp", false, this::explore);
        route("GET", "merchants", false, c -> ok(table("merchants")));
        // Where vintages can be bought in the market: the lowest price at the market's merchants and
        // the median of those prices.
        route("GET", "prices/availability", false, c -> {
            JsonObject market = market(c);
            JsonObject vintages = new JsonObject();
            // Ids arrive as repeated vintage_ids[] params; none gives an empty vintages object.
            List<String> ids = c.params.get("vintage_ids[]");
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                List<JsonObject> prices = new ArrayList<>();
                for (JsonElement e : where("prices", "vintage_id", id)) {
                    JsonObject merchant = byId("merchants", e.getAsJsonObject().get("merchant_id").getAsString());
                    // Only merchants in the market's country count; a vintage with none is left
                    // out of the answer.
                    if (merchant != null && merchant.get("country").getAsString().equals(market.get("country").getAsString())) {
                        prices.add(e.getAsJsonObject());
                    }
                }
                if (prices.isEmpty()) {
                    continue;
                }
                // Ascending by amount, so prices.get(0) is the cheapest. The median is taken as in
                // median_price: 5 and 9 give 7.
                prices.sort((a, b) -> Double.compare(a.get("amount").getAsDouble(), b.get("amount").getAsDouble()));
                int n = prices.size();
                double middle = n % 2 == 1 ? prices.get(n / 2).get("amount").getAsDouble()
                        : (prices.get(n / 2 - 1).get("amount").getAsDouble() + prices.get(n / 2).get("amount").getAsDouble()) / 2;
                JsonObject median = new JsonObject();
                median.addProperty("amount", middle);
                // The median carries the cheapest price's currency.
                median.add("currency", prices.get(0).get("currency"));
                JsonObject vintage = new JsonObject();
                vintage.addProperty("id", Long.parseLong(id));
                JsonObject stored = byId("vintages", id);
                if (stored != null) {
                    vintage.add("year", stored.get("year"));
                }
                JsonObject entry = new JsonObject();
                entry.add("vintage", vintage);
                entry.add("price", prices.get(0));
                entry.add("median", median);
                vintages.add(id, entry);
            }
            JsonObject out = new JsonObject();
            out.add("vintages", vintages);
            out.add("market", market);
            return ok(out);
        });
        // One entry per price row, each with a one-element price list, so a merchant with two
        // prices of the vintage appears twice.
        route("GET", "vintages/{}/checkout_prices", false, c -> {
            JsonObject out = new JsonObject();
            JsonArray merchants = new JsonArray();
            for (JsonElement e : where("prices", "vintage_id", c.path[0])) {
                JsonObject price = e.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("merchant", byId("merchants", price.get("merchant_id").getAsString()));
                JsonArray prices = new JsonArray();
                prices.add(price);
                entry.add("prices", prices);
                merchants.add(entry);
            }
            out.add("merchants_with_prices", merchants);
            return ok(out);
        });
        // A market super card: the number one wine is the best rated wine a shop of the country sells.
        route("GET", "market/super_cards/{}", false, c -> {
            JsonArray cards = new JsonArray();
            JsonObject best = null;
            double bestRating = 0;
            for (JsonElement e : table("prices")) {
                JsonObject price = e.getAsJsonObject();
                JsonObject merchant = byId("merchants", price.get("merchant_id").getAsString());
                // Any card type other than SUPER_CARD_NUMBER_ONE_WINE skips every price, which
                // gives an empty card list.
                if (!"SUPER_CARD_NUMBER_ONE_WINE".equals(c.path[0]) || !merchant.get("country").getAsString().equals(c.param("country"))) {
                    continue;
                }
                double sum = 0;
                JsonArray reviews = where("reviews", "vintage_id", price.get("vintage_id").getAsString());
                for (JsonElement r : reviews) {
                    sum += r.getAsJsonObject().get("rating").getAsDouble();
                }
                // The highest mean rating wins, ties keep the earlier price, and vintages without
                // reviews never qualify. Ratings 4 and 5 give 4.5, which beats a single 4.4.
                if (reviews.size() > 0 && sum / reviews.size() > bestRating) {
                    bestRating = sum / reviews.size();
                    best = price;
                }
            }
            if (best != null) {
                JsonObject card = new JsonObject();
                // Works on a copy, so the placeholder image is never saved into the table.
                JsonObject vintage = byId("vintages", best.get("vintage_id").getAsString()).deepCopy();
                if (!vintage.has("image")) {
                    // No picture of the bottle: an image with no sizes.
                    JsonObject image = new JsonObject();
                    image.add("variations", new JsonObject());
                    vintage.add("image", image);
                }
                card.add("vintage", vintage);
                JsonObject metadata = new JsonObject();
                // A deep copy, so the deal is added to the card's price and not to the stored one.
                JsonObject checkoutPrice = best.deepCopy();
                if (best.has("deal_ends_in_hours")) {
                    // A price on a deal: the offer ends the given hours from now.
                    JsonObject page = new JsonObject();
                    // Now, cut to whole seconds, plus the hours, written as Instant's ISO-8601
                    // text ending in Z.
                    page.addProperty("offer_end_date", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
                            .plus(java.time.Duration.ofHours(best.get("deal_ends_in_hours").getAsLong())).toString());
                    JsonObject deal = new JsonObject();
                    deal.add("promo_page_information", page);
                    checkoutPrice.add("deal", deal);
                }
                metadata.add("checkout_price", checkoutPrice);
                card.add("metadata", metadata);
                cards.add(card);
            }
            JsonObject banner = new JsonObject();
            banner.add("cards", cards);
            return ok(banner);
        });
        // The price of a number of bottles; refused above the shop's limit per order or what it has in stock.
        route("GET", "prices/{}/subtotal", false, c -> {
            JsonObject price = byId("prices", c.path[0]);
            if (price == null) {
                return notFound();
            }
            // bottle_count is required; a missing or non-numeric value throws and is answered with
            // 400.
            int count = Integer.parseInt(c.param("bottle_count"));
            Reply refused = refusal(price, count);
            if (refused != null) {
                return refused;
            }
            JsonObject subtotal = new JsonObject();
            subtotal.addProperty("bottle_count", count);
            subtotal.addProperty("currency", price.get("currency").getAsString());
            // Worked: 12.50 for 3 bottles gives 37.5.
            subtotal.addProperty("amount", price.get("amount").getAsDouble() * count);
            return ok(subtotal);
        });
        // A wine's vintages that have prices, each with its merchants' prices.
        route("GET", "wines/{}/checkout_prices", false, c -> {
            JsonArray vintages = new JsonArray();
            for (JsonElement v : where("vintages", "wine_id", c.path[0])) {
                JsonObject vintage = v.getAsJsonObject();
                JsonArray merchants = new JsonArray();
                for (JsonElement e : where("prices", "vintage_id", vintage.get("id").getAsString())) {
                    JsonObject entry = new JsonObject();
                    entry.add("merchant", byId("merchants", e.getAsJsonObject().get("merchant_id").getAsString()));
                    JsonArray prices = new JsonArray();
                    prices.add(e);
                    entry.add("prices", prices);
                    merchants.add(entry);
                }
                // Vintages without prices are left out.
                if (merchants.size() > 0) {
                    JsonObject available = new JsonObject();
                    JsonObject availability = new JsonObject();
                    availability.add("vintage", vintage);
                    available.add("availability", availability);
                    available.add("merchants_with_prices", merchants);
                    vintages.add(available);
                }
            }
            JsonObject out = new JsonObject();
            out.add("vintages", vintages);
            JsonObject market = new JsonObject();
            market.addProperty("country", c.param("country"));
            JsonObject country = c.param("country") == null ? null : find("countries", "code", c.param("country"));
            // currency is JSON null when no country is sent or it is unknown.
            market.addProperty("currency", country == null ? null : country.get("currency").getAsString());
            out.add("market", market);
            return ok(out);
        });
        // The deals newsletter: one subscription per email.
        route("POST", "deals/subscriptions", false, c -> {
            JsonObject body = c.body.getAsJsonObject();
            String email = body.has("email") ? body.get("email").getAsString().trim() : "";
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return error(400, "invalid_email", "This email address is not valid");
            }
            // An email already subscribed gets its existing subscription back, and the new source
            // is not recorded.
            JsonObject subscription = find("deal_subscriptions", "email", email);
            if (subscription == null) {
                subscription = new JsonObject();
                subscription.addProperty("id", ids.incrementAndGet());
                subscription.addProperty("email", email);
                subscription.add("source", body.get("source"));
                table("deal_subscriptions").add(subscription);
            }
            return ok(subscription);
        });
        // Carts: adding an item, a promo code changes the total.
        route("POST", "carts/items", false, c -> {
            JsonObject body = c.body.getAsJsonObject();
            JsonObject price = byId("prices", body.get("price_id").getAsString());
            if (price == null) {
                return error(400, "invalid_price", "Unknown price");
            }
            // A signed-in caller's cart is found by user id, anyone else's by the Session-Token
            // header; each owner has at most one cart per merchant.
            String owner = c.userId != 0 ? String.valueOf(c.userId) : null;
            JsonObject cart = null;
            for (JsonElement e : where("carts", "merchant_id", price.get("merchant_id").getAsString())) {
                JsonObject existing = e.getAsJsonObject();
                // With neither a user nor a Session-Token, no cart matches, so every such call
                // starts a new cart.
                if (owner != null ? existing.has("user_id") && existing.get("user_id").getAsString().equals(owner)
                        : c.param("Session-Token") != null && c.param("Session-Token").equals(existing.has("session_token") ? existing.get("session_token").getAsString() : null)) {
                    cart = existing;
                }
            }
            // One bottle unless bottle_count is given.
            int count = body.has("bottle_count") ? body.get("bottle_count").getAsInt() : 1;
            JsonObject item = null;
            for (JsonElement e : cart != null ? cart.getAsJsonArray("items") : new JsonArray()) {
                if (e.getAsJsonObject().get("price_id").getAsLong() == price.get("id").getAsLong()) {
                    item = e.getAsJsonObject();
                }
            }
            // The bottles the cart would hold at this price, refused as their subtotal is.
            Reply refused = refusal(price, (item != null ? item.get("quantity").getAsInt() : 0) + count);
            // Checked before any cart or item is made, so a refused add leaves no empty cart
            // behind.
            if (refused != null) {
                return refused;
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("id", ids.incrementAndGet());
                if (owner != null) {
                    cart.addProperty("user_id", c.userId);
                }
                // Stored even for a signed-in user, and null without the header.
                cart.addProperty("session_token", c.param("Session-Token"));
                cart.addProperty("merchant_id", price.get("merchant_id").getAsLong());
                cart.addProperty("shipping_country", c.param("country"));
                cart.addProperty("shipping_state", c.param("state"));
                cart.add("items", new JsonArray());
                table("carts").add(cart);
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("price_id", price.get("id").getAsLong());
                item.addProperty("vintage_id", price.get("vintage_id").getAsLong());
                // A new item starts at 0 and is raised below, so new and existing items share the
                // one update.
                item.addProperty("quantity", 0);
                cart.getAsJsonArray("items").add(item);
            }
            item.addProperty("quantity", item.get("quantity").getAsInt() + count);
            return ok(priceCart(cart));
        });
        // The carts of the signed-in user, else those of the session token.
        route("GET", "carts", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.userId != 0 ? where("carts", "user_id", String.valueOf(c.userId)) : where("carts", "session_token", String.valueOf(c.param("Session-Token")))) {
                // Each cart is repriced on every read, and the stored cart keeps the new figures.
                out.add(priceCart(e.getAsJsonObject()));
            }
            return ok(out);
        });
        route("GET", "carts/{}", false, c -> {
            JsonObject cart = byId("carts", c.path[0]);
            return cart == null ? notFound() : ok(priceCart(cart));
        });
        route("PUT", "carts/{}", false, c -> {
            JsonObject cart = byId("carts", c.path[0]);
            if (cart == null) {
                return notFound();
            }
            JsonObject body = c.body.getAsJsonObject();
            // An absent or JSON null coupon_code removes the coupon. An unknown code, or one of
            // another merchant, is refused before anything in the cart changes.
            if (body.has("coupon_code") && !body.get("coupon_code").isJsonNull()) {
                JsonObject promo = find("promo_codes", "code", body.get("coupon_code").getAsString());
                if (promo == null || promo.get("merchant_id").getAsLong() != cart.get("merchant_id").getAsLong()) {
                    return error(400, "invalid_coupon", "This promo code is not valid");
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("code", promo.get("code").getAsString());
                cart.add("coupon_discount", coupon);
            } else {
                cart.remove("coupon_discount");
            }
            // Only these fields are copied, each only when present; absent ones keep their value,
            // unlike coupon_code, whose absence removes the coupon.
            for (String field : new String[] {"shipping_country", "shipping_state", "shipping_zip", "ice_pack", "carrier_service_system_id", "pickup_location_id"}) {
                if (body.has(field)) {
                    cart.add(field, body.get(field));
                }
            }
            return ok(priceCart(cart));
        });
        // A zip code is valid when the country has it; a lookup also names its city and state.
        route("GET", "address_validations", false, c -> addressCheck(c, false));
        route("GET", "address_lookups", false, c -> addressCheck(c, true));
        route("GET", "address_formats/{}", false, c -> {
            JsonObject country = find("countries", "code", c.path[0]);
            if (country == null) {
                return notFound();
            }
            JsonObject format = new JsonObject();
            // The fields by name, as the app's AddressFormat reads them.
            JsonObject fields = new JsonObject();
            JsonObject zip = new JsonObject();
            zip.addProperty("name", "zip");
            zip.addProperty("type", "NUMERICAL");
            // Only the zip field is described: "se" gets a mask with a space, every other country
            // five digits.
            zip.addProperty("mask", "us".equals(c.path[0]) ? "XXXXX" : "se".equals(c.path[0]) ? "XXX XX" : "XXXXX");
            // The mask's length: 6 for "XXX XX", 5 otherwise.
            zip.addProperty("max_length", zip.get("mask").getAsString().length());
            fields.add("zip", zip);
            format.add("fields", fields);
            // A billing address is checked where the server knows the country's zip codes.
            boolean knownZips = false;
            for (JsonElement z : table("zip_codes")) {
                knownZips |= z.getAsJsonObject().get("country").getAsString().equals(c.path[0]);
            }
            JsonObject billing = new JsonObject();
            billing.addProperty("must_validate", knownZips);
            JsonObject displayFields = new JsonObject();
            displayFields.add("billing", billing);
            format.add("display_fields", displayFields);
            // Wine ships to a country where a shop sells.
            for (JsonElement m : table("merchants")) {
                // Any merchant of the country that is not hidden adds ship_to; its presence is the
                // signal. A merchant of the country without hidden makes the call fail with 400.
                if (m.getAsJsonObject().get("country").getAsString().equals(c.path[0]) && !m.getAsJsonObject().get("hidden").getAsBoolean()) {
                    format.add("ship_to", new JsonObject());
                }
            }
            return ok(format);
        });
        // Submitting a paid cart: the total the buyer saw must be the cart's, and a payment token is needed.
        route("POST", "purchase_orders", false, c -> {
            JsonObject body = c.body.getAsJsonObject();
            JsonObject cart = body.has("cart_id") ? byId("carts", body.get("cart_id").getAsString()) : null;
            if (cart == null) {
                return notFound();
            }
            // Reprices first, so the check below uses the current total.
            priceCart(cart);
            // A missing payment gives 402 before the total is compared.
            if (!body.has("payment_token") || body.get("payment_token").isJsonNull()) {
                return error(402, "payment_required", "The payment was not completed");
            }
            // Totals within half a cent count as equal: 45.95 seen against 45.950000001 passes,
            // 45.94 does not. seen_total is required.
            if (Math.abs(body.get("seen_total").getAsDouble() - cart.get("total_amount").getAsDouble()) > 0.005) {
                return error(409, "total_changed", "The cart total has changed");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", ids.incrementAndGet());
            order.addProperty("user_id", c.userId);
            order.addProperty("cart_id", cart.get("id").getAsLong());
            order.addProperty("status", "New");
            order.addProperty("seen_total", cart.get("total_amount").getAsDouble());
            JsonArray items = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.add("vintage", byId("vintages", item.get("vintage_id").getAsString()));
                items.add(item);
            }
            order.add("items", items);
            order.add("merchant", cart.get("merchant"));
            // Where it ships and what it is billed to, as the buyer gave them.
            order.add("shipping", body.get("shipping"));
            order.add("billing", body.get("billing"));
            // Each status the order may move to gets its own random token; only Cancelled exists
            // here, and PUT purchase_orders/{} asks for it as Order-Token.
            JsonObject tokens = new JsonObject();
            tokens.addProperty("Cancelled", java.util.UUID.randomUUID().toString());
            order.add("tokens", tokens);
            table("purchase_orders").add(order);
            // The cart is removed once ordered, so submitting the same cart again is answered with
            // 404.
            table("carts").remove(cart);
            return ok(order);
        });
        route("GET", "purchase_orders/{}", true, c -> {
            JsonObject order = byId("purchase_orders", c.path[0]);
            return order == null || order.get("user_id").getAsLong() != c.userId ? notFound() : ok(order);
        });
        // The path id is not read; the caller's orders are listed.
        route("GET", "users/{}/purchase_orders", true, c -> ok(where("purchase_orders", "user_id", String.valueOf(c.userId))));
        route("PUT", "purchase_orders/{}", true, c -> {
            JsonObject order = byId("purchase_orders", c.path[0]);
            if (order == null || order.get("user_id").getAsLong() != c.userId) {
                return notFound();
            }
            // Only New orders change, so a cancelled order cannot be changed again.
            if (!"New".equals(order.get("status").getAsString())) {
                return error(409, "not_new", "Only new orders can be changed");
            }
            JsonElement status = c.body.getAsJsonObject().get("status");
            // Each status change needs the order's token for that status.
            JsonObject tokens = order.getAsJsonObject("tokens");
            // {"status":"Cancelled"} needs the Order-Token header equal to tokens.Cancelled; a
            // status without a token is refused with 403. A missing status throws and gives 400.
            if (tokens == null || !tokens.has(status.getAsString()) || !tokens.get(status.getAsString()).getAsString().equals(c.param("Order-Token"))) {
                return error(403, "invalid_token", "The order token does not allow this change");
            }
            order.add("status", status);
            // Stored as sent, JSON null when absent.
            order.add("cancellation_type_id", c.body.getAsJsonObject().get("cancellation_type_id"));
            return ok(order);
        });
        // Wine club.
        route("GET", "wine_clubs", false, c -> {
            String country = c.param("country");
            return ok(country == null ? table("wine_clubs") : where("wine_clubs", "country", country));
        });
        // A user without a payment method gets one, its card setup still to be confirmed.
        route("GET", "wine_clubs/payments", true, c -> {
            JsonArray payments = where("payments", "user_id", String.valueOf(c.userId));
            if (payments.size() == 0) {
                JsonObject payment = new JsonObject();
                payment.addProperty("payment_id", ids.incrementAndGet());
                payment.addProperty("user_id", c.userId);
                // Built from the payment id: payment 10012 gets seti_10012.
                payment.addProperty("setupintent_id", "seti_" + payment.get("payment_id").getAsLong());
                table("payments").add(payment);
                payments.add(payment);
            }
            return ok(payments);
        });
        route("GET", "wine_clubs/subscriptions", true, c -> ok(where("subscriptions", "user_id", String.valueOf(c.userId))));
        route("POST", "wine_clubs/{}/subscriptions", true, c -> {
            JsonObject club = byId("wine_clubs", c.path[0]);
            if (club == null) {
                return notFound();
            }
            for (JsonElement e : where("subscriptions", "user_id", String.valueOf(c.userId))) {
                // A user may join a club again once their subscription there is INACTIVE. The
                // stored club id is a number, compared here as text with the path.
                if (e.getAsJsonObject().get("ixda_tix_id").getAsString().equals(c.path[0]) && !"INACTIVE".equals(e.getAsJsonObject().get("status").getAsString())) {
                    return error(409, "already_subscribed", "Already a member of this club");
                }
            }
            JsonObject body = c.body.getAsJsonObject();
            // Only the presence of payment_id is checked.
            if (!body.has("payment_id")) {
                return error(402, "payment_required", "A payment method is needed");
            }
            // id, user, club and status are set after the copy, so body fields of the same names
            // are replaced.
            JsonObject sub = body.deepCopy();
            sub.addProperty("id", ids.incrementAndGet());
            sub.addProperty("user_id", c.userId);
            sub.addProperty("ixda_tix_id", club.get("id").getAsLong());
            sub.addProperty("status", "ACTIVE");
            table("subscriptions").add(sub);
            return ok(sub);
        });
        route("GET", "wine_clubs/{}/subscriptions/{}", true, c -> {
            JsonObject sub = subscription(c);
            return sub == null ? notFound() : ok(sub);
        });
        route("GET", "wine_clubs/{}/subscriptions/{}/shipments", true, c -> {
            JsonObject sub = subscription(c);
            if (sub == null) {
                return notFound();
            }
            JsonObject out = new JsonObject();
            out.add("shipments", sub.has("shipments") ? sub.get("shipments") : new JsonArray());
            return ok(out);
        });
        route("PUT", "wine_clubs/{}/subscriptions/{}", true, c -> {
            JsonObject sub = subscription(c);
            if (sub == null) {
                return notFound();
            }
            JsonObject body = c.body.getAsJsonObject();
            // A new delivery address settles a problem with the old one.
            if (body.has("shipping_address") && !body.get("shipping_address").equals(sub.get("shipping_address"))
                    && sub.has("status") && "ISSUE_SHIPPING".equals(sub.get("status").getAsString())) {
                sub.addProperty("status", "ACTIVE");
            }
            // Every body field is copied afterwards, status included, so a status sent in the body
            // overrides the change above.
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                sub.add(e.getKey(), e.getValue());
            }
            return ok(sub);
        });
        route("DELETE", "wine_clubs/{}/subscriptions/{}", true, c -> {
            JsonObject sub = subscription(c);
            if (sub == null) {
                return notFound();
            }
            // The subscription stays, marked INACTIVE, with the reason and comment from the
            // params; missing ones are stored as JSON null.
            sub.addProperty("status", "INACTIVE");
            sub.addProperty("cancel_reason_id", c.param("reason_id"));
            sub.addProperty("cancel_comment", c.param("comment"));
            return ok(null);
        });
        // The first subscription of the caller whose next box has the path id; the box is changed
        // in place.
        route("POST", "wine_clubs/boxes/{}/skip", true, c -> {
            for (JsonElement e : where("subscriptions", "user_id", String.valueOf(c.userId))) {
                JsonObject next = e.getAsJsonObject().getAsJsonObject("box_next");
                if (next != null && next.get("id").getAsString().equals(c.path[0])) {
                    next.addProperty("status", "SKIPPED");
                    return ok(null);
                }
            }
            return notFound();
        });
    }

    /**
     * The alias is the part before '@', so the email must hold one or substring throws. An empty
     * password makes a guest: visibility "none" (which follow refuses), and users/{}/roles reports
     * them as unregistered.
     */
    JsonObject newUser(String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", ids.incrementAndGet());
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("alias", email.substring(0, email.indexOf('@')));
        user.addProperty("seo_name", "user" + user.get("id").getAsLong());
        user.addProperty("visibility", password.isEmpty() ? "none" : "all");
        table("users").add(user);
        return user;
    }

    /**
     * self is the column that must hold the path user, and other is the column read for each user
     * listed.
     */
    JsonArray related(Call c, String self, String other) {
        JsonArray out = new JsonArray();
        for (JsonElement e : where("relationships", self, String.valueOf(userId(c, c.path[0])))) {
            out.add(publicUser(byId("users", e.getAsJsonObject().get(other).getAsString()), c.userId));
        }
        return out;
    }

    /**
     * Wines whose name, winery name and vintage years together hold every word of q, in seed
     * order, with their vintages; page counts from 0.
     */
    Reply searchWines(Call c) {
        // Lower-cased and trimmed; a missing or empty q matches nothing.
        String q = c.param("q") == null ? "" : c.param("q").toLowerCase().trim();
        // page counts from 0, with 20 per page unless per_page is given.
        int page = c.param("page") == null ? 0 : Integer.parseInt(c.param("page"));
        int perPage = c.param("per_page") == null ? 20 : Integer.parseInt(c.param("per_page"));
        JsonArray found = new JsonArray();
        for (JsonElement e : table("wines")) {
            JsonObject wine = e.getAsJsonObject();
            JsonArray vintages = where("vintages", "wine_id", wine.get("id").getAsString());
            StringBuilder text = new StringBuilder(wine.get("name").getAsString());
            JsonObject winery = byId("wineries", wine.get("winery_id").getAsString());
            if (winery != null) {
                text.append(' ').append(winery.get("name").getAsString());
            }
            for (JsonElement v : vintages) {
                text.append(' ').append(v.getAsJsonObject().get("year").getAsString());
            }
            String haystack = text.toString().toLowerCase();
            // A wine without vintages is never found.
            boolean all = !q.isEmpty() && vintages.size() > 0;
            // Each word must appear as a substring, in any order: "chat" matches "chateau", and
            // "2015 margaux" finds a wine named Margaux that has a 2015 vintage.
            for (String word : q.split("\\s+")) {
                all &= haystack.contains(word);
            }
            if (all) {
                JsonObject hit = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement v : vintages) {
                    list.add(vintage(v.getAsJsonObject().get("id").getAsString()).body);
                }
                hit.add("vintages", list);
                found.add(hit);
            }
        }
        JsonArray out = new JsonArray();
        // Example: per_page 20 and page 1 give hits 20 to 39.
        for (int i = page * perPage; i < found.size() && i < (page + 1) * perPage; i++) {
            out.add(found.get(i));
        }
        return ok(out);
    }

    /**
     * The vintage's wine and winery must exist, and the winery's region name must name a region;
     * otherwise a RuntimeException ends the call as 400.
     */
    Reply vintage(String id) {
        JsonObject vintage = byId("vintages", id);
        if (vintage == null) {
            return notFound();
        }
        JsonObject out = vintage.deepCopy();
        JsonObject wine = byId("wines", vintage.get("wine_id").getAsString()).deepCopy();
        // the app's winery names its region region_id
        JsonObject winery = byId("wineries", wine.get("winery_id").getAsString()).deepCopy();
        // winery.remove hands back the region name it took out, which is looked up to give
        // region_id; the copy keeps no region field.
        winery.add("region_id", find("regions", "name", winery.remove("region").getAsString()).get("id"));
        wine.add("winery", winery);
        // the app's wine names its style style_id
        wine.add("style_id", wine.get("wine_style_id"));
        out.add("wine", wine);
        JsonArray reviews = where("reviews", "vintage_id", id);
        double sum = 0;
        for (JsonElement r : reviews) {
            sum += r.getAsJsonObject().get("rating").getAsDouble();
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("ratings_count", reviews.size());
        if (reviews.size() > 0) {
            // Rounded to one decimal: ratings 4, 4 and 5 average 4.333, which becomes round(43.33)
            // / 10 = 4.3.
            statistics.addProperty("ratings_average", Math.round(sum / reviews.size() * 10) / 10.0);
        }
        out.add("statistics", statistics);
        JsonArray prices = where("prices", "vintage_id", id);
        if (prices.size() > 0) {
            // The first price row in table order becomes the vintage's price; without one there is
            // no price key, which the similar route checks for.
            out.add("price", prices.get(0));
        }
        return ok(out);
    }

    /** Each flavour keyword with its group and how many of the vintage's reviews picked it. */
    JsonArray flavors(String vintageId) {
        JsonArray out = new JsonArray();
        for (JsonElement k : table("flavor_keywords")) {
            JsonObject keyword = k.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement r : where("reviews", "vintage_id", vintageId)) {
                JsonElement picked = r.getAsJsonObject().get("flavor_ids");
                // A review picks a flavour when its flavor_ids array holds the keyword's id,
                // compared by JSON equality.
                count += picked != null && picked.getAsJsonArray().contains(keyword.get("id")) ? 1 : 0;
            }
            keyword.addProperty("count", count);
            JsonObject flavor = new JsonObject();
            // group moves out of the keyword copy into the wrapper, giving {group, keyword}.
            flavor.add("group", keyword.remove("group"));
            flavor.add("keyword", keyword);
            out.add(flavor);
        }
        return out;
    }

    /** Refuses a number of bottles at a price above the shop's limit per order or what it has in stock; null when they can be sold. */
    Reply refusal(JsonObject price, int count) {
        JsonObject merchant = byId("merchants", price.get("merchant_id").getAsString());
        // Limits apply to the bottles of this one price: 13 from a shop with max_bottles 12 is
        // refused before stock is looked at.
        if (merchant.has("max_bottles") && count > merchant.get("max_bottles").getAsInt()) {
            return error(400, "order_limit", merchant.get("name").getAsString() + " sells at most " + merchant.get("max_bottles").getAsInt() + " bottles per order");
        }
        if (price.has("inventory") && count > price.get("inventory").getAsInt()) {
            return error(400, "not_enough_inventory", "Only " + price.get("inventory").getAsInt() + " bottles left");
        }
        return null;
    }

    /**
     * A feed item is built from a review, and its id is the review id, the same id that likes and
     * comments refer to.
     */
    JsonObject activity(JsonObject review) {
        JsonObject item = new JsonObject();
        item.addProperty("id", review.get("id").getAsLong());
        item.addProperty("verb", "reviewed");
        item.addProperty("object_type", "user_vintage");
        item.addProperty("subject_id", review.get("user_id").getAsLong());
        // The author is shown as seen by nobody (viewer 0), so the subject has no relationship
        // block.
        item.add("subject", publicUser(byId("users", review.get("user_id").getAsString()), 0));
        JsonObject object = new JsonObject();
        JsonObject shown = review.deepCopy();
        shown.add("user", item.get("subject"));
        object.add("review", shown);
        object.add("vintage", vintage(review.get("vintage_id").getAsString()).body);
        // No photo was taken: an image with no sizes.
        JsonObject image = new JsonObject();
        image.add("variations", new JsonObject());
        object.add("image", image);
        item.add("object", object);
        // Likes are counted by their target alone, over all likers.
        int likes = 0;
        for (JsonElement e : table("likes")) {
            if (e.getAsJsonObject().get("to").getAsLong() == review.get("id").getAsLong()) {
                likes++;
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("likes_count", likes);
        statistics.addProperty("comments_count", where("comments", "activity_id", review.get("id").getAsString()).size());
        item.add("statistics", statistics);
        return item;
    }

    /**
     * The text comes from the comment param, query or form; a blank one is refused. An edit keeps
     * id, activity and author and changes only the text.
     */
    Reply comment(Call c, JsonObject old) {
        String text = c.param("comment");
        if (text == null || text.trim().isEmpty()) {
            return error(400, "empty_comment", "A comment needs text");
        }
        JsonObject comment = old != null ? old : new JsonObject();
        if (old == null) {
            comment.addProperty("id", ids.incrementAndGet());
            // The activity id must be numeric.
            comment.addProperty("activity_id", Long.parseLong(c.path[0]));
            comment.addProperty("user_id", c.userId);
            table("comments").add(comment);
        }
        comment.addProperty("comment", text);
        JsonObject out = comment.deepCopy();
        // The caller is shown as author, which fits both paths: new comments are theirs, and only
        // authors may edit.
        out.add("user", publicUser(byId("users", String.valueOf(c.userId)), c.userId));
        return ok(out);
    }

    Reply explore(Call c) {
        String q = c.param("q") == null ? null : c.param("q").toLowerCase();
        List<String> merchants = c.params.get("merchant_ids[]");
        List<String> grapes = c.params.get("grape_ids[]");
        List<String> styles = c.params.get("wine_style_ids[]");
        List<String> countries = c.params.get("country_codes[]");
        List<String> regions = c.params.get("region_ids[]");
        // Without bounds, the range runs from 0 to Double.MAX_VALUE.
        double priceMin = c.param("price_range_min") == null ? 0 : Double.parseDouble(c.param("price_range_min"));
        double priceMax = c.param("price_range_max") == null ? Double.MAX_VALUE : Double.parseDouble(c.param("price_range_max"));
        JsonArray matches = new JsonArray();
        for (JsonElement e : table("prices")) {
            JsonObject price = e.getAsJsonObject();
            // Each list filter applies only when its param was sent. Values are compared as text,
            // so merchant_ids[]=3 matches merchant_id 3.
            if (merchants != null && !merchants.contains(price.get("merchant_id").getAsString())) {
                continue;
            }
            double amount = price.get("amount").getAsDouble();
            if (amount < priceMin || amount > priceMax) {
                continue;
            }
            // The full vintage, with wine and winery inside, feeds the filters below; a vintage
            // with several prices can appear once per price.
            JsonObject vintage = (JsonObject) vintage(price.get("vintage_id").getAsString()).body;
            if (q != null && !vintage.get("name").getAsString().toLowerCase().contains(q)) {
                continue;
            }
            JsonObject wine = vintage.getAsJsonObject("wine");
            if (grapes != null) {
                boolean hasGrape = false;
                // Any one of the listed grapes is enough.
                for (JsonElement g : wine.getAsJsonArray("grape_ids")) {
                    hasGrape |= grapes.contains(g.getAsString());
                }
                if (!hasGrape) {
                    continue;
                }
            }
            if (styles != null && !styles.contains(wine.get("wine_style_id").getAsString())) {
                continue;
            }
            if (countries != null && !countries.contains(wine.getAsJsonObject("winery").get("country").getAsString())) {
                continue;
            }
            JsonElement region = wine.getAsJsonObject("winery").get("region_id");
            // region_id is the one vintage() derived from the winery's region name.
            if (regions != null && (region == null || !regions.contains(region.getAsString()))) {
                continue;
            }
            JsonObject match = new JsonObject();
            match.add("vintage", vintage);
            match.add("price", price);
            matches.add(match);
        }
        // Without order_by=price, matches keep the order of the prices table; order=desc reverses
        // the ascending sort.
        if ("price".equals(c.param("order_by"))) {
            List<JsonElement> sorted = new ArrayList<>();
            matches.forEach(sorted::add);
            sorted.sort(Comparator.comparingDouble(m -> m.getAsJsonObject().getAsJsonObject("price").get("amount").getAsDouble()));
            if ("desc".equals(c.param("order"))) {
                Collections.reverse(sorted);
            }
            matches = new JsonArray();
            sorted.forEach(matches::add);
        }
        JsonObject result = new JsonObject();
        result.addProperty("records_matched", matches.size());
        result.add("matches", matches);
        result.add("market", market(c));
        return ok(result);
    }

    /** The market prices are given in: the country asked for, else the user's, else "us". */
    JsonObject market(Call c) {
        // A country param comes first, then the user's own country, then "us"; a caller with no
        // token looks up user 0.
        String code = c.param("country");
        JsonObject user = byId("users", String.valueOf(c.userId));
        if (code == null && user != null && user.has("country")) {
            code = user.get("country").getAsString();
        }
        if (code == null) {
            code = "us";
        }
        JsonObject market = new JsonObject();
        market.addProperty("country", code);
        JsonObject country = find("countries", "code", code);
        if (country != null) {
            // An unknown country gives a market without a currency key.
            market.add("currency", country.get("currency"));
        }
        return market;
    }

    /**
     * path[0] is the club and path[1] the subscription, which must belong to the caller and that
     * club; otherwise null, which the routes answer as 404.
     */
    JsonObject subscription(Call c) {
        JsonObject sub = byId("subscriptions", c.path[1]);
        return sub == null || sub.get("user_id").getAsLong() != c.userId || !sub.get("ixda_tix_id").getAsString().equals(c.path[0]) ? null : sub;
    }

    /** Misspelt mail domains and the ones meant. */
    static final Map<String, String> TYPOS = new LinkedHashMap<>();

    static {
        // Only exact domain matches get a suggestion.
        TYPOS.put("gmial.com", "gmail.com");
        TYPOS.put("gmail.co", "gmail.com");
        TYPOS.put("hotmial.com", "hotmail.com");
        TYPOS.put("yaho.com", "yahoo.com");
    }

    /**
     * Appends, so registration order is match order.
     */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    // ------------------------------------------------------------------ HTTP

    void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // Any RuntimeException from parsing or a handler, such as bad JSON or a missing
            // required number, becomes a 400 with its message; IOExceptions propagate.
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into the text "null".
            reply = error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // -1 tells the JDK server there is no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        // Ends the exchange even when no body stream was opened.
        exchange.close();
    }

    /** An uploaded photo's bytes (GET of its URL). */
    synchronized void photo(HttpExchange exchange) throws IOException {
        // Runs under the same lock as dispatch, so a read never overlaps the upload that stores
        // the photo.
        byte[] bytes = photos.get(exchange.getRequestURI().getPath());
        // An unknown path, or an upload stored without bytes, gets 404 with no body; no
        // Content-Type is set.
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    synchronized Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        // Recorded before parsing, so calls that later fail or match no route still appear in
        // received.
        received.add(method + " " + path);
        Call call = new Call();
        // Query pairs go in first, so param() prefers the query's value over a form field or
        // header of the same name.
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // The body is read once and taken, by Content-Type, as exactly one of image bytes, form
        // fields or JSON; invalid JSON throws, and serve answers with 400.
        if (type != null && type.startsWith("image/")) {
            call.raw = bytes;
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(text, call.params);
        } else if (!text.isEmpty()) {
            call.body = JsonParser.parseString(text);
        }
        for (String header : new String[] {"Session-Token", "Order-Token"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null) {
                call.params.computeIfAbsent(header, k -> new ArrayList<>()).add(value);
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Only "Bearer " with exactly that case is read. An unknown token leaves userId at 0
        // instead of failing, so auth routes then answer 401.
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Long userId = tokens.get(authorization.substring(7));
            call.userId = userId == null ? 0 : userId;
        }
        boolean pathKnown = false;
        // A path that fits a route of another method sets pathKnown and the search goes on, so the
        // answer is 405 only when no route for this method fits.
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            // The 401 comes before the path groups are filled or the handler runs.
            if (route.auth && call.userId == 0) {
                return error(401, "unauthorized", "Log in first");
            }
            // /api/wines/7/vintages/2015 on wines/{}/vintages/{} gives path ["7", "2015"].
            call.path = new String[m.groupCount()];
            for (int i = 0; i < call.path.length; i++) {
                call.path[i] = m.group(i + 1);
            }
            return route.handler.handle(call);
        }
        return pathKnown ? error(405, "method_not_allowed", method) : notFound();
    }

    /**
     * Splits on '&' and the first '='. A name without '=' gets "", and a repeated name keeps every
     * value in order. URLDecoder turns '+' into a space: "q=red+wine" gives "red wine".
     */
    static void parse(String query, Map<String, List<String>> into) throws UnsupportedEncodingException {
        // Null or empty input adds nothing.
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }
}
