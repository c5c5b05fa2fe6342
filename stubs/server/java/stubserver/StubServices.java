// Replacement server for the app's backend, which is not to be had: the services (notes/api.md section 6), each answer computed from the data and the request.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubServices {

    /** The most spots a search answers with; the app warns when it gets this many. */
    static final int SEARCH_LIMIT = 50;

    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

    /** The <method> node of an answer: status and response. */
    static final class Reply {
        final boolean ok;
        final ObjectNode response;

        Reply(boolean ok, ObjectNode response) {
            this.ok = ok;
            this.response = response;
        }
    }

    private final StubData data;

    StubServices(StubData data) {
        this.data = data;
    }

    /**
     * @param service e.g. "ServiceAccount" (the path's file name without ".php")
     * @param base    "https://localhost:<port>", for picture URLs
     * @return the answer, or null for a service this server does not know
     */
    Reply call(String service, String method, StubRequest r, String base) {
        switch (service) {
            case "ServiceCountry":
            case "ServiceSearch":
            case "ServiceZone":
            case "ServiceSpot":
            case "ServiceUser":
                if (!publicAuth(r)) {
                    return wrongCredentials();
                }
                return publicCall(service + "." + method, r, base);
            case "ServiceAccount":
                StubData.User user = account(r);
                if (user == null) {
                    return wrongCredentials();
                }
                return accountCall(method, user, r, base);
            default:
                return null;
        }
    }

    /* authentication (notes/api.md section 2) */

    private boolean publicAuth(StubRequest r) {
        if (r.authUser == null) {
            return false;
        }
        return (r.authUser.equals(data.apiUsername) && hashMatches(r.authHash, data.apiPassword)) || account(r) != null;
    }

    private StubData.User account(StubRequest r) {
        if (r.authUser == null) {
            return null;
        }
        StubData.User user = data.user(r.authUser);
        return user != null && hashMatches(r.authHash, user.password) ? user : null;
    }

    /** The app sends a lower-case hex hash of the password: md5, sha1 or sha256 are accepted. */
    static boolean hashMatches(String hash, String password) {
        if (hash == null || password == null) {
            return false;
        }
        for (String algorithm : new String[] {"MD5", "SHA-1", "SHA-256"}) {
            if (hex(algorithm, password).equals(hash.trim())) {
                return true;
            }
        }
        return false;
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply wrongCredentials() {
        return failed("Wrong username or password");
    }

    /* public services */

    private Reply publicCall(String call, StubRequest r, String base) {
        switch (call) {
            case "ServiceCountry.getAllCountries": {
                List<ObjectNode> items = new ArrayList<>();
                for (StubData.Country c : data.countries) {
                    items.add(data.countryOverview(c));
                }
                return ok("countries", data.list(items));
            }
            case "ServiceCountry.getZones": {
                StubData.Country c = data.country(id(r.param("count_id")));
                return c == null ? failed("Unknown country") : ok("country", data.countryDetails(c));
            }
            case "ServiceCountry.getSpots": {
                StubData.Country c = data.country(id(r.param("count_id")));
                if (c == null) {
                    return failed("Unknown country");
                }
                List<StubData.Spot> res = new ArrayList<>();
                for (StubData.Spot s : data.spots.values()) {
                    if (s.country == c) {
                        res.add(s);
                    }
                }
                return ok("tab_spot", data.spotList(byName(res)));
            }
            case "ServiceZone.getSpots": {
                StubData.Zone z = data.zones.get(id(r.param("zone_id")));
                if (z == null) {
                    return failed("Unknown zone");
                }
                List<StubData.Spot> res = new ArrayList<>();
                for (StubData.Spot s : data.spots.values()) {
                    if (data.inZone(s, z)) {
                        res.add(s);
                    }
                }
                return ok("tab_spot", data.spotList(byName(res)));
            }
            case "ServiceSpot.getSpot": {
                StubData.Spot s = data.spots.get(id(r.param("spot_id")));
                return s == null ? failed("Unknown spot") : ok("spot", data.spotDetails(s, base));
            }
            case "ServiceSearch.searchByName": {
                String text = StubData.fold(r.param("search"));
                if (text.isEmpty()) {
                    return failed("Please enter a spot name");
                }
                List<StubData.Spot> res = new ArrayList<>();
                for (StubData.Spot s : data.spots.values()) {
                    if (StubData.fold(s.name).contains(text)) {
                        res.add(s);
                    }
                }
                res = byName(res);
                return new Reply(true, data.spotList(res.subList(0, Math.min(res.size(), SEARCH_LIMIT))));
            }
            case "ServiceSearch.searchByGPS": {
                final double[] box = StubData.bbox(r.param("bbox"));
                if (box == null) {
                    return failed("Invalid bounding box");
                }
                List<StubData.Spot> res = new ArrayList<>();
                for (StubData.Spot s : data.spots.values()) {
                    if (s.lat != null && s.lng != null && StubData.contains(box, s.lat, s.lng)) {
                        res.add(s);
                    }
                }
                // nearest to the middle of the box first
                Collections.sort(res, new Comparator<StubData.Spot>() {
                    @Override
                    public int compare(StubData.Spot a, StubData.Spot b) {
                        return Double.compare(distance(a, box), distance(b, box));
                    }
                });
                return new Reply(true, data.spotList(res.subList(0, Math.min(res.size(), SEARCH_LIMIT))));
            }
            case "ServiceUser.registerUser":
                return registerUser(r);
            default:
                return failed("Unknown method: " + call);
        }
    }

    private static double distance(StubData.Spot s, double[] box) {
        double dLat = s.lat - (box[1] + box[3]) / 2, dLng = s.lng - (box[0] + box[2]) / 2;
        return dLat * dLat + dLng * dLng;
    }

    private static List<StubData.Spot> byName(List<StubData.Spot> spots) {
        Collections.sort(spots, new Comparator<StubData.Spot>() {
            @Override
            public int compare(StubData.Spot a, StubData.Spot b) {
                return StubData.fold(a.name).compareTo(StubData.fold(b.name));
            }
        });
        return spots;
    }

    private Reply registerUser(StubRequest r) {
        String email = r.field("email"), username = r.field("username"), password = r.field("password");
        if (email.isEmpty() || username.isEmpty() || password.isEmpty()) {
            return failed("Please give an e-mail address, a user name and a password");
        }
        // a login may be either of the two, so neither may match any user's name or e-mail
        if (data.user(username) != null) {
            return failed("The user name " + username + " is already taken");
        }
        if (data.user(email) != null) {
            return failed("The e-mail address " + email + " is already registered");
        }
        StubData.User user = new StubData.User();
        user.username = username;
        user.email = email;
        user.password = password;
        data.users.add(user);
        return ok("message", "Your account " + username + " has been created");
    }

    /* account services */

    private Reply accountCall(String method, StubData.User user, StubRequest r, String base) {
        switch (method) {
            case "login":
                return ok("user", data.user(user, base));
            case "addFavouriteSpot": {
                StubData.Spot s = data.spots.get(id(r.param("spot_id")));
                if (s == null) {
                    return failed("Unknown spot");
                }
                user.favourites.add(s.id);
                return ok("message", s.name + " has been added to your favourites");
            }
            case "removeFavouriteSpot": {
                StubData.Spot s = data.spots.get(id(r.param("spot_id")));
                if (s == null) {
                    return failed("Unknown spot");
                }
                if (!user.favourites.remove(s.id)) {
                    return failed(s.name + " is not among your favourites");
                }
                return ok("message", s.name + " has been removed from your favourites");
            }
            case "getUserSpots":
                switch (r.param("type")) {
                    case "1":
                        return ok("tab_spot", data.spotList(data.visited(user)));
                    case "2":
                        return ok("tab_spot", data.spotList(data.favourites(user)));
                    default:
                        return failed("Unknown type of spots: " + r.param("type"));
                }
            case "editProfile":
                // the app changes the password through editProfile, with a password part only
                if (!r.params.containsKey("password")) {
                    return editProfile(user, r, base);
                }
            case "changePassword": {
                String password = r.param("password");
                if (password.isEmpty()) {
                    return failed("Please give a new password");
                }
                user.password = password;
                Reply reply = ok("profile", data.profile(user, base));
                reply.response.put("message", "Your password has been changed");
                return reply;
            }
            case "addSpot":
                return addSpot(r);
            case "addLog":
                return saveLog(user, new StubData.Log(), r, base);
            case "editLog": {
                StubData.Log log = data.logs.get(id(r.param("lbk_id")));
                if (log == null || !log.username.equals(user.username)) {
                    return failed("Unknown log");
                }
                return saveLog(user, log, r, base);
            }
            case "deleteLog": {
                StubData.Log log = data.logs.get(id(r.param("lbk_id")));
                if (log == null || !log.username.equals(user.username)) {
                    return failed("Unknown log");
                }
                data.logs.remove(log.id);
                return ok("message", "The log " + log.title + " has been deleted");
            }
            case "getUserLogs":
                return ok("logbook", data.logList(data.logsOf(user.username), base));
            case "getUserTrips":
                return ok("trips", data.tripList(data.tripsOf(user.username), base));
            case "addTrip":
                return saveTrip(user, new StubData.Trip(), r, base);
            case "editTrip": {
                StubData.Trip trip = data.trips.get(id(r.param("trip_id")));
                if (trip == null || !trip.username.equals(user.username)) {
                    return failed("Unknown trip");
                }
                return saveTrip(user, trip, r, base);
            }
            case "deleteTrip": {
                StubData.Trip trip = data.trips.get(id(r.param("trip_id")));
                if (trip == null || !trip.username.equals(user.username)) {
                    return failed("Unknown trip");
                }
                data.trips.remove(trip.id);
                for (StubData.Log log : data.logs.values()) {
                    if (log.tripId != null && log.tripId == trip.id) {
                        log.tripId = null;
                    }
                }
                return ok("message", "The trip " + trip.title + " has been deleted");
            }
            case "addLogPhoto": {
                StubData.Log log = data.logs.get(id(r.param("lbk_id")));
                if (log == null || !log.username.equals(user.username)) {
                    return failed("Unknown log");
                }
                Integer picture = storePicture(r.files.get("photo"));
                if (picture == null) {
                    return failed("No picture received");
                }
                log.pictures.add(picture);
                return ok("log", data.log(log, base));
            }
            case "addSpotPhoto": {
                StubData.Spot s = data.spots.get(id(r.param("spot_id")));
                if (s == null) {
                    return failed("Unknown spot");
                }
                Integer picture = storePicture(r.files.get("photo"));
                if (picture == null) {
                    return failed("No picture received");
                }
                s.pictures.add(picture);
                return ok("message", "Thank you for your picture of " + s.name);
            }
            default:
                return failed("Unknown method: " + method);
        }
    }

    private Reply editProfile(StubData.User user, StubRequest r, String base) {
        Map<String, String> p = r.params;
        for (String option : new String[] {"cb_country", "cb_gender"}) {
            String v = r.param(option);
            if (!v.isEmpty() && data.item(option, v) == null) {
                return failed("Unknown value \"" + v + "\" for " + option);
            }
        }
        if (!r.param("birthDate").isEmpty() && !parses(DATE, r.param("birthDate"))) {
            return failed("Invalid birth date: " + r.param("birthDate"));
        }
        if (p.containsKey("firstname")) {
            user.firstName = r.param("firstname");
        }
        if (p.containsKey("lastname")) {
            user.lastName = r.param("lastname");
        }
        if (p.containsKey("city")) {
            user.city = r.param("city");
        }
        if (p.containsKey("cb_country")) {
            user.countryId = r.param("cb_country");
        }
        if (p.containsKey("cb_gender")) {
            user.genderId = r.param("cb_gender");
        }
        if (p.containsKey("birthDate")) {
            user.birthDate = r.param("birthDate");
        }
        Integer avatar = storePicture(r.files.get("avatar"));
        if (avatar != null) {
            user.avatar = avatar;
        }
        return ok("profile", data.profile(user, base));
    }

    private Reply addSpot(StubRequest r) {
        String name = r.param("spot_name");
        if (name.isEmpty()) {
            return failed("Please give the spot a name");
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(r.param("spot_lat"));
            lng = Double.parseDouble(r.param("spot_lng"));
        } catch (NumberFormatException e) {
            return failed("The spot's position is missing");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return failed("The spot's position is invalid");
        }
        Map<String, String> values = values(r, StubData.SPOT_OPTION_KEYS, StubData.SPOT_LIST_KEYS, StubData.SPOT_TEXT_KEYS);
        String error = data.checkValues(values, StubData.SPOT_OPTION_KEYS, StubData.SPOT_LIST_KEYS);
        if (error != null) {
            return failed(error);
        }
        StubData.Spot spot = new StubData.Spot();
        spot.id = nextId(data.spots.keySet());
        spot.name = name;
        spot.lat = lat;
        spot.lng = lng;
        spot.data.putAll(values);
        // the country named by the geo path (the app sends a country's, or /spot/UNKNOWN/UNKNOWN),
        // else the one whose box holds the point; then the smallest zone of it holding the point
        String geoPath = r.param("spot_geopath");
        for (StubData.Country c : data.countries) {
            if (!geoPath.isEmpty() && (geoPath + "/").startsWith(c.geoPath)) {
                spot.country = c;
            }
        }
        for (StubData.Country c : data.countries) {
            if (spot.country == null && StubData.contains(StubData.bbox(c.bbox), lat, lng)) {
                spot.country = c;
            }
        }
        if (spot.country != null) {
            spot.zone = innermostZone(spot.country.zones, lat, lng);
        }
        String parentPath = spot.zone != null ? spot.zone.geoPath
                : spot.country != null ? spot.country.geoPath : "/spot/unknown/";
        spot.geoPath = parentPath + StubData.slug(name) + "/";
        data.spots.put(spot.id, spot);
        return ok("message", "Thank you! " + name + " has been added to the atlas");
    }

    private StubData.Zone innermostZone(List<StubData.Zone> zones, double lat, double lng) {
        for (StubData.Zone z : zones) {
            if (StubData.contains(StubData.bbox(z.bbox), lat, lng)) {
                StubData.Zone inner = innermostZone(z.zones, lat, lng);
                return inner != null ? inner : z;
            }
        }
        return null;
    }

    /** addLog and editLog: every field is taken from the request. */
    private Reply saveLog(StubData.User user, StubData.Log log, StubRequest r, String base) {
        StubData.Spot spot = data.spots.get(id(r.param("spot_id")));
        if (spot == null) {
            return failed("Please choose the spot of the session");
        }
        Long tripId = null;
        if (!r.param("trip_id").isEmpty()) {
            StubData.Trip trip = data.trips.get(id(r.param("trip_id")));
            if (trip == null || !trip.username.equals(user.username)) {
                return failed("Unknown trip");
            }
            tripId = trip.id;
        }
        String time = r.param("lbk_time").isEmpty() ? "00:00:00" : r.param("lbk_time");
        if (!parses(DATE, r.param("lbk_date")) || !parses(TIME, time)) {
            return failed("Invalid date of the session: " + r.param("lbk_date") + " " + r.param("lbk_time"));
        }
        Map<String, String> values = values(r, StubData.LOG_OPTION_KEYS, StubData.LOG_LIST_KEYS, StubData.LOG_TEXT_KEYS);
        String error = data.checkValues(values, StubData.LOG_OPTION_KEYS, StubData.LOG_LIST_KEYS);
        if (error != null) {
            return failed(error);
        }
        if (log.id == 0) {
            log.id = nextId(data.logs.keySet());
            log.username = user.username;
            data.logs.put(log.id, log);
        }
        log.spotId = spot.id;
        log.tripId = tripId;
        log.title = r.param("lbk_title");
        log.fullText = r.param("lbk_fulltext");
        log.date = r.param("lbk_date") + " " + time;
        log.data.clear();
        log.data.putAll(values);
        return ok("log", data.log(log, base));
    }

    /** addTrip and editTrip. */
    private Reply saveTrip(StubData.User user, StubData.Trip trip, StubRequest r, String base) {
        String start = r.param("trip_date_start"), end = r.param("trip_date_end");
        if ((!start.isEmpty() && !parses(DATE_TIME, start)) || (!end.isEmpty() && !parses(DATE_TIME, end))) {
            return failed("Invalid dates of the trip: " + start + " - " + end);
        }
        if (trip.id == 0) {
            trip.id = nextId(data.trips.keySet());
            trip.username = user.username;
            data.trips.put(trip.id, trip);
        }
        trip.title = r.param("trip_title");
        trip.fullText = r.param("trip_fulltext");
        trip.start = start;
        trip.end = end;
        return ok("trip", data.trip(trip, true, base));
    }

    private static Map<String, String> values(StubRequest r, String[]... keyGroups) {
        Map<String, String> values = new HashMap<>();
        for (String[] keys : keyGroups) {
            for (String key : keys) {
                values.put(key, r.param(key));
            }
        }
        return values;
    }

    private Integer storePicture(StubRequest.Upload upload) {
        if (upload == null || upload.bytes.length == 0) {
            return null;
        }
        data.pictures.add(new StubData.Picture(upload.bytes, upload.contentType));
        return data.pictures.size();
    }

    /* helpers */

    private static long nextId(Iterable<Long> ids) {
        long max = 0;
        for (long id : ids) {
            max = Math.max(max, id);
        }
        return max + 1;
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean parses(DateTimeFormatter format, String text) {
        try {
            format.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private Reply ok(String key, JsonNode value) {
        ObjectNode response = data.mapper.createObjectNode();
        response.set(key, value);
        return new Reply(true, response);
    }

    private Reply ok(String key, String message) {
        ObjectNode response = data.mapper.createObjectNode();
        response.put(key, message);
        return new Reply(true, response);
    }

    private Reply failed(String message) {
        ObjectNode response = data.mapper.createObjectNode();
        response.put("message", message);
        return new Reply(false, response);
    }
}
