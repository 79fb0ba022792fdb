// Stand-in for the school's REST backend, which can't be had here. It serves the endpoints of
// CollegeOneAuth from the school in stubs/server/school.json (kept in memory, so changes last until it
// stops) and the files under stubs/server/files, on 127.0.0.1 at the port of the "collegeone.server"
// setting. Run alone with: java -cp <test class path> schoolserver.SchoolServer
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class SchoolServer {
    /** The last verification code made for each user id; no SMS or mail leaves this machine. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** The push token each user id sent last. */
    public static final Map<String, String> DEVICE_TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final JsonObject data;
    private final Path files;
    private final String base;
    private final HttpServer http;
    private int transactions = 6000;

    private SchoolServer(String base) throws IOException {
        this.base = base;
        Path dir = Paths.get(System.getProperty("collegeone.server.dir", "stubs/server"));
        data = JsonParser.parseString(Files.readString(dir.resolve("school.json"))).getAsJsonObject();
        files = dir.resolve("files");
        URI uri = URI.create(base);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server at the address the app is set to use. */
    public static SchoolServer start() throws IOException {
        SchoolServer server = new SchoolServer(System.getProperty("collegeone.server", "http://127.0.0.1:8089/"));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start();
        System.out.println("School server on " + server.base);
    }

    private static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith("/api/")) {
                throw new Failure(404, "not_found", "Unknown address " + path);
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonElement answer;
            synchronized (data) {
                answer = route(exchange.getRequestMethod(), path.substring("/api/".length()), query, body,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("error", f.code);
            error.addProperty("message", f.getMessage());
            send(exchange, f.status, error.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "bad_request");
            error.addProperty("message", String.valueOf(e.getMessage()));
            send(exchange, 400, error.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private JsonElement route(String method, String endpoint, Map<String, String> q, JsonObject body, String authorization) {
        if (method.equals("POST") && endpoint.equals("login")) {
            return login(body);
        }
        if (method.equals("POST") && endpoint.equals("password/recover")) {
            return recover(body);
        }
        JsonObject user = authenticate(authorization);
        String key = method + " " + endpoint.replaceAll("^(lms|payment-methods)/[^/]+", "$1/{id}");
        switch (key) {
            case "GET refresh-token": {
                JsonObject token = new JsonObject();
                token.addProperty("token", issueToken(user));
                return object("success", true, "data", token);
            }
            case "POST settings": {
                JsonObject school = school(user);
                requireEqual(str(body, "school_id"), str(school, "id"));
                JsonObject settings = new JsonObject();
                settings.add("two_step_verification", school.get("two_step_verification"));
                return object("ok", true, "settings", settings);
            }
            case "POST code/send": {
                requireEqual(str(body, "user_id"), str(user, "id"));
                // The chosen address is only checked for presence and is never used, so nothing is
                // delivered to it.
                String address = body.get("send_to").getAsInt() == 1 ? str(user, "email") : str(user, "mobile");
                if (address == null) {
                    return object("ok", false);
                }
                CODES.put(str(user, "id"), String.format("%06d", RANDOM.nextInt(1000000)));
                return object("ok", true);
            }
            case "POST code/validate": {
                requireEqual(str(body, "user_id"), str(user, "id"));
                String code = CODES.get(str(user, "id"));
                return object("ok", code != null && code.equals(str(body, "code")));
            }
            case "POST device-token":
                DEVICE_TOKENS.put(str(user, "id"), str(body, "device_token"));
                return object("ok", true);
            case "GET students":
                return students(user);
            case "GET years":
                return filter("years", y -> str(y, "school_id").equals(str(user, "school_id")));
            case "GET gpa":
                return school(user).get("gpa");
            case "GET explore":
                return explore(user, q.get("school_id"));
            case "GET v2/classes":
                return classesV2(user, q);
            case "GET classes":
                return classesV1(user, q);
            case "GET marks":
                return marks(user, q);
            case "GET average":
                return average(user, q);
            case "GET attendance":
                return attendance(user, q);
            case "GET lms":
                return lms(user, q.get("student_user_id"), q.get("school_year_id"), null);
            case "GET lms/{id}/list":
                return lms(user, q.get("student_user_id"), null, endpoint.split("/")[1]);
            case "GET notifications/school":
                return object("success", true, "data", newestFirst(filter("notifications", n -> n.get("type").getAsInt() == 1
                        && str(n, "school_id").equals(str(user, "school_id")) && str(n, "school_year_id").equals(q.get("school_year_id")))));
            case "POST notifications/teacher":
                return object("success", true, "data", newestFirst(filter("notifications", n -> n.get("type").getAsInt() == 0
                        && str(n, "school_year_id").equals(str(body, "school_year_id")) && canSee(user, str(n, "student")))));
            case "GET invoices": {
                JsonObject answer = object("data", owned("invoices", user));
                answer.addProperty("user", Long.parseLong(str(user, "id")));
                return answer;
            }
            case "GET payments":
                return object("data", owned("payments", user));
            case "GET payment-methods":
                return object("list", owned("payment_methods", user), "message", "");
            case "POST payment-methods":
                return addMethod(user, body);
            case "DELETE payment-methods/{id}": {
                JsonObject m = find("payment_methods", x -> str(x, "id").equals(endpoint.split("/")[1]) && owns(user, x));
                data.getAsJsonArray("payment_methods").remove(m);
                return object("ok", true);
            }
            case "POST invoices/pay":
                return pay(user, body);
            case "GET virtual-classes":
                return virtualClasses(user, q.get("school_year_id"));
            case "GET virtual-classes/room": {
                JsonObject room = new JsonObject();
                JsonObject meeting = find("virtual_classes", v -> str(v, "meeting_id").equals(q.get("meeting_id")));
                room.addProperty("url", base + str(meeting, "room"));
                return object("success", true, "data", room);
            }
            default:
                throw new Failure(404, "not_found", "Unknown endpoint " + method + " " + endpoint);
        }
    }

    private JsonElement login(JsonObject body) {
        String email = str(body, "email");
        JsonObject user = data.getAsJsonArray("users").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(u -> str(u, "email").equalsIgnoreCase(email == null ? "" : email)
                        && str(u, "password").equals(str(body, "password")))
                .findFirst().orElseThrow(() -> new Failure(401, "invalid_credentials", "The e-mail or password is incorrect"));
        JsonObject school = school(user);
        JsonObject schoolData = new JsonObject();
        schoolData.add("institution_type", school.get("institution_type"));
        schoolData.add("school_dba_name", school.get("school_dba_name"));
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"id", "email", "mobile", "full_name", "firstName", "lastName", "school_id", "school_year_id"}) {
            if (user.has(field)) {
                shown.add(field, user.get(field));
            }
        }
        shown.add("school", object("school", schoolData));
        JsonObject answer = object("token", issueToken(user), "role", str(user, "role"), "user", shown);
        answer.addProperty("is_debtor", user.has("is_debtor") && user.get("is_debtor").getAsBoolean());
        answer.add("active_payments_methods", user.has("active_payments_methods") ? user.get("active_payments_methods") : new JsonArray());
        return answer;
    }

    private JsonElement recover(JsonObject body) {
        String email = str(body, "email");
        boolean known = data.getAsJsonArray("users").asList().stream()
                .anyMatch(u -> str(u.getAsJsonObject(), "email").equalsIgnoreCase(email == null ? "" : email));
        return known ? object("success", true) : object("success", false, "errors", "No account uses the e-mail " + email);
    }

    /**
     * Tokens never expire and live only in this process, so a restart ends every session, and
     * refresh-token adds a new token without removing the old one.
     */
    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "id"));
        return token;
    }

    private JsonObject authenticate(String authorization) {
        String id = authorization != null && authorization.startsWith("Bearer ") ? tokens.get(authorization.substring(7)) : null;
        if (id == null) {
            throw new Failure(401, "unauthorized", "Your session is not valid, please sign in again");
        }
        return user(id);
    }

    private JsonObject user(String id) {
        return find("users", u -> str(u, "id").equals(id));
    }

    private JsonObject school(JsonObject user) {
        return find("schools", s -> str(s, "id").equals(str(user, "school_id")));
    }

    /** Whether the user may see this student: the student themself, or one of the parent's children. */
    private boolean canSee(JsonObject user, String studentId) {
        if (str(user, "id").equals(studentId)) {
            return true;
        }
        return user.has("children") && user.getAsJsonArray("children").asList().stream().anyMatch(c -> c.getAsString().equals(studentId));
    }

    private String student(JsonObject user, String studentId) {
        if (studentId == null || !canSee(user, studentId)) {
            throw new Failure(403, "forbidden", "You may not see the data of this student");
        }
        return studentId;
    }

    private JsonElement students(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "role").equals("student") && canSee(user, str(u, "id"))) {
                JsonObject s = new JsonObject();
                int id = Integer.parseInt(str(u, "id"));
                s.addProperty("student_id", id);
                s.addProperty("user_id", id);
                s.addProperty("id", id);
                s.addProperty("name", str(u, "full_name"));
                s.addProperty("picture", u.has("picture") ? base + str(u, "picture") : "");
                s.addProperty("grade", str(u, "grade"));
                s.addProperty("group", str(u, "group"));
                s.addProperty("titleForStudent", "Grade " + str(u, "grade") + " - Group " + str(u, "group"));
                list.add(s);
            }
        }
        return object("dataStudent", list);
    }

    private JsonElement explore(JsonObject user, String schoolId) {
        requireEqual(schoolId, str(user, "school_id"));
        JsonArray pages = new JsonArray();
        for (JsonElement e : filter("explore", p -> str(p, "school_id").equals(schoolId))) {
            JsonObject page = e.getAsJsonObject().deepCopy();
            page.addProperty("icon", base + str(page, "icon"));
            if (!str(page, "path_file").isEmpty()) {
                page.addProperty("path_file", base + str(page, "path_file"));
            }
            pages.add(page);
        }
        return object("pages", pages);
    }

    /** The semesters asked for, within the year: one semester, or all of the year when the semester is 0 or missing. */
    private Predicate<Integer> semesters(String yearId, String semesterId) {
        JsonObject year = find("years", y -> str(y, "id").equals(yearId));
        Predicate<Integer> inYear = s -> year.getAsJsonArray("semesters").asList().stream().anyMatch(x -> x.getAsJsonObject().get("id").getAsInt() == s);
        if (semesterId != null && !semesterId.equals("0")) {
            return s -> s == Integer.parseInt(semesterId) && inYear.test(s);
        }
        return inYear;
    }

    private Map<Integer, String> subjectsOf(String studentId, Predicate<Integer> semesters) {
        Map<Integer, String> subjects = new java.util.LinkedHashMap<>();
        for (JsonElement e : filter("enrolments", en -> str(en, "student").equals(studentId) && semesters.test(en.get("semester_id").getAsInt()))) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("subjects")) {
                subjects.put(id.getAsInt(), str(find("subjects", s -> s.get("id").getAsInt() == id.getAsInt()), "title"));
            }
        }
        return subjects;
    }

    private JsonElement classesV2(JsonObject user, Map<String, String> q) {
        String student = student(user, q.get("student_id"));
        JsonArray list = new JsonArray();
        subjectsOf(student, semesters(q.get("school_year_id"), q.get("active_semester_id")))
                .forEach((id, title) -> list.add(object("id", id, "title", title)));
        return object("success", true, "message", list.size() == 0 ? "No classes" : "", "data", list);
    }

    private JsonElement classesV1(JsonObject user, Map<String, String> q) {
        String student = student(user, q.get("student_id"));
        Map<Integer, String> subjects = subjectsOf(student, semesters(q.get("school_year_id"), q.get("semester_id")));
        if (subjects.isEmpty()) {
            return new JsonArray();
        }
        JsonObject map = new JsonObject();
        subjects.forEach((id, title) -> map.addProperty(String.valueOf(id), title));
        return map;
    }

    private JsonElement marks(JsonObject user, Map<String, String> q) {
        String student = student(user, q.get("user_id"));
        Predicate<Integer> semesters = semesters(q.get("school_year_id"), q.get("semester_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("marks", m -> str(m, "student").equals(student) && str(m, "subject_id").equals(q.get("subject_id"))
                && semesters.test(m.get("semester_id").getAsInt()))) {
            JsonObject mark = e.getAsJsonObject().deepCopy();
            mark.addProperty("teacher", str(find("subjects", s -> str(s, "id").equals(q.get("subject_id"))), "teacher"));
            list.add(mark);
        }
        return list;
    }

    private JsonElement average(JsonObject user, Map<String, String> q) {
        String student = student(user, q.get("student_id"));
        Predicate<Integer> semesters = semesters(q.get("school_year_id"), null);
        JsonArray marks = filter("marks", m -> str(m, "student").equals(student) && str(m, "subject_id").equals(q.get("subject_id"))
                && semesters.test(m.get("semester_id").getAsInt()));
        JsonArray answer = new JsonArray();
        if (marks.size() > 0) {
            double sum = 0;
            for (JsonElement m : marks) {
                sum += Double.parseDouble(str(m.getAsJsonObject(), "exam_value"));
            }
            answer.add(object("avg_final", String.format(Locale.US, "%.2f", sum / marks.size())));
        }
        return answer;
    }

    private JsonElement attendance(JsonObject user, Map<String, String> q) {
        String student = student(user, q.get("student_id"));
        // The current date is the today field of school.json, not the clock, so the week and month
        // counts stay the same on every run.
        LocalDate today = LocalDate.parse(data.get("today").getAsString());
        LocalDate lastMonth = today.minusMonths(1);
        JsonArray records = filter("attendance", a -> str(a, "student").equals(student) && str(a, "subject_id").equals(q.get("subject_id")));
        Map<String, int[]> counts = new HashMap<>();
        String[] periods = {"this_week", "this_month", "last_month", "this_semester"};
        for (String p : periods) {
            counts.put(p, new int[3]);
        }
        JsonObject calendar = new JsonObject();
        String subject = str(find("subjects", s -> str(s, "id").equals(q.get("subject_id"))), "title");
        for (JsonElement e : records) {
            JsonObject a = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(str(a, "date"));
            int kind = java.util.List.of("present", "tardy", "absent").indexOf(str(a, "kind"));
            boolean inSemester = str(a, "semester_id").equals(q.get("semester_id"));
            boolean[] in = {date.getYear() == today.getYear() && date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR),
                    date.getYear() == today.getYear() && date.getMonth() == today.getMonth(),
                    date.getYear() == lastMonth.getYear() && date.getMonth() == lastMonth.getMonth(), inSemester};
            for (int i = 0; i < periods.length; i++) {
                if (in[i]) {
                    counts.get(periods[i])[kind]++;
                }
            }
            if (inSemester) {
                String color = new String[]{"#76d63b", "#ffc32b", "#f33e39"}[kind];
                String title = str(a, "kind").substring(0, 1).toUpperCase() + str(a, "kind").substring(1);
                calendar.add(String.valueOf(calendar.size()), object("title", title, "date", str(a, "date"), "description", subject,
                        "color", color, "textColor", color, "className", str(a, "kind")));
            }
        }
        JsonObject answer = new JsonObject();
        for (String p : periods) {
            int[] c = counts.get(p);
            answer.add(p, object("present", c[0], "tardy", c[1], "absent", c[2]));
        }
        answer.add("calendar", calendar);
        return answer;
    }

    private JsonElement lms(JsonObject user, String studentId, String yearId, String subjectId) {
        String student = student(user, studentId);
        JsonObject pupil = user(student);
        Map<Integer, String> subjects = subjectsOf(student, yearId == null ? s -> true : semesters(yearId, null));
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("lms", l -> subjects.containsKey(l.get("subject_id").getAsInt())
                && str(l, "student_group").equals(str(pupil, "grade") + "-" + str(pupil, "group"))
                && (subjectId == null || str(l, "subject_id").equals(subjectId)))) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("subject", subjects.get(item.get("subject_id").getAsInt()));
            item.addProperty("semester", str(find("years", y -> y.getAsJsonArray("semesters").asList().stream()
                    .anyMatch(s -> str(s.getAsJsonObject(), "id").equals(str(item, "semester_id")))), "title"));
            for (JsonElement f : item.getAsJsonArray("studyMaterialFiles")) {
                f.getAsJsonObject().addProperty("file", base + str(f.getAsJsonObject(), "file"));
            }
            list.add(item);
        }
        return object("success", true, "message", "", "data", list);
    }

    private JsonElement virtualClasses(JsonObject user, String yearId) {
        Map<Integer, String> subjects = new HashMap<>();
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (canSee(user, str(u.getAsJsonObject(), "id"))) {
                subjects.putAll(subjectsOf(str(u.getAsJsonObject(), "id"), semesters(yearId, null)));
            }
        }
        return object("data", filter("virtual_classes", v -> str(v, "school_year_id").equals(yearId)
                && subjects.containsKey(v.get("subject_id").getAsInt())));
    }

    private JsonElement addMethod(JsonObject user, JsonObject body) {
        String type = str(body, "p_type");
        if (!user.has("active_payments_methods") || !user.getAsJsonArray("active_payments_methods").contains(body.get("p_type"))) {
            throw new Failure(403, "not_enabled", type + " is not enabled for this account");
        }
        JsonObject method = new JsonObject();
        int id = data.getAsJsonArray("payment_methods").asList().stream().mapToInt(m -> m.getAsJsonObject().get("id").getAsInt()).max().orElse(0) + 1;
        method.addProperty("id", id);
        method.addProperty("owner", str(user, "id"));
        method.addProperty("type", type);
        // No card network is asked. A card is refused only when m_data_value is missing or
        // cardNumber is not exactly four characters, and otherwise it is saved with made-up ids.
        if (type.equals("Credit Card")) {
            String number = str(body, "cardNumber");
            // Only a token and the last four digits are taken, never a whole card number.
            if (str(body, "m_data_value") == null || number == null || number.length() != 4) {
                throw new Failure(422, "invalid_card", "The card could not be saved");
            }
            String last = number.substring(number.length() - 4);
            method.addProperty("descripcion", str(body, "card_brand") + " " + last);
            method.addProperty("card_last_four", last);
            method.addProperty("card_brand", str(body, "card_brand"));
            method.addProperty("holder_name", str(body, "name_on_card"));
            method.addProperty("stripe_card_id", "card_" + id);
        } else {
            String account = str(body, "account_number");
            if (account == null || account.length() < 4 || str(body, "routing_number") == null) {
                throw new Failure(422, "invalid_account", "The bank account could not be saved");
            }
            method.addProperty("descripcion", str(body, "account_type_id") + " " + account.substring(account.length() - 4));
            for (String f : new String[]{"routing_number", "account_number", "bank_name"}) {
                method.addProperty(f, str(body, f));
            }
            method.addProperty("account_type", str(body, "account_type_id"));
            method.addProperty("holder_name", str(body, "account_holder"));
            method.addProperty("stripe_card_id", "ba_" + id);
        }
        method.add("isCheckout", data.getAsJsonObject("fees").get(type));
        data.getAsJsonArray("payment_methods").add(method);
        return object("ok", true, "id", id);
    }

    private JsonElement pay(JsonObject user, JsonObject body) {
        String invoiceId = str(body, "invoice_id");
        JsonObject invoice = find("invoices", i -> owns(user, i) && (str(i, "id").equals(invoiceId) || str(i, "id").endsWith(invoiceId)));
        JsonObject method = find("payment_methods", m -> owns(user, m) && str(m, "id").equals(str(body, "payment_method_id")));
        double amount = Double.parseDouble(str(body, "payment_amount"));
        double paid = 0;
        for (JsonElement p : owned("payments", user)) {
            if (str(p.getAsJsonObject(), "id").equals(str(invoice, "id")) && "Processed".equals(str(p.getAsJsonObject(), "status"))) {
                paid += Double.parseDouble(str(p.getAsJsonObject(), "amount"));
            }
        }
        double balance = Double.parseDouble(str(invoice, "amount")) - paid;
        // No money moves. A payment is refused only when the method has a declines field or the
        // amount is not above 0 and within the balance plus half a cent, and otherwise it is
        // recorded as Processed. With an invoice of 100 and 40 already processed, the balance is
        // 60, so 60.004 passes and marks the invoice Paid, while 60.01 is refused.
        String refusal = method.has("declines") ? "the card was declined by its bank"
                : amount <= 0 || amount > balance + 0.005 ? "the amount is more than the balance of the invoice" : null;
        if (refusal != null) {
            return object("error", "rejected", "error_message", refusal, "invoice", str(invoice, "id"),
                    "amount", String.format(Locale.US, "%.2f", amount));
        }
        String transaction = "T-" + (++transactions);
        JsonObject payment = object("id", invoice.get("id").getAsInt(), "owner", str(user, "id"),
                "invoice_id", "INV-" + String.format("%06d", invoice.get("id").getAsInt()), "user_full_name", str(user, "full_name"),
                "students", str(invoice, "full_name"), "date", data.get("today").getAsString(), "amount", String.format(Locale.US, "%.2f", amount),
                "payment", String.format(Locale.US, "%.2f", amount), "balance", String.format(Locale.US, "%.2f", balance - amount),
                "transaction_id", transaction, "method_id", str(method, "id"), "status", "Processed");
        data.getAsJsonArray("payments").add(payment);
        invoice.addProperty("status", balance - amount < 0.005 ? "Paid" : "Partially Paid");
        return object("amount", String.format(Locale.US, "%.2f", amount), "invoice", str(invoice, "id"), "transaction_id", transaction);
    }

    private static JsonArray newestFirst(JsonArray list) {
        JsonArray sorted = new JsonArray();
        list.asList().stream().sorted((a, b) -> str(b.getAsJsonObject(), "date").compareTo(str(a.getAsJsonObject(), "date"))).forEach(sorted::add);
        return sorted;
    }

    private boolean owns(JsonObject user, JsonObject item) {
        return str(user, "id").equals(str(item, "owner"));
    }

    private JsonArray owned(String table, JsonObject user) {
        return filter(table, x -> owns(user, x));
    }

    private JsonArray filter(String table, Predicate<JsonObject> test) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e);
            }
        }
        return list;
    }

    private JsonObject find(String table, Predicate<JsonObject> test) {
        JsonArray found = filter(table, test);
        if (found.size() == 0) {
            throw new Failure(404, "not_found", "No such " + table.replace('_', ' '));
        }
        return found.get(0).getAsJsonObject();
    }

    private static void requireEqual(String asked, String own) {
        if (asked == null || !asked.equals(own)) {
            throw new Failure(403, "forbidden", "You may not see the data of this school");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            throw new Failure(404, "not_found", "No file " + name);
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
