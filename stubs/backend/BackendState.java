/*
 * Keeps accounts, sign-in tokens, zones, parking, friend and visitor sessions, permits, vendors,
 * checkouts and sent mail in memory, seeded from the JSON object that loadSeed reads, and builds
 * each answer from that state as Gson objects. Callers first turn a token from login or rppToken
 * into an account with accountForToken or accountForRppToken, then pass that account to the other
 * methods, which change it in place. Most methods are synchronized on the instance, so the shared
 * maps and arrays change under one lock. Many refusals are thrown as Failure, which carries an
 * HTTP status and a small JSON body.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the parking operator's backend (accounts, parking, residential permits, payments), which can't be had.
 * The state of BackendServer: accounts, tokens, zones, parking and friend sessions, RPP permits, vendors, all in
 * memory, seeded from seed.json, and the rules that compute every answer from it. Errors are thrown as
 * {@link Failure} (HTTP status + the body {"error": text} of app.error.ErrorResponse, or {"message": text}).
 */
final class BackendState {

    static final String BAD_CREDENTIALS = "Authentication Failed: Email and/or password are incorrect.";
    static final String DISABLED = "Authentication Failed: Account is disabled for user.";
    static final String EMAIL_TAKEN = "500 This email address is already registered with Parking Services. If you already have an account, please sign in.";
    static final double STEP_MINUTES = 30;
    static final long VENDOR_RADIUS = 5000;

    /** An answer other than 2xx. */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        Failure(int status, String key, String text) {
            super(text);
            this.status = status;
            this.body = new JsonObject();
            body.addProperty(key, text);
        }
    }

    static Failure error(int status, String text) {
        return new Failure(status, "error", text);
    }

    /** The {"error": "{\"message\": ...}"} form whose inner message the presenters map (ParkingMessages). */
    static Failure message(int status, String text) {
        JsonObject inner = new JsonObject();
        inner.addProperty("message", text);
        return new Failure(status, "error", inner.toString());
    }

    private final JsonArray accounts;
    private final JsonArray zones;
    private final JsonObject rpp;
    private final JsonArray vendors;
    private final JsonArray notices;
    private final JsonArray regions;
    private final JsonArray lowBalanceConditions;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> rppTokens = new HashMap<>();
    private final JsonArray parkingSessions = new JsonArray();
    private final JsonArray friendSessions = new JsonArray();
    private final Map<String, JsonObject> checkouts = new HashMap<>();
    private final List<String[]> mail = new ArrayList<>();
    private int nextId = 1000;
    volatile boolean cardApproval;

    BackendState(JsonObject seed) {
        accounts = seed.getAsJsonArray("accounts");
        zones = seed.getAsJsonArray("zones");
        rpp = seed.getAsJsonObject("rpp");
        vendors = seed.getAsJsonArray("vendors");
        notices = seed.getAsJsonArray("notices");
        regions = seed.getAsJsonArray("regions");
        lowBalanceConditions = seed.getAsJsonArray("lowBalanceConditions");
    }

    /** seed.json from -Dbackend.seed, the class path (backend/seed.json) or stubs/backend/seed.json under the working directory. */
    static JsonObject loadSeed() throws java.io.IOException {
        String file = System.getProperty("backend.seed");
        InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                : BackendState.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs", "backend", "seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o != null && o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        }
        return null;
    }

    static double num(JsonObject o, String key, double fallback) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return fallback;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw error(400, "Invalid value for " + key + ".");
        }
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CANADA).format(new Date(millis));
    }

    /** The zone answers' end times: basic ISO 8601, as AppUtils.parseIso8601ToMillis reads them. */
    static String basicDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.CANADA).format(new Date(millis));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private synchronized int newId() {
        return ++nextId;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equalsIgnoreCase(str(o, key))) return o;
        }
        return null;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    // ---------------------------------------------------------------- accounts and sign-in

    synchronized JsonObject accountForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        JsonObject account = id == null ? null : find(accounts, "id", String.valueOf(id));
        if (account == null) throw error(401, "Unauthorized: the access token is missing or has expired.");
        return account;
    }

    synchronized JsonObject login(JsonObject body) {
        String email = str(body, "email", "username", "userName");
        String password = str(body, "password");
        JsonObject account = find(accounts, "email", email);
        if (account != null && account.get("locked").getAsBoolean()) throw error(423, "Account is locked.");
        if (account == null || !account.get("password").getAsString().equals(password)) {
            if (account != null) {
                int failed = account.has("failedAttempts") ? account.get("failedAttempts").getAsInt() + 1 : 1;
                account.addProperty("failedAttempts", failed);
                if (failed >= 5) account.addProperty("locked", true);
            }
            throw error(401, BAD_CREDENTIALS);
        }
        if (account.get("disabled").getAsBoolean()) throw error(401, DISABLED);
        account.addProperty("failedAttempts", 0);
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.get("id").getAsInt());
        JsonObject out = profile(account);
        out.addProperty("accessToken", token);
        out.addProperty("oauthToken", token);
        out.addProperty("token", token);
        out.addProperty("sessionId", token);
        out.addProperty("userName", email);
        out.addProperty("currentUserName", str(account, "firstName") + " " + str(account, "lastName"));
        out.addProperty("expires", System.currentTimeMillis() + 24L * 3600 * 1000);
        out.addProperty("companyId", account.get("id").getAsInt());
        out.addProperty("validatedGarvaLin", str(account, "rppUsername") != null);
        out.addProperty("validatedPassword", account.get("validatedPassword").getAsBoolean());
        String rppToken = "r-" + UUID.randomUUID();
        rppTokens.put(rppToken, account.get("id").getAsInt());
        out.addProperty("rppToken", rppToken);
        return out;
    }

    synchronized JsonObject register(JsonObject body) {
        String email = str(body, "email", "username");
        String password = str(body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "A valid email address is required.");
        if (find(accounts, "email", email) != null) throw error(500, EMAIL_TAKEN);
        if ("false".equals(str(body, "acceptedTerms"))) throw error(400, "The terms of use must be accepted.");
        checkPasswordRules(password, null);
        JsonObject account = obj("id", newId(), "email", email, "password", password, "province", str(body, "stateProvinceCode"),
                "firstName", str(body, "firstName"), "lastName", str(body, "lastName"), "balance", 0.0,
                "verified", false, "premium", false, "disabled", false, "locked", false, "validatedPassword", true,
                "phones", new JsonArray(), "vehicles", new JsonArray(), "rppAddresses", new JsonArray(),
                "termsAccepted", "true".equals(str(body, "acceptedTerms")),
                "rating", "NOT_ACTIVATED");
        accounts.add(account);
        String phone = str(body, "phoneNumber", "phone");
        if (phone != null && !phone.isEmpty()) savePhone(account, obj("phoneNumber", phone));
        mail.add(new String[]{email, "Welcome to Parking Services"});
        return obj("status", "success", "message", "Account created for " + email + ".", "userId", account.get("id"));
    }

    JsonObject profile(JsonObject account) {
        String defaultPhone = null;
        for (JsonElement e : account.getAsJsonArray("phones")) {
            if (e.getAsJsonObject().get("isDefault").getAsBoolean()) defaultPhone = str(e.getAsJsonObject(), "phoneNumber");
        }
        return obj("id", account.get("id"), "userId", account.get("id"), "username", account.get("email"),
                "email", account.get("email"), "address", account.get("address"),
                "marketingOptIn", account.has("marketingOptIn") && account.get("marketingOptIn").getAsBoolean(),
                "firstName", account.get("firstName"), "lastName", account.get("lastName"),
                "phoneNumber", defaultPhone, "verified", account.get("verified"), "premium", account.get("premium"),
                "balance", money(account.get("balance").getAsDouble()),
                "rppUsername", account.get("rppUsername"), "hasCreditCard", account.has("card"));
    }

    /** Account status: message empty while the terms of use aren't accepted (the app then shows them). */
    synchronized JsonObject accountStatus(JsonObject account) {
        boolean accepted = !account.has("termsAccepted") || account.get("termsAccepted").getAsBoolean();
        return obj("status", account.get("verified").getAsBoolean() ? "ACTIVE" : "UNVERIFIED",
                "message", accepted ? "Account in good standing." : "");
    }

    synchronized JsonObject updateProfile(JsonObject account, JsonObject body) {
        String email = str(body, "email");
        if (email != null && !email.equalsIgnoreCase(str(account, "email"))) {
            if (find(accounts, "email", email) != null) throw error(500, EMAIL_TAKEN);
            account.addProperty("email", email);
        }
        if (str(body, "firstName") != null) account.addProperty("firstName", str(body, "firstName"));
        if (str(body, "lastName") != null) account.addProperty("lastName", str(body, "lastName"));
        if (str(body, "address") != null) account.addProperty("address", str(body, "address"));
        if (str(body, "marketingOptIn") != null) account.addProperty("marketingOptIn", "true".equals(str(body, "marketingOptIn")));
        return profile(account);
    }

    synchronized JsonObject updateAddress(JsonObject account, JsonObject body) {
        String address = str(body, "address");
        if (address == null || address.trim().isEmpty()) throw error(400, "An address is required.");
        account.addProperty("address", address.trim());
        return obj("address", account.get("address"));
    }

    private void checkPasswordRules(String password, JsonObject account) {
        if (password == null || password.length() < 8) throw message(400, "Password exception with error code PASSWORD_LENGTH");
        if (password.matches("[A-Za-z]+") || password.matches("[0-9]+")) throw message(400, "Password exception with error code PASSWORD_TOO_TRIVIAL");
        if (account == null) return;
        if (password.equals(str(account, "password"))) throw message(400, "Password exception with error code PASSWORD_SAME_AS_CURRENT");
        if (account.has("oldPasswords") && account.getAsJsonArray("oldPasswords").contains(new JsonPrimitive(password))) {
            throw message(400, "Password exception with error code PASSWORD_ALREADY_USED");
        }
    }

    synchronized JsonObject changePassword(JsonObject account, JsonObject body) {
        String old = str(body, "oldPassword", "currentPassword");
        String password = str(body, "newPassword", "password");
        if (old == null || !old.equals(str(account, "password"))) throw message(400, "Old password is invalid.");
        String confirm = str(body, "confirmPassword");
        if (confirm != null && !confirm.equals(password)) throw message(400, "The new passwords do not match.");
        checkPasswordRules(password, account);
        if (!account.has("oldPasswords")) account.add("oldPasswords", new JsonArray());
        account.getAsJsonArray("oldPasswords").add(old);
        account.addProperty("password", password);
        account.addProperty("validatedPassword", true);
        return obj("successful", true, "message", "Your password was changed.");
    }

    /** A temporary password is set and mailed (see {@link #mailTo}); the account must change it at next sign-in. */
    synchronized JsonObject resetPassword(JsonObject body) {
        JsonObject account = find(accounts, "email", str(body, "email", "username"));
        if (account == null) throw error(404, "No account is registered with this email address.");
        String temporary = "Tmp" + (100000 + (int) (Math.random() * 900000)) + "x";
        account.addProperty("password", temporary);
        account.addProperty("validatedPassword", false);
        account.addProperty("locked", false);
        account.addProperty("failedAttempts", 0);
        mail.add(new String[]{str(account, "email"), "Your temporary password is " + temporary});
        return obj("success", true, "message", "A temporary password was sent to " + str(account, "email") + ".");
    }

    synchronized JsonObject verifyEmail(JsonObject body) {
        JsonObject account = find(accounts, "email", str(body, "email", "username"));
        if (account == null) throw error(404, "No account is registered with this email address.");
        account.addProperty("verified", true);
        mail.add(new String[]{str(account, "email"), "Your email address is verified"});
        return obj("success", true);
    }

    /** A copy of the account with this e-mail, or null. */
    synchronized JsonObject account(String email) {
        JsonObject account = find(accounts, "email", email);
        return account == null ? null : account.deepCopy();
    }

    synchronized List<String> mailTo(String email) {
        List<String> out = new ArrayList<>();
        for (String[] m : mail) if (m[0].equalsIgnoreCase(email)) out.add(m[1]);
        return out;
    }

    synchronized JsonObject balance(JsonObject account) {
        return obj("balance", money(account.get("balance").getAsDouble()));
    }

    // ---------------------------------------------------------------- phones and vehicles

    synchronized JsonArray phones(JsonObject account) {
        JsonArray out = account.getAsJsonArray("phones").deepCopy();
        for (JsonElement e : out) e.getAsJsonObject().add("accountId", account.get("id"));
        return out;
    }

    private JsonObject ownerOfPhone(String number) {
        for (JsonElement a : accounts) {
            if (find(a.getAsJsonObject().getAsJsonArray("phones"), "phoneNumber", number) != null) return a.getAsJsonObject();
        }
        return null;
    }

    private JsonObject phoneInfo(JsonObject account, JsonObject phone, String message) {
        return obj("id", phone.get("id"), "phoneNumber", phone.get("phoneNumber"), "nickname", phone.get("nickname"),
                "accountId", account.get("id"), "status", 1, "message", message, "error", null);
    }

    /** Adds a phone, or with the id of one of the account's phones replaces its number (and nickname). */
    synchronized JsonObject savePhone(JsonObject account, JsonObject body) {
        String number = digits(str(body, "phoneNumber", "customerPhone", "phone"));
        if (number.length() != 10) throw error(400, "Phone number entered is invalid.");
        JsonObject owner = ownerOfPhone(number);
        JsonArray phones = account.getAsJsonArray("phones");
        JsonObject phone = find(phones, "id", str(body, "id"));
        if (owner != null && (owner != account || phone == null || !number.equals(str(phone, "phoneNumber")))) {
            throw error(409, "This phone number is already registered.");
        }
        String nickname = str(body, "nickname");
        if (phone == null) {
            phone = obj("id", newId(), "phoneNumber", number, "nickname", nickname, "isDefault", phones.size() == 0);
            phones.add(phone);
            return phoneInfo(account, phone, "Phone number added.");
        }
        if (!activeSessions(account).isEmpty() && phone.get("isDefault").getAsBoolean()) {
            throw error(409, "The default phone number can't change during an active parking session.");
        }
        phone.addProperty("phoneNumber", number);
        if (nickname != null) phone.addProperty("nickname", nickname);
        return phoneInfo(account, phone, "Phone number updated.");
    }

    synchronized JsonObject deletePhone(JsonObject account, String id) {
        JsonArray phones = account.getAsJsonArray("phones");
        JsonObject phone = find(phones, "id", id);
        if (phone == null) throw error(404, "No such phone number.");
        phones.remove(phone);
        if (phone.get("isDefault").getAsBoolean() && phones.size() > 0) phones.get(0).getAsJsonObject().addProperty("isDefault", true);
        return obj("message", "The phone number " + str(phone, "phoneNumber") + " was removed.", "error", null);
    }

    synchronized JsonArray vehicles(JsonObject account) {
        return account.getAsJsonArray("vehicles").deepCopy();
    }

    synchronized JsonObject vehicle(JsonObject account, String id) {
        JsonObject v = find(account.getAsJsonArray("vehicles"), "id", id);
        if (v == null) throw error(404, "No such vehicle.");
        return v;
    }

    /** Adds a vehicle (id absent or -1) or changes one; the plate is kept upper case, the province by its index. */
    synchronized JsonObject saveVehicle(JsonObject account, String id, JsonObject body) {
        String plate = str(body, "plate", "licensePlate");
        plate = plate == null ? "" : plate.trim().toUpperCase(Locale.ROOT);
        if (!plate.matches("[A-Z0-9]{2,8}")) throw error(400, "The license plate must have 2 to 8 letters or digits.");
        int province = (int) num(body, "provinceId", 0);
        if (province < 0 || province >= regions.size()) throw error(400, "Unknown state or province.");
        if (id == null && str(body, "id") != null && !"-1".equals(str(body, "id"))) id = str(body, "id");
        JsonArray list = account.getAsJsonArray("vehicles");
        JsonObject same = find(list, "plate", plate);
        JsonObject v = id == null ? obj("id", newId()) : vehicle(account, id);
        if (same != null && same != v) throw error(409, "This license plate is already on your account.");
        v.addProperty("plate", plate);
        v.addProperty("provinceId", province);
        for (String k : new String[]{"country", "nickname", "color", "make", "model"}) {
            if (str(body, k) != null) v.addProperty(k, str(body, k));
        }
        if (id == null) list.add(v);
        String region = str(regions.get(province).getAsJsonObject(), "name");
        JsonObject out = v.deepCopy();
        out.addProperty("message", "Vehicle " + plate + " (" + region + ") " + (id == null ? "added." : "updated."));
        return out;
    }

    synchronized JsonObject deleteVehicle(JsonObject account, String id) {
        account.getAsJsonArray("vehicles").remove(vehicle(account, id));
        return obj("success", true, "message", "Vehicle removed.");
    }

    synchronized JsonArray regions() {
        return regions.deepCopy();
    }

    // ---------------------------------------------------------------- zones

    private JsonObject zone(String number) {
        JsonObject z = find(zones, "zoneNumber", number == null ? null : number.trim());
        if (z == null) throw error(400, "Unrecognized token 'Zone': no zone numbered " + number);
        return z;
    }

    synchronized JsonObject zoneDetails(String number) {
        JsonObject z = zone(number);
        double rate = z.get("rate").getAsDouble();
        int max = z.get("maxDuration").getAsInt();
        long now = System.currentTimeMillis();
        JsonArray steps = new JsonArray();
        for (int minutes = (int) STEP_MINUTES; minutes <= max; minutes += (int) STEP_MINUTES) {
            steps.add(obj("cost", money(rate * minutes / 60), "duration", minutes, "endTime", basicDate(now + minutes * 60000L)));
        }
        return obj("zoneNumber", z.get("zoneNumber"), "zoneAddress", z.get("zoneAddress"), "costDurations", steps,
                "maxEndTime", basicDate(now + max * 60000L), "maxDuration", max, "maxCost", money(rate * max / 60),
                "survey", String.valueOf(z.has("survey")), "surveyQuestion", z.has("survey") ? z.getAsJsonObject("survey").get("surveyQuestion") : null,
                "surveyResponse", z.has("survey") ? z.get("survey") : obj("surveyQuestion", "", "surveyItems", new JsonArray()));
    }

    synchronized JsonObject zoneHtml(String number) {
        return obj("htmlContent", zone(number).get("htmlContent"));
    }

    private static JsonArray square(JsonObject z, boolean withZ) {
        JsonArray c = new JsonArray();
        double lat = z.get("lat").getAsDouble(), lng = z.get("lng").getAsDouble(), d = 0.0008;
        double[][] corners = {{lng - d, lat - d}, {lng + d, lat - d}, {lng + d, lat + d}, {lng - d, lat + d}};
        for (double[] p : corners) c.add(withZ ? obj("x", p[0], "y", p[1], "z", 0) : obj("x", p[0], "y", p[1]));
        return c;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject locationZone(JsonObject z, double distance) {
        return obj("zoneNumber", z.get("zoneNumber"), "zoneType", z.get("zoneType"), "parkingType", z.get("parkingType"),
                "coordinates", square(z, true),
                "address", z.get("zoneAddress"), "distanceInMeter", Math.round(distance),
                "attributes", obj("DESCRIPTION", z.get("description")), "intervalDescriptions", z.get("description"));
    }

    /** Zones within body.distance metres of (latitude, longitude), nearest first, at most body.count. */
    synchronized JsonArray zonesNear(JsonObject body) {
        double lat = num(body, "latitude", 0), lng = num(body, "longitude", 0);
        double within = num(body, "distance", Double.MAX_VALUE);
        int count = (int) num(body, "count", Integer.MAX_VALUE);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : zones) {
            JsonObject z = e.getAsJsonObject();
            double d = meters(lat, lng, z.get("lat").getAsDouble(), z.get("lng").getAsDouble());
            if (d <= within) found.add(locationZone(z, d));
        }
        found.sort((a, b) -> Long.compare(a.get("distanceInMeter").getAsLong(), b.get("distanceInMeter").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject o : found.subList(0, Math.min(count, found.size()))) out.add(o);
        return out;
    }

    /** Zones whose address contains text or whose number is text; none for an empty text. */
    synchronized JsonArray zonesByAddress(String text) {
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        for (JsonElement e : zones) {
            JsonObject z = e.getAsJsonObject();
            if (str(z, "zoneAddress").toLowerCase(Locale.ROOT).contains(q) || str(z, "zoneNumber").equals(q)) out.add(locationZone(z, 0));
        }
        return out;
    }

    synchronized JsonArray notices() {
        return notices.deepCopy();
    }

    // ---------------------------------------------------------------- parking sessions

    /** The account's running parking sessions; one past its end time ends then. */
    private JsonArray activeSessions(JsonObject account) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : parkingSessions) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("active").getAsBoolean() && s.get("endMillis").getAsLong() <= now) s.addProperty("active", false);
            if (s.get("accountId").equals(account.get("id")) && s.get("active").getAsBoolean()) out.add(s);
        }
        return out;
    }

    private JsonObject reply(String status, JsonObject session, String zoneNumber, JsonObject account) {
        String message = status.startsWith("SUCCESSFUL") ? "OK" : status;
        return obj("status", status, "zoneNumber", session != null ? session.get("zoneNumber") : json(zoneNumber),
                "cost", session != null ? session.get("cost") : json(0),
                "location", session != null ? session.get("zoneAddress") : null, "message", message, "error", null,
                "sessionId", session != null ? session.get("id") : null,
                "balance", money(account.get("balance").getAsDouble()));
    }

    /**
     * MobilePaymentRequest: action "start" (which names no duration) starts the session the start screen shows: the
     * zone's last cost-duration step, or the longest one the balance covers, and takes its cost off the balance; "stop"
     * ends the account's active session. The outcome is one of ParkingMessages' statuses.
     */
    synchronized JsonObject mobilePayment(JsonObject account, JsonObject body) {
        String phone = digits(str(body, "mobileNumber", "customerPhone"));
        String zoneNumber = str(body, "zoneNumber");
        String action = str(body, "action");
        boolean stop = "stop".equalsIgnoreCase(action);
        if (!stop && !"start".equalsIgnoreCase(action)) throw error(400, "Unknown action " + action + ".");
        if (find(account.getAsJsonArray("phones"), "phoneNumber", phone) == null) {
            return reply(stop ? "TERMINATING_CALL_PHONE_NUMBER_IS_INVALID" : "UNSUCCESSFUL_ACTIVATION_INVALID_PHONE", null, zoneNumber, account);
        }
        JsonArray active = activeSessions(account);
        if (stop) {
            if (active.size() == 0) return reply("UNSUCCESSFUL_DEACTIVATION_NO_ACTIVE_PARKING_SESSION_FOUND", null, zoneNumber, account);
            JsonObject s = active.get(0).getAsJsonObject();
            long now = System.currentTimeMillis();
            s.addProperty("active", false);
            s.addProperty("endTime", date(now));
            s.addProperty("endMillis", now);
            return reply("SUCCESSFUL_DEACTIVATION", s, zoneNumber, account);
        }
        JsonObject z = find(zones, "zoneNumber", zoneNumber == null ? null : zoneNumber.trim());
        if (z == null) return reply("UNSUCCESSFUL_ACTIVATION_LOCATION_NUMBER_IS_INVALID", null, zoneNumber, account);
        if (active.size() > 0) return reply("UNSUCCESSFUL_ACTIVATION_EXISTING_PARKING_SESSION", null, zoneNumber, account);
        double balance = account.get("balance").getAsDouble();
        long minutes = 0;
        for (int m = (int) STEP_MINUTES; m <= z.get("maxDuration").getAsInt(); m += (int) STEP_MINUTES) {
            if (money(z.get("rate").getAsDouble() * m / 60) <= balance) minutes = m;
        }
        if (minutes == 0) return reply("UNSUCCESSFUL_ACTIVATION_INSUFFICIENT_FUNDS", null, zoneNumber, account);
        double cost = money(z.get("rate").getAsDouble() * minutes / 60);
        account.addProperty("balance", money(balance - cost));
        long now = System.currentTimeMillis();
        JsonArray vehicles = account.getAsJsonArray("vehicles");
        JsonObject s = obj("id", newId(), "accountId", account.get("id"), "source", "PARKING", "zoneNumber", z.get("zoneNumber"),
                "zoneAddress", z.get("zoneAddress"), "phoneNumber", phone,
                "licensePlate", vehicles.size() > 0 ? vehicles.get(0).getAsJsonObject().get("plate") : null,
                "notes", str(body, "selectedVenue"), "startTime", date(now), "endTime", date(now + minutes * 60000),
                "startMillis", now,
                "endMillis", now + minutes * 60000, "cost", cost, "amountPaid", cost, "active", true);
        parkingSessions.add(s);
        return reply("SUCCESSFUL_ACTIVATION", s, zoneNumber, account);
    }

    /**
     * CustomerPhone: the status of the account's session for that phone (error set when the phone isn't the
     * account's), its zone address as location, and, while the session runs, the account's saved card numbers as
     * cards (null without a running session: the dashboard shows the running session on a card list).
     */
    synchronized JsonObject phoneStatus(JsonObject account, JsonObject body) {
        String phone = digits(str(body, "customerPhone", "mobileNumber"));
        JsonArray active = activeSessions(account);
        JsonObject s = active.size() > 0 ? active.get(0).getAsJsonObject() : null;
        JsonObject out = reply(s != null ? "SUCCESSFUL_ACTIVATION" : "TERMINATING_CALL_NO_ACTIVE_SERVICE", s, null, account);
        if (find(account.getAsJsonArray("phones"), "phoneNumber", phone) == null) {
            out = reply("TERMINATING_CALL_PHONE_NUMBER_IS_INVALID", null, null, account);
            out.addProperty("error", "The phone number " + phone + " is not on this account.");
        }
        JsonArray cards = null;
        if ("SUCCESSFUL_ACTIVATION".equals(str(out, "status"))) {
            cards = new JsonArray();
            if (account.has("card")) cards.add(str(account.getAsJsonObject("card"), "cardNumber"));
        }
        out.add("cards", cards);
        return out;
    }

    /** ActiveSessionResponse of the running session (times in epoch ms); end time 0 when none runs. */
    synchronized JsonObject activeParking(JsonObject account) {
        JsonArray active = activeSessions(account);
        if (active.size() == 0) return obj("zoneNumber", null, "zoneAddress", null, "startTime", 0, "endTime", 0, "accessCode", null);
        JsonObject s = active.get(0).getAsJsonObject();
        return obj("zoneNumber", s.get("zoneNumber"), "zoneAddress", s.get("zoneAddress"), "startTime", s.get("startMillis"),
                "endTime", s.get("endMillis"), "accessCode", null, "cost", s.get("cost"), "id", s.get("id"));
    }

    // ---------------------------------------------------------------- friend (visitor) sessions

    /** FriendSessionRequest: parks another car in zoneNumber for durationInHours (or until that end time in ms); the cost comes off the balance. */
    synchronized JsonObject startFriendSession(JsonObject account, JsonObject body) {
        String plate = str(body, "licensePlate");
        if (plate == null || !plate.trim().toUpperCase(Locale.ROOT).matches("[A-Z0-9]{2,8}")) {
            throw error(400, "The license plate must have 2 to 8 letters or digits.");
        }
        JsonObject z = zone(str(body, "zoneNumber", "location"));
        long start = Math.max(System.currentTimeMillis(), (long) num(body, "startTime", 0));
        double duration = num(body, "durationInHours", 1);
        // StartFriendSessionActivity sends the chosen end time (epoch ms) in durationInHours.
        double minutes = duration > 1e11 ? Math.ceil((duration - start) / 60000) : duration * 60;
        if (minutes <= 0 || minutes > z.get("maxDuration").getAsInt()) throw error(400, "The duration exceeds the zone's maximum stay.");
        double cost = money(z.get("rate").getAsDouble() * minutes / 60);
        double balance = account.get("balance").getAsDouble();
        if (cost > balance) throw error(400, "Insufficient funds in your account.");
        account.addProperty("balance", money(balance - cost));
        JsonObject s = obj("id", newId(), "accountId", account.get("id"), "source", "FRIEND", "provinceId", (int) num(body, "provinceId", 0),
                "startMillis", start,
                "startTime", date(start), "endTime", date(start + (long) minutes * 60000), "cost", cost, "amountPaid", cost,
                "location", z.get("zoneAddress"), "zoneNumber", z.get("zoneNumber"), "zoneAddress", z.get("zoneAddress"),
                "licensePlate", plate.trim().toUpperCase(Locale.ROOT), "portalUser", account.get("email"),
                "accessCode", str(body, "accessCode") != null ? str(body, "accessCode") : String.valueOf(100000 + newId() % 900000),
                "active", true, "endMillis", start + (long) minutes * 60000);
        friendSessions.add(s);
        return friendView(s);
    }

    /** FriendSessionResponse: times in epoch milliseconds. */
    private static JsonObject friendView(JsonObject s) {
        return obj("id", s.get("id"), "provinceId", s.get("provinceId"), "startTime", s.get("startMillis"), "endTime", s.get("endMillis"),
                "cost", s.get("cost"), "location", s.get("location"), "licensePlate", s.get("licensePlate"),
                "portalUser", s.get("portalUser"), "accessCode", s.get("accessCode"), "zoneNumber", s.get("zoneNumber"));
    }

    synchronized JsonArray friendSessions(JsonObject account) {
        JsonArray out = new JsonArray();
        for (JsonElement e : runningFriendSessions(account)) out.add(friendView(e.getAsJsonObject()));
        return out;
    }

    private JsonArray runningFriendSessions(JsonObject account) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : friendSessions) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("accountId").equals(account.get("id")) && "FRIEND".equals(str(s, "source"))
                    && s.get("active").getAsBoolean() && s.get("endMillis").getAsLong() > now) out.add(s);
        }
        return out;
    }

    synchronized JsonObject stopFriendSession(JsonObject account, String id) {
        JsonObject s = find(runningFriendSessions(account), "id", id);
        if (s == null) throw error(404, "No active friend session " + id + ".");
        long now = System.currentTimeMillis();
        s.addProperty("active", false);
        s.addProperty("endTime", date(now));
        s.addProperty("endMillis", now);
        return obj("id", s.get("id"));
    }

    // ---------------------------------------------------------------- reports

    /**
     * Parking, friend and visitor sessions of the account, newest first; startDate/endDate (anything starting
     * yyyy-MM-dd) bound the start day.
     */
    synchronized JsonArray reports(JsonObject account, String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonArray list : new JsonArray[]{parkingSessions, friendSessions}) {
            for (JsonElement e : list) {
                JsonObject s = e.getAsJsonObject();
                String day = str(s, "startTime").substring(0, 10);
                if (!s.get("accountId").equals(account.get("id"))) continue;
                if (from != null && from.length() >= 10 && day.compareTo(from.substring(0, 10)) < 0) continue;
                if (to != null && to.length() >= 10 && day.compareTo(to.substring(0, 10)) > 0) continue;
                found.add(s);
            }
        }
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject s : found) {
            out.add(obj("id", s.get("id"), "zoneNumber", s.get("zoneNumber"), "zoneAddress", s.get("zoneAddress"),
                    "startTime", s.get("startMillis"), "endTime", s.get("endMillis"), "amountPaid", s.get("amountPaid"),
                    "source", s.get("source"), "licensePlate", s.get("licensePlate")));
        }
        return out;
    }

    /** ReportRequest: mails the sessions between startDate and endDate to email (the account's when absent). */
    synchronized JsonObject exportReport(JsonObject account, JsonObject body) {
        String email = str(body, "email");
        if (email == null || email.isEmpty()) email = str(account, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "A valid email address is required.");
        JsonArray rows = reports(account, str(body, "startDate"), str(body, "endDate"));
        double total = 0;
        for (JsonElement e : rows) total += e.getAsJsonObject().get("amountPaid").getAsDouble();
        mail.add(new String[]{email, "Parking report: " + rows.size() + " sessions, $" + String.format(Locale.ROOT, "%.2f", total)});
        return obj("status", "success", "message", "The report of " + rows.size() + " sessions was sent to " + email + ".");
    }

    // ---------------------------------------------------------------- residential parking permits (RPP)

    synchronized JsonObject rppToken(JsonObject body) {
        JsonObject account = find(accounts, "email", str(body, "email", "username"));
        if (account == null || !str(account, "password").equals(str(body, "password"))) throw error(401, BAD_CREDENTIALS);
        String token = "r-" + UUID.randomUUID();
        rppTokens.put(token, account.get("id").getAsInt());
        return obj("rtoken", token);
    }

    synchronized JsonObject accountForRppToken(String token) {
        Integer id = token == null ? null : rppTokens.get(token);
        JsonObject account = id == null ? null : find(accounts, "id", String.valueOf(id));
        if (account == null) throw error(401, "Unauthorized: the RPP token is missing or has expired.");
        return account;
    }

    synchronized JsonObject rppUser(JsonObject account) {
        return obj("username", account.get("rppUsername"));
    }

    /**
     * Opens the residential (GarvaLin) account of the user given by e-mail and password: a 10-digit phone, a plate
     * and a province code of the RPP list. The account's e-mail becomes its RPP user name.
     */
    synchronized JsonObject createRppAccount(JsonObject body) {
        JsonObject account = find(accounts, "email", str(body, "email", "username"));
        if (account == null || !str(account, "password").equals(str(body, "password"))) throw error(401, BAD_CREDENTIALS);
        if (str(account, "rppUsername") != null) throw new Failure(409, "message", "A residential parking account already exists for this user.");
        String phone = digits(str(body, "phoneNumber"));
        if (phone.length() != 10) throw new Failure(400, "message", "Phone number entered is invalid.");
        String plate = str(body, "licensePlate");
        if (plate == null || !plate.trim().toUpperCase(Locale.ROOT).matches("[A-Z0-9]{2,8}")) {
            throw new Failure(400, "message", "The license plate must have 2 to 8 letters or digits.");
        }
        if (find(rpp.getAsJsonArray("provinces"), "id", str(body, "provinceCode")) == null) {
            throw new Failure(400, "message", "Unknown province " + str(body, "provinceCode") + ".");
        }
        account.addProperty("rppUsername", str(account, "email"));
        account.addProperty("rppPhone", phone);
        account.addProperty("rppPlate", plate.trim().toUpperCase(Locale.ROOT));
        return obj("success", true, "username", account.get("rppUsername"), "message", "Your residential parking account was created.");
    }

    synchronized JsonArray provinces() {
        return rpp.getAsJsonArray("provinces").deepCopy();
    }

    synchronized JsonArray permitTypes() {
        return rpp.getAsJsonArray("permitTypes").deepCopy();
    }

    synchronized JsonArray rppAddresses(JsonObject account) {
        JsonArray out = new JsonArray();
        for (JsonElement id : account.getAsJsonArray("rppAddresses")) {
            JsonObject a = find(rpp.getAsJsonArray("addresses"), "id", id.getAsString());
            if (a != null) out.add(obj("id", a.get("id"), "address", a.get("address")));
        }
        return out;
    }

    private JsonObject address(JsonObject account, String id) {
        if (!account.getAsJsonArray("rppAddresses").contains(new JsonPrimitive(id == null ? "" : id))) {
            throw new Failure(404, "message", "This address is not on your account.");
        }
        return find(rpp.getAsJsonArray("addresses"), "id", id);
    }

    /** A permit as listed under its address: parkingSessions holds its running visitor sessions only. */
    private JsonObject permitWithSessions(JsonObject permit) {
        JsonObject out = permit.deepCopy();
        JsonArray running = new JsonArray();
        for (JsonElement e : sessionsOfPermit(str(permit, "permitId"))) {
            if (str(e.getAsJsonObject(), "deactivationDateTime").isEmpty()) running.add(e);
        }
        out.add("parkingSessions", running);
        return out;
    }

    private JsonArray sessionsOfPermit(String permitId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : friendSessions) {
            JsonObject s = e.getAsJsonObject();
            if (permitId.equals(str(s, "permitId"))) {
                JsonObject province = find(rpp.getAsJsonArray("provinces"), "id", str(s, "provinceId"));
                boolean running = s.get("active").getAsBoolean() && s.get("endMillis").getAsLong() > System.currentTimeMillis();
                out.add(obj("id", str(s, "id"), "licensePlate", s.get("licensePlate"), "activationDateTime", s.get("startTime"),
                        "estimatedDeactivationDateTime", date(s.get("endMillis").getAsLong()),
                        "deactivationDateTime", running ? "" : s.get("endTime"), "province", province));
            }
        }
        return out;
    }

    synchronized JsonArray permits(JsonObject account, String addressId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : address(account, addressId).getAsJsonArray("permits")) out.add(permitWithSessions(e.getAsJsonObject()));
        return out;
    }

    private JsonObject[] permitAndAddress(JsonObject account, String permitId) {
        for (JsonElement id : account.getAsJsonArray("rppAddresses")) {
            JsonObject a = find(rpp.getAsJsonArray("addresses"), "id", id.getAsString());
            JsonObject p = a == null ? null : find(a.getAsJsonArray("permits"), "permitId", permitId);
            if (p != null) return new JsonObject[]{p, a};
        }
        throw new Failure(404, "message", "This permit is not on your account.");
    }

    /** PermitCheckSessions of a permit: all its visitor sessions, running ones with an empty deactivationDateTime. */
    synchronized JsonObject permitSessions(JsonObject account, String permitId) {
        permitAndAddress(account, permitId);
        return obj("parkingSessions", sessionsOfPermit(permitId));
    }

    /** Whether a visitor session may start on the permit, and why not. */
    synchronized JsonObject permitStatus(JsonObject account, String permitId) {
        JsonObject p = permitAndAddress(account, permitId)[0];
        int running = 0;
        for (JsonElement e : sessionsOfPermit(permitId)) if (str(e.getAsJsonObject(), "deactivationDateTime").isEmpty()) running++;
        JsonObject type = find(rpp.getAsJsonArray("permitTypes"), "id", str(p, "permitTypeId"));
        String why = type == null || !"vp".equals(str(type, "code")) ? "This permit does not allow visitor sessions."
                : str(p, "expiryDate").compareTo(date(System.currentTimeMillis())) <= 0 ? "This permit has expired."
                : running > 0 ? "A visitor session is already running on this permit." : null;
        return obj("permitId", permitId, "permitNumber", p.get("permitNumber"), "activeSessions", running,
                "canStartSession", why == null, "message", why == null ? "A visitor session can start." : why);
    }

    /** A visitor session on a "vp" permit: free of charge, one running at a time, not on an expired permit. */
    synchronized JsonObject startVisitorSession(JsonObject account, JsonObject body) {
        String permitId = str(body, "permitId");
        JsonObject[] pa = permitAndAddress(account, permitId);
        JsonObject status = permitStatus(account, permitId);
        if (!status.get("canStartSession").getAsBoolean()) throw new Failure(409, "message", str(status, "message"));
        String plate = str(body, "licensePlate");
        if (plate == null || !plate.trim().toUpperCase(Locale.ROOT).matches("[A-Z0-9]{2,8}")) {
            throw new Failure(400, "message", "The license plate must have 2 to 8 letters or digits.");
        }
        if (find(rpp.getAsJsonArray("provinces"), "id", str(body, "provinceId")) == null) {
            throw new Failure(400, "message", "Unknown province " + str(body, "provinceId") + ".");
        }
        double hours = num(body, "hours", 24);
        long now = System.currentTimeMillis();
        JsonObject s = obj("id", newId(), "accountId", account.get("id"), "source", "VISITOR", "permitId", permitId,
                "provinceId", str(body, "provinceId"), "licensePlate", plate.trim().toUpperCase(Locale.ROOT),
                "zoneNumber", pa[0].get("permitNumber"), "zoneAddress", pa[1].get("address"),
                "startTime", date(now), "endTime", date(now + (long) (hours * 3600000)), "startMillis", now,
                "endMillis", now + (long) (hours * 3600000),
                "cost", 0, "amountPaid", 0, "active", true, "portalUser", account.get("rppUsername"));
        friendSessions.add(s);
        return obj("success", true, "message", "Visitor session started for " + str(s, "licensePlate") + ".", "id", s.get("id"));
    }

    synchronized JsonObject stopVisitorSession(JsonObject account, String sessionId) {
        JsonObject s = find(friendSessions, "id", sessionId);
        if (s == null || !"VISITOR".equals(str(s, "source")) || !s.get("accountId").equals(account.get("id")) || !s.get("active").getAsBoolean()) {
            throw new Failure(404, "message", "No running visitor session " + sessionId + ".");
        }
        long now = System.currentTimeMillis();
        s.addProperty("active", false);
        s.addProperty("endTime", date(now));
        s.addProperty("endMillis", now);
        return obj("success", true, "message", "Visitor session stopped.", "id", s.get("id"));
    }

    // ---------------------------------------------------------------- low-balance e-mail, auto top-up, card, payments

    private static JsonObject uom() {
        return obj("code", "CAD", "id", 1, "name", "Dollars", "type", "CURRENCY");
    }

    /** The account's low-balance e-mail setting (LowBalanceEmailRequest); INACTIVE until one is registered. */
    synchronized JsonObject lowBalanceEmail(JsonObject account) {
        JsonObject s = account.has("lowBalance") ? account.getAsJsonObject("lowBalance")
                : obj("status", "inactive", "conditionId", lowBalanceConditions.get(0).getAsJsonObject().get("id"), "email", account.get("email"));
        JsonObject condition = find(lowBalanceConditions, "id", str(s, "conditionId"));
        return obj("portalUsername", account.get("email"), "notificationConditionId", str(s, "conditionId"), "deliveryMethodCode", "EMAIL",
                "deliveryAddress", s.get("email"), "userNotificationStatusCode", s.get("status"),
                "status", obj("code", s.get("status"), "name", "active".equals(str(s, "status")) ? "Active" : "Inactive"),
                "condition", obj("id", condition.get("id"), "uom", uom(), "value", condition.get("value")));
    }

    /** Registers the setting: deliveryAddress, notificationConditionId (one of the conditions), status active/inactive. */
    synchronized JsonObject setLowBalanceEmail(JsonObject account, JsonObject body) {
        String email = str(body, "deliveryAddress", "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "A valid email address is required.");
        String conditionId = str(body, "notificationConditionId");
        if (find(lowBalanceConditions, "id", conditionId) == null) throw error(400, "Unknown low-balance threshold " + conditionId + ".");
        account.add("lowBalance", obj("status", statusCode(body), "conditionId", conditionId, "email", email));
        return lowBalanceEmail(account);
    }

    private static String statusCode(JsonObject body) {
        String status = str(body, "userNotificationStatusCode", "status");
        return "inactive".equalsIgnoreCase(status) || "false".equalsIgnoreCase(status) ? "inactive" : "active";
    }

    /** Switches the low-balance e-mail on or off (status active/inactive), keeping its address and threshold. */
    synchronized JsonObject setLowBalanceStatus(JsonObject account, JsonObject body) {
        JsonObject current = lowBalanceEmail(account);
        account.add("lowBalance", obj("status", statusCode(body), "conditionId", current.get("notificationConditionId"),
                "email", current.get("deliveryAddress")));
        return lowBalanceEmail(account);
    }

    synchronized JsonArray lowBalanceConditions() {
        JsonArray out = new JsonArray();
        for (JsonElement e : lowBalanceConditions) {
            JsonObject c = e.getAsJsonObject();
            out.add(obj("id", c.get("id"), "value", c.get("value"), "uom", uom()));
        }
        return out;
    }

    synchronized JsonObject autoTopUp(JsonObject account) {
        if (!account.has("autoTopUp")) account.add("autoTopUp", obj("enabled", false, "threshold", 5, "amount", 20));
        JsonObject out = account.getAsJsonObject("autoTopUp").deepCopy();
        out.addProperty("status", String.valueOf(out.get("enabled").getAsBoolean()));
        return out;
    }

    /** Changes the auto top-up amount ($5 to $1,000, as the app checks) and/or switches it on (a saved card is required) or off. */
    synchronized JsonObject setAutoTopUp(JsonObject account, JsonObject body) {
        JsonObject t = autoTopUp(account);
        if (str(body, "amount") != null) {
            double amount = num(body, "amount", 0);
            if (amount < 5 || amount > 1000) throw error(400, "The top-up amount must be between $5 and $1,000.");
            t.addProperty("amount", money(amount));
        }
        if (str(body, "enabled") != null) {
            boolean on = "true".equalsIgnoreCase(str(body, "enabled"));
            if (on && !account.has("card")) throw error(400, "A saved credit card is required for automatic top-up.");
            t.addProperty("enabled", on);
        }
        t.remove("status");
        account.add("autoTopUp", t);
        return autoTopUp(account);
    }

    /** The saved card as ApiStatusResponse: status "M" with its data key (transactionId) when saved, "N" otherwise. */
    synchronized JsonObject card(JsonObject account) {
        JsonObject c = account.has("card") ? account.getAsJsonObject("card") : null;
        boolean autoTopUp = autoTopUp(account).get("enabled").getAsBoolean();
        if (c == null) return obj("status", "N", "message", "No card is saved.", "elmeLinEnabled", autoTopUp, "items", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(str(c, "cardNumber"));
        return obj("status", "M", "message", "Card on file.", "transactionId", c.get("token"), "customerCode", c.get("token"),
                "cardId", c.get("id"), "cardNumber", c.get("cardNumber"), "cardType", c.get("cardType"),
                "expiryDate", c.get("expiryDate"), "elmeLinEnabled", autoTopUp, "items", items);
    }

    synchronized JsonObject deleteCard(JsonObject account) {
        if (!account.has("card")) throw error(404, "No card is saved.");
        JsonObject c = account.getAsJsonObject("card");
        account.remove("card");
        autoTopUp(account);
        account.getAsJsonObject("autoTopUp").addProperty("enabled", false);
        return obj("cardNumber", c.get("cardNumber"), "message", "Your card was removed.");
    }

    /** Opens a checkout (a Moneris ticket) at the card processor: a top-up of amount, or a card setup when 0. */
    synchronized JsonObject checkout(JsonObject account, JsonObject body) {
        double amount = num(body, "amount", 0);
        if (amount < 0 || amount > 5000) {
            return obj("success", "false", "status", "false", "checkout", null, "message", "The amount must be between $0 and $5,000.");
        }
        String ticket = "chk" + newId() + UUID.randomUUID().toString().substring(0, 8);
        checkouts.put(ticket, obj("accountId", account.get("id"), "amount", money(amount), "status", "PENDING"));
        return obj("success", "true", "status", "true", "checkout", ticket, "reference", ticket, "message", "Checkout ready.");
    }

    private JsonObject settle(JsonObject account, String ticket) {
        JsonObject c = checkouts.get(ticket);
        if (c == null || !c.get("accountId").equals(account.get("id"))) throw error(404, "No such checkout.");
        if ("PENDING".equals(str(c, "status"))) {
            c.addProperty("status", cardApproval ? "APPROVED" : "DECLINED");
            if (cardApproval) {
                account.addProperty("balance", money(account.get("balance").getAsDouble() + c.get("amount").getAsDouble()));
                account.add("card", obj("id", newId(), "token", "tok" + newId(), "cardNumber", "************4242",
                        "cardType", "V", "expiryDate", "1230"));
            }
        }
        return c;
    }

    private JsonObject paymentResult(JsonObject account, boolean ok, String reference, String declined) {
        return obj("success", String.valueOf(ok), "status", String.valueOf(ok),
                "message", ok ? reference : declined, "reference", reference, "checkout", null,
                "customerCode", account.has("card") ? account.getAsJsonObject("card").get("token") : null,
                "items", new JsonArray(), "balance", money(account.get("balance").getAsDouble()));
    }

    /**
     * The processor's result of a checkout (PaymentResponse). Declined unless the test switch approves cards; an
     * approved checkout raises the balance by its amount once and saves the card.
     */
    synchronized JsonObject checkoutResult(JsonObject account, String ticket) {
        JsonObject c = settle(account, ticket);
        return paymentResult(account, "APPROVED".equals(str(c, "status")), ticket, "Transaction was declined by the bank.");
    }

    /** CardSetUpRequest: completes a card setup through its checkout ticket. */
    synchronized JsonObject cardSetup(JsonObject account, JsonObject body) {
        JsonObject c = settle(account, str(body, "ticket"));
        boolean ok = "APPROVED".equals(str(c, "status"));
        return obj("success", ok, "message", ok ? "Your card was saved." : "The card was declined by the bank.");
    }

    /** PaymentRequest: a top-up of amount charged to the saved card whose data key is transactionId. */
    synchronized JsonObject payWithCard(JsonObject account, JsonObject body) {
        double amount = num(body, "amount", 0);
        if (amount <= 0 || amount > 5000) throw error(400, "The amount must be between $0 and $5,000.");
        JsonObject card = account.has("card") ? account.getAsJsonObject("card") : null;
        if (card == null || !str(card, "token").equals(str(body, "transactionId"))) {
            return paymentResult(account, false, null, "No saved card matches this payment.");
        }
        if (!cardApproval) return paymentResult(account, false, null, "Transaction was declined by the bank.");
        account.addProperty("balance", money(account.get("balance").getAsDouble() + amount));
        return paymentResult(account, true, "ref" + newId(), null);
    }

    // ---------------------------------------------------------------- rating and feedback

    synchronized JsonObject rating(JsonObject account) {
        return obj("status", account.has("rating") ? account.get("rating") : json("NOT_ACTIVATED"), "featureName", "rating");
    }

    /** RatingSubmission: the action (RATE / LIKE_MY_APP / FEEDBACK / LATER / END_RATING ...) becomes the account's status. */
    synchronized JsonObject ratingAction(JsonObject account, JsonObject body) {
        String action = str(body, "action", "status");
        if (action == null || action.isEmpty()) throw error(400, "An action is required.");
        account.addProperty("rating", action.toUpperCase(Locale.ROOT));
        return rating(account);
    }

    synchronized JsonObject ratingEnabled(JsonObject account, JsonObject body) {
        boolean on = "true".equalsIgnoreCase(str(body, "enabled"));
        account.addProperty("rating", on ? "RATE" : "NOT_ACTIVATED");
        return rating(account);
    }

    /** FeedbackRequest: the text is kept; a skipped one stores nothing and ends the rating prompts. */
    synchronized JsonObject feedback(JsonObject account, JsonObject body) {
        if (!account.has("feedback")) account.add("feedback", new JsonArray());
        boolean skipped = "true".equals(str(body, "skipped"));
        String text = str(body, "feedback", "text", "message");
        if (!skipped && (text == null || text.trim().isEmpty())) throw error(400, "Feedback text is required.");
        if (!skipped) account.getAsJsonArray("feedback").add(obj("feedback", text, "date", date(System.currentTimeMillis())));
        account.addProperty("rating", "END_RATING");
        return obj("success", true, "count", account.getAsJsonArray("feedback").size());
    }

    // ---------------------------------------------------------------- vendors and deals

    /** Vendors within VENDOR_RADIUS metres, nearest first, optionally whose name or category holds search; 551 when none. */
    synchronized JsonArray vendors(double lat, double lng, String search) {
        List<JsonObject> found = new ArrayList<>();
        String q = search == null ? "" : search.toLowerCase(Locale.ROOT);
        for (JsonElement e : vendors) {
            JsonObject v = e.getAsJsonObject();
            String text = (str(v, "name") + " " + str(v, "categoryDescription") + " " + str(v, "description")).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && !text.contains(q)) continue;
            JsonObject c = v.deepCopy();
            c.remove("deals");
            c.addProperty("distance", Math.round(meters(lat, lng, v.get("lat").getAsDouble(), v.get("lng").getAsDouble())));
            if (c.get("distance").getAsLong() <= VENDOR_RADIUS) found.add(c);
        }
        if (found.isEmpty()) throw new Failure(551, "message", "No vendors were found near you.");
        found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject c : found) out.add(c);
        return out;
    }

    synchronized JsonArray deals(String vendor) {
        for (JsonElement e : vendors) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "id").equals(vendor) || str(v, "name").equalsIgnoreCase(vendor)) return v.getAsJsonArray("deals").deepCopy();
        }
        throw new Failure(551, "message", "No such vendor.");
    }

    // ---------------------------------------------------------------- system

    /**
     * Stands in for the Google Directions API: one route, one leg and one straight step from origin to destination
     * ("lat,lng"), its distance computed, its polyline encoded as Google encodes it.
     */
    static JsonObject directions(String origin, String destination, String mode) {
        // Only "lat,lng" text is read here, and unreadable text throws a 400 Failure; the Google
        // Directions API also accepts addresses and place IDs, and reports an unusable request in
        // the status field of its JSON answer.
        double[] a = latLng(origin), b = latLng(destination);
        double m = meters(a[0], a[1], b[0], b[1]);
        String text = m >= 1000 ? String.format(Locale.ROOT, "%.1f km", m / 1000) : Math.round(m) + " m";
        // Travel time here comes from the straight-line distance at a fixed 1.4 m/s for walking
        // and 8.3 m/s for any other mode, and the route is one straight step; the Google
        // Directions API follows the road network and times each leg from that route and the mode.
        long seconds = Math.round(m / ("walking".equalsIgnoreCase(mode) ? 1.4 : 8.3));
        JsonObject start = obj("lat", a[0], "lng", a[1]), end = obj("lat", b[0], "lng", b[1]);
        JsonArray steps = new JsonArray();
        steps.add(obj("distance", obj("text", text, "value", Math.round(m)), "start_location", start, "end_location", end,
                "polyline", obj("points", polyline(a, b)), "travel_mode", mode == null ? "DRIVING" : mode.toUpperCase(Locale.ROOT)));
        JsonArray legs = new JsonArray();
        legs.add(obj("distance", obj("text", text, "value", Math.round(m)), "duration", obj("text", (seconds + 59) / 60 + " mins", "value", seconds),
                "start_address", origin, "end_address", destination, "start_location", start, "end_location", end, "steps", steps));
        JsonArray routes = new JsonArray();
        routes.add(obj("legs", legs, "summary", "Direct"));
        // The status here is OK for any two readable points; the Google Directions API can answer
        // ZERO_RESULTS when no route joins them.
        return obj("routes", routes, "status", "OK");
    }

    private static double[] latLng(String text) {
        String[] p = text == null ? new String[0] : text.split(",");
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw error(400, "A location is given as lat,lng.");
        }
    }

    private static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
