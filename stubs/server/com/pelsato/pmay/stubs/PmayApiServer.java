// Stand-in for the PMAY API server behind com.pelsato.pmay.appinterface.ApiInterface (login,
// currentdate, search, logout, beneficiary/{id}/survey, phase, remark, add_survey, add_survey_v2):
// a small HTTP server on 127.0.0.1 for the tests. It works from the seed file pmay-seed.json
// (users, phases, remarks, beneficiaries, visits) and keeps in memory what is added (tokens,
// visits, uploaded pictures, which go to a temporary folder).
package com.pelsato.pmay.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PmayApiServer {

    public static final int OK = 2000;
    public static final int UNAUTHORIZED = 4001;
    public static final int LOGIN_FAILED = 4002;
    public static final int INVALID_REQUEST = 4003;

    private static final String PREFIX = "/api/v1/";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    /** The visit fields a client may send, in the order of the visit JSON. */
    private static final List<String> VISIT_INPUT = Arrays.asList("surveyor_id", "beneficiary_id",
            "contact_no", "phase", "beneficiary_phase", "construction_stage", "geo_tag",
            "installment_status", "mode_of_construction", "construction_type", "date_of_visit",
            "date_of_next_visit", "remark", "other_remark", "latitude", "longitude", "created_by");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final File uploadDir;

    private final List<Map<String, String>> users;
    private final List<Map<String, String>> phases;
    private final List<Map<String, String>> remarks;
    private final List<Map<String, String>> beneficiaries;
    /** All visits, oldest first: the seed's, then the added ones. */
    private final List<Map<String, String>> visits;
    private final Map<String, Map<String, String>> tokens = new HashMap<String, Map<String, String>>();
    private final List<String> uploadedPartNames = new ArrayList<String>();
    private int lastVisitId;

    private PmayApiServer(Map<String, List<Map<String, String>>> seed) throws IOException {
        users = listOf(seed, "users");
        phases = listOf(seed, "phases");
        remarks = listOf(seed, "remarks");
        beneficiaries = listOf(seed, "beneficiaries");
        visits = listOf(seed, "visits");
        for (Map<String, String> visit : visits) {
            lastVisitId = Math.max(lastVisitId, Integer.parseInt(visit.get("id")));
            if (visit.get("surveyor_name") == null) {
                Map<String, String> user = find(users, "user_id", visit.get("surveyor_id"));
                visit.put("surveyor_name", user == null ? null : user.get("name"));
            }
        }
        uploadDir = File.createTempFile("pmay-uploads", "");
        if (!uploadDir.delete() || !uploadDir.mkdirs()) {
            throw new IOException("Cannot create " + uploadDir);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data. */
    public static PmayApiServer start() throws IOException {
        InputStream in = PmayApiServer.class.getResourceAsStream("/pmay-seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/pmay-seed.json"));
        }
        Map<String, List<Map<String, String>>> seed;
        Reader reader = new InputStreamReader(in, UTF8);
        try {
            Type type = new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType();
            seed = new Gson().fromJson(reader, type);
        } finally {
            reader.close();
        }
        PmayApiServer apiServer = new PmayApiServer(seed);
        apiServer.server.start();
        return apiServer;
    }

    /** The base URL for Retrofit, e.g. "http://127.0.0.1:40123/api/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** Stops the server and deletes the uploaded pictures. */
    public void stop() {
        server.stop(0);
        delete(uploadDir);
    }

    /** The visits of a beneficiary (by its id), oldest first, as the JSON of the visit list. */
    public synchronized List<Map<String, Object>> surveysOf(String beneficiaryId) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, String> visit : visits) {
            if (visit.get("beneficiary_id").equals(beneficiaryId)) {
                result.add(visitJson(visit));
            }
        }
        return result;
    }

    /** The part names of the stored uploaded pictures, in the order received. */
    public synchronized List<String> uploadedPartNames() {
        return new ArrayList<String>(uploadedPartNames);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (!path.startsWith(PREFIX)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(UTF8));
            return;
        }
        String route = path.substring(PREFIX.length());
        String[] segments = route.split("/");
        boolean post = method.equals("POST");
        boolean get = method.equals("GET");
        boolean known = (post && (route.equals("login") || route.equals("search")
                || route.equals("add_survey") || route.equals("add_survey_v2")))
                || (get && (route.equals("currentdate") || route.equals("logout")
                || route.equals("phase") || route.equals("remark")
                || (segments.length == 3 && segments[0].equals("beneficiary") && segments[2].equals("survey"))));
        if (!known) {
            send(exchange, 404, "text/plain", "Not found".getBytes(UTF8));
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        if (route.equals("login")) {
            login(exchange, formFields(body));
            return;
        }
        String token = tokenOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Map<String, String> user = token == null ? null : tokens.get(token);
        if (user == null) {
            answer(exchange, UNAUTHORIZED, "Unauthorized access", null);
        } else if (route.equals("currentdate")) {
            answer(exchange, OK, "Current date", now());
        } else if (route.equals("search")) {
            search(exchange, formFields(body));
        } else if (route.equals("logout")) {
            tokens.remove(token);
            answer(exchange, OK, "Logged Out successfully", null);
        } else if (route.equals("phase")) {
            answer(exchange, OK, "Phase list", singleton("phase", rows(phases, "id", "name")));
        } else if (route.equals("remark")) {
            answer(exchange, OK, "Remark list", singleton("remark", rows(remarks, "id", "remarks")));
        } else if (route.equals("add_survey")) {
            Type type = new TypeToken<Map<String, Object>>() { }.getType();
            Map<String, Object> json = gson.fromJson(new String(body, UTF8), type);
            Map<String, String> fields = new HashMap<String, String>();
            if (json != null) {
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    fields.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
            addSurvey(exchange, user, fields, new LinkedHashMap<String, Part>());
        } else if (route.equals("add_survey_v2")) {
            addSurveyV2(exchange, user, body);
        } else {
            String beneficiaryId = segments[1];
            answer(exchange, OK, "Survey list", singleton("survey", surveysOf(beneficiaryId)));
        }
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        String username = form.get("username") == null ? "" : form.get("username").trim();
        for (Map<String, String> user : users) {
            if (user.get("username").equalsIgnoreCase(username) && user.get("password").equals(form.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                Map<String, Object> body = new LinkedHashMap<String, Object>();
                body.put("api_token", token);
                for (String key : Arrays.asList("user_id", "role", "name", "location_type", "state_id", "location_id")) {
                    body.put(key, user.get(key));
                }
                answer(exchange, OK, "Login successfully", body);
                return;
            }
        }
        answer(exchange, LOGIN_FAILED, "Invalid username or password", null);
    }

    private void search(HttpExchange exchange, Map<String, String> form) throws IOException {
        String key = form.get("search_key");
        String value = form.get("search_value") == null ? "" : form.get("search_value").trim();
        if (!"aadhar_no".equals(key) && !"name".equals(key) && !"beneficiery_id".equals(key)) {
            answer(exchange, INVALID_REQUEST, "Invalid search key", null);
            return;
        }
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, String> b : beneficiaries) {
            String field = b.get(key) == null ? "" : b.get(key);
            boolean match = !value.isEmpty() && (key.equals("aadhar_no") ? field.equals(value)
                    : key.equals("name") ? field.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : field.equalsIgnoreCase(value));
            if (match) {
                Map<String, Object> json = new LinkedHashMap<String, Object>(b);
                json.put("is_previously_visited", surveysOf(b.get("id")).isEmpty() ? "0" : "1");
                found.add(json);
            }
        }
        answer(exchange, OK, found.isEmpty() ? "Record not found" : "Record found",
                singleton("beneficiary_details", found));
    }

    private void addSurveyV2(HttpExchange exchange, Map<String, String> user, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = null;
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            for (String param : type.split(";")) {
                param = param.trim();
                if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = unquote(param.substring("boundary=".length()));
                }
            }
        }
        if (boundary == null) {
            answer(exchange, INVALID_REQUEST, "Expected a multipart/form-data body", null);
            return;
        }
        Map<String, String> fields = new HashMap<String, String>();
        Map<String, Part> files = new LinkedHashMap<String, Part>();
        for (Part part : parseMultipart(body, boundary)) {
            if (part.fileName != null) {
                files.put(part.name, part);
            } else {
                fields.put(part.name, new String(part.data, UTF8));
            }
        }
        Part picture = files.get("img_survey_01");
        if (picture == null || picture.data.length == 0) {
            answer(exchange, INVALID_REQUEST, "Please upload a picture", null);
            return;
        }
        addSurvey(exchange, user, fields, files);
    }

    private void addSurvey(HttpExchange exchange, Map<String, String> user, Map<String, String> fields,
                           Map<String, Part> files) throws IOException {
        Map<String, String> beneficiary = find(beneficiaries, "id", fields.get("beneficiary_id"));
        if (beneficiary == null) {
            answer(exchange, INVALID_REQUEST, "Beneficiary not found", null);
            return;
        }
        Map<String, String> visit = new LinkedHashMap<String, String>();
        visit.put("id", String.valueOf(++lastVisitId));
        for (String key : VISIT_INPUT) {
            visit.put(key, fields.get(key));
        }
        for (String key : Arrays.asList("surveyor_id", "created_by")) {
            if (visit.get(key) == null || visit.get(key).trim().isEmpty()) {
                visit.put(key, user.get("user_id"));
            }
        }
        visit.put("visit_image", save(visit.get("id"), files.get("img_survey_01")));
        visit.put("certificate_image", save(visit.get("id"), files.get("img_survey_02")));
        visit.put("state_id", beneficiary.get("state_id"));
        visit.put("created_at", now());
        visit.put("surveyor_name", user.get("name"));
        visits.add(visit);
        answer(exchange, OK, "Survey added successfully", visitJson(visit));
    }

    /** Writes an uploaded file to uploadDir/visitId/ and answers its file name (null without one). */
    private String save(String visitId, Part part) throws IOException {
        if (part == null) {
            return null;
        }
        String name = new File(part.fileName.replace('\\', '/')).getName();
        if (name.isEmpty()) {
            name = part.name + ".jpg";
        }
        File dir = new File(uploadDir, visitId);
        dir.mkdirs();
        OutputStream out = new FileOutputStream(new File(dir, name));
        try {
            out.write(part.data);
        } finally {
            out.close();
        }
        uploadedPartNames.add(part.name);
        return name;
    }

    private Map<String, Object> visitJson(Map<String, String> visit) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("id", visit.get("id"));
        for (String key : VISIT_INPUT) {
            json.put(key, visit.get(key));
        }
        for (String key : Arrays.asList("visit_image", "certificate_image", "state_id", "created_at")) {
            json.put(key, visit.get(key));
        }
        json.put("updated_at", visit.get("created_at"));
        json.put("deleted_at", null);
        Map<String, String> phase = find(phases, "id", visit.get("phase"));
        json.put("phase_name", phase != null ? phase.get("name") : visit.get("phase"));
        json.put("surveyor_name", visit.get("surveyor_name"));
        Map<String, String> remark = find(remarks, "id", visit.get("remark"));
        json.put("remark_value", remark != null ? remark.get("remarks") : null);
        return json;
    }

    private void answer(HttpExchange exchange, int code, String message, Object body) throws IOException {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("response_code", code);
        json.put("message", message);
        json.put("body", body);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(UTF8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static final class Part {
        String name;
        String fileName;
        byte[] data;
    }

    /** Splits a multipart body at its boundary lines; each part's bytes are kept as they came. */
    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<Part>();
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(LATIN1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
            if (headersEnd < 0) {
                break;
            }
            int end = indexOf(body, nextDelimiter, headersEnd + 4);
            if (end < 0) {
                break;
            }
            Part part = new Part();
            for (String header : new String(body, start, headersEnd - start, UTF8).split("\r\n")) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    for (String param : header.split(";")) {
                        param = param.trim();
                        if (param.startsWith("name=")) {
                            part.name = unquote(param.substring(5));
                        } else if (param.startsWith("filename=")) {
                            part.fileName = unquote(param.substring(9));
                        }
                    }
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (part.name != null) {
                parts.add(part);
            }
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static Map<String, String> formFields(byte[] body) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : new String(body, UTF8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /** The token of an "Authorization: bearer <token>" header, else null. */
    private static String tokenOf(String authorization) {
        if (authorization == null || !authorization.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            return null;
        }
        return authorization.substring("bearer ".length()).trim();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> rows(List<Map<String, String>> source, String... keys) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, String> row : source) {
            Map<String, Object> json = new LinkedHashMap<String, Object>();
            for (String key : keys) {
                json.put(key, row.get(key));
            }
            result.add(json);
        }
        return result;
    }

    private static Map<String, Object> singleton(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put(key, value);
        return map;
    }

    private static List<Map<String, String>> listOf(Map<String, List<Map<String, String>>> seed, String key) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (seed != null && seed.get(key) != null) {
            for (Map<String, String> row : seed.get(key)) {
                list.add(new LinkedHashMap<String, String>(row));
            }
        }
        return list;
    }
}
