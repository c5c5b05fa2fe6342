// Replacement server for the app's backend, which is not to be had: its data (countries, zones, spots, option lists, users, logs, trips, pictures), loaded from files and kept in memory.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Everything the server knows. Not thread safe: the server calls it under one lock.
 * Option values of spots and logs are kept the way the app sends them: an option id, ids joined by
 * commas, or text; the replies turn ids into {"id","label"} items from the option lists.
 */
final class StubData {

    static final String[] SPOT_OPTION_KEYS = {"spot_rate", "spot_experience_required", "spot_frequency",
            "spot_distance", "spot_access_time", "spot_access_easyness", "spot_access_special", "spot_access_type",
            "spot_bottom", "spot_starts_working", "spot_holds_up_to", "spot_wave_length_normal",
            "spot_wave_length_best", "spot_tide_position", "spot_crowd", "spot_crowd_we", "spot_wave_type",
            "spot_wave_dir"};
    static final String[] SPOT_LIST_KEYS = {"spot_wave_power", "spot_swell_dir", "spot_wind_dir", "spot_dangers"};
    static final String[] SPOT_TEXT_KEYS = {"spot_alias", "spot_access_desc", "spot_desc", "spot_view", "spot_think"};
    static final String[] LOG_OPTION_KEYS = {"lbk_wsrate", "lbk_wswind_direction", "lbk_wswind", "lbk_wswave_height"};
    static final String[] LOG_LIST_KEYS = {"lbk_wswave_quality", "lbk_wswave_shape"};
    static final String[] LOG_TEXT_KEYS = {"lbk_wswave_nb", "lbk_wssession_length", "lbk_wsboard", "lbk_wsfins",
            "lbk_wsweather"};

    static final class Country {
        long id;
        String name, iso2, iso3, iso3Ext, geoPath, bbox;
        final List<Zone> zones = new ArrayList<>();
    }

    static final class Zone {
        long id;
        String name, geoPath, bbox;
        Country country;
        Zone parent;
        final List<Zone> zones = new ArrayList<>();
    }

    static final class Spot {
        long id;
        String name, geoPath;
        Double lat, lng;
        Country country;
        Zone zone;
        final Map<String, String> data = new HashMap<>();
        final List<Integer> pictures = new ArrayList<>();
    }

    static final class User {
        String username, password, email;
        String firstName = "", lastName = "", city = "", birthDate = "", genderId = "", countryId = "";
        Integer avatar;
        final LinkedHashSet<Long> favourites = new LinkedHashSet<>();
    }

    static final class Trip {
        long id;
        String username, title = "", fullText = "", start = "", end = "";
    }

    static final class Log {
        long id;
        String username, title = "", fullText = "", date = "";
        long spotId;
        Long tripId;
        final Map<String, String> data = new HashMap<>();
        final List<Integer> pictures = new ArrayList<>();
    }

    static final class Picture {
        final byte[] bytes;
        final String contentType;

        Picture(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final ObjectMapper mapper = new ObjectMapper();
    String apiUsername, apiPassword;
    /** option list id ("what") to its items, id to label, in the file's order */
    final Map<String, LinkedHashMap<Long, String>> options = new HashMap<>();
    final List<Country> countries = new ArrayList<>();
    final Map<Long, Zone> zones = new HashMap<>();
    final Map<Long, Spot> spots = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<Long, Trip> trips = new LinkedHashMap<>();
    final Map<Long, Log> logs = new LinkedHashMap<>();
    final List<Picture> pictures = new ArrayList<>();

    /**
     * Reads the app's configuration (API credentials, option lists) and the server's data file.
     */
    static StubData load(File dataFile, File configFile) throws IOException {
        StubData d = new StubData();
        JsonNode config = d.mapper.readTree(configFile);
        JsonNode server = config.path("config").path("server");
        d.apiUsername = server.path("api_username").asText();
        d.apiPassword = server.path("api_password").asText();
        for (JsonNode option : config.path("option_lists")) {
            LinkedHashMap<Long, String> items = new LinkedHashMap<>();
            for (JsonNode item : option.path("values")) {
                items.put(item.path("id").asLong(), item.path("label").asText());
            }
            d.options.put(option.path("what").asText(), items);
        }

        JsonNode data = d.mapper.readTree(dataFile);
        for (JsonNode c : data.path("countries")) {
            Country country = new Country();
            country.id = c.path("id").asLong();
            country.name = c.path("name").asText();
            country.iso2 = c.path("iso2").asText();
            country.iso3 = c.path("iso3").asText();
            country.iso3Ext = c.path("iso3_ext").asText(country.iso3);
            country.geoPath = c.path("geopath").asText();
            country.bbox = c.path("bbox").asText();
            d.countries.add(country);
            d.loadZones(c.path("zones"), country, null, country.zones, country.geoPath);
        }
        for (JsonNode s : data.path("spots")) {
            Spot spot = new Spot();
            spot.id = s.path("id").asLong();
            spot.name = s.path("name").asText();
            spot.lat = s.has("lat") ? s.path("lat").asDouble() : null;
            spot.lng = s.has("lng") ? s.path("lng").asDouble() : null;
            if (s.has("zone")) {
                spot.zone = d.zones.get(s.path("zone").asLong());
                spot.country = spot.zone.country;
            } else {
                spot.country = d.country(s.path("country").asLong());
            }
            spot.geoPath = (spot.zone != null ? spot.zone.geoPath : spot.country.geoPath) + slug(spot.name) + "/";
            d.readValues(s.path("data"), spot.data);
            d.spots.put(spot.id, spot);
        }
        for (JsonNode u : data.path("users")) {
            User user = new User();
            user.username = u.path("username").asText();
            user.password = u.path("password").asText();
            user.email = u.path("email").asText();
            user.firstName = u.path("firstname").asText();
            user.lastName = u.path("lastname").asText();
            user.city = u.path("city").asText();
            user.birthDate = u.path("birthDate").asText();
            user.genderId = u.path("cb_gender").asText();
            user.countryId = u.path("cb_country").asText();
            for (JsonNode f : u.path("favourites")) {
                user.favourites.add(f.asLong());
            }
            d.users.add(user);
        }
        for (JsonNode t : data.path("trips")) {
            Trip trip = new Trip();
            trip.id = t.path("id").asLong();
            trip.username = t.path("username").asText();
            trip.title = t.path("title").asText();
            trip.fullText = t.path("fulltext").asText();
            trip.start = t.path("start").asText();
            trip.end = t.path("end").asText();
            d.trips.put(trip.id, trip);
        }
        for (JsonNode l : data.path("logs")) {
            Log log = new Log();
            log.id = l.path("id").asLong();
            log.username = l.path("username").asText();
            log.spotId = l.path("spot").asLong();
            log.tripId = l.hasNonNull("trip") ? l.path("trip").asLong() : null;
            log.title = l.path("title").asText();
            log.fullText = l.path("fulltext").asText();
            log.date = l.path("date").asText();
            d.readValues(l.path("data"), log.data);
            d.logs.put(log.id, log);
        }
        return d;
    }

    private void loadZones(JsonNode list, Country country, Zone parent, List<Zone> into, String parentPath) {
        for (JsonNode z : list) {
            Zone zone = new Zone();
            zone.id = z.path("id").asLong();
            zone.name = z.path("name").asText();
            zone.geoPath = parentPath + slug(zone.name) + "/";
            zone.bbox = z.path("bbox").asText();
            zone.country = country;
            zone.parent = parent;
            into.add(zone);
            zones.put(zone.id, zone);
            loadZones(z.path("zones"), country, zone, zone.zones, zone.geoPath);
        }
    }

    /** Option values in the data file: a number (one id), an array (ids) or a text. */
    private void readValues(JsonNode node, Map<String, String> into) {
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().isArray()) {
                StringBuilder ids = new StringBuilder();
                for (JsonNode id : e.getValue()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(id.asLong());
                }
                into.put(e.getKey(), ids.toString());
            } else {
                into.put(e.getKey(), e.getValue().asText());
            }
        }
    }

    /* look-ups */

    Country country(long id) {
        for (Country c : countries) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    User user(String login) {
        for (User u : users) {
            if (u.username.equalsIgnoreCase(login) || u.email.equalsIgnoreCase(login)) {
                return u;
            }
        }
        return null;
    }

    boolean inZone(Spot spot, Zone zone) {
        for (Zone z = spot.zone; z != null; z = z.parent) {
            if (z == zone) {
                return true;
            }
        }
        return false;
    }

    int spotCount(Country country) {
        int n = 0;
        for (Spot s : spots.values()) {
            n += s.country == country ? 1 : 0;
        }
        return n;
    }

    int spotCount(Zone zone) {
        int n = 0;
        for (Spot s : spots.values()) {
            n += inZone(s, zone) ? 1 : 0;
        }
        return n;
    }

    List<Log> logsOf(String username) {
        List<Log> res = new ArrayList<>();
        for (Log l : logs.values()) {
            if (l.username.equals(username)) {
                res.add(l);
            }
        }
        // newest first; the dates are "yyyy-MM-dd HH:mm:ss" texts, which sort as dates
        Collections.sort(res, new Comparator<Log>() {
            @Override
            public int compare(Log a, Log b) {
                return b.date.compareTo(a.date);
            }
        });
        return res;
    }

    List<Trip> tripsOf(String username) {
        List<Trip> res = new ArrayList<>();
        for (Trip t : trips.values()) {
            if (t.username.equals(username)) {
                res.add(t);
            }
        }
        return res;
    }

    /**
     * Checks that every option value names an item of its option list ("" = unset).
     *
     * @return an error message, or null when all values are known
     */
    String checkValues(Map<String, String> values, String[] optionKeys, String[] listKeys) {
        for (String key : optionKeys) {
            String v = values.get(key);
            if (v != null && !v.isEmpty() && item(key, v) == null) {
                return "Unknown value \"" + v + "\" for " + key;
            }
        }
        for (String key : listKeys) {
            String v = values.get(key);
            if (v != null && !v.isEmpty()) {
                for (String id : v.split(",")) {
                    if (item(key, id.trim()) == null) {
                        return "Unknown value \"" + id + "\" for " + key;
                    }
                }
            }
        }
        return null;
    }

    /** The label of an option item, or null if the list or the id is unknown. */
    String item(String option, String id) {
        LinkedHashMap<Long, String> items = options.get(option);
        if (items == null) {
            return null;
        }
        try {
            return items.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The position of the chosen item in its list scaled to 0..1 (last item = 1), 0 when unset. */
    double rateBase1(String option, String id) {
        if (id == null || item(option, id) == null) {
            return 0d;
        }
        List<Long> ids = new ArrayList<>(options.get(option).keySet());
        return (ids.indexOf(Long.parseLong(id.trim())) + 1) / (double) ids.size();
    }

    /* JSON renderings, as the app's model classes read them (notes/api.md section 5) */

    ObjectNode list(List<? extends JsonNode> items) {
        ObjectNode node = mapper.createObjectNode();
        ArrayNode array = node.putArray("item");
        array.addAll(items);
        return node;
    }

    ObjectNode countryOverview(Country c) {
        ObjectNode n = mapper.createObjectNode();
        n.put("count_id", c.id);
        n.put("count_name", c.name);
        n.put("count_isocode_2", c.iso2);
        n.put("count_isocode_3", c.iso3);
        n.put("count_isocode_3_ext", c.iso3Ext);
        n.put("count_geopath", c.geoPath);
        n.put("count_spot", spotCount(c));
        n.put("bbox", c.bbox);
        return n;
    }

    ObjectNode countryDetails(Country c) {
        ObjectNode n = countryOverview(c);
        n.set("tab_zone", zoneList(c.zones));
        return n;
    }

    private ObjectNode zoneList(List<Zone> list) {
        List<ObjectNode> items = new ArrayList<>();
        for (Zone z : list) {
            ObjectNode n = mapper.createObjectNode();
            n.put("zone_id", z.id);
            n.put("zone_name", z.name);
            n.put("zone_geopath", z.geoPath);
            n.put("count_spot", spotCount(z));
            n.put("bbox", z.bbox);
            n.set("tab_zone", zoneList(z.zones));
            items.add(n);
        }
        return list(items);
    }

    ObjectNode spotOverview(Spot s) {
        ObjectNode n = mapper.createObjectNode();
        n.put("spot_id", s.id);
        n.put("spot_name", s.name);
        n.put("spot_geopath", s.geoPath);
        if (s.lat != null && s.lng != null) {
            n.put("spot_lat", s.lat.doubleValue());
            n.put("spot_lng", s.lng.doubleValue());
        }
        return n;
    }

    ObjectNode spotList(List<Spot> list) {
        List<ObjectNode> items = new ArrayList<>();
        for (Spot s : list) {
            items.add(spotOverview(s));
        }
        return list(items);
    }

    ObjectNode spotDetails(Spot s, String base) {
        ObjectNode n = spotOverview(s);
        n.put("spot_rate_base1", rateBase1("spot_rate", s.data.get("spot_rate")));
        n.set("spot_files", mediaList(s.pictures, base));
        putValues(n, s.data, SPOT_OPTION_KEYS, SPOT_LIST_KEYS, SPOT_TEXT_KEYS);
        return n;
    }

    private void putValues(ObjectNode n, Map<String, String> values, String[] optionKeys, String[] listKeys,
                           String[] textKeys) {
        for (String key : optionKeys) {
            n.set(key, optionItem(key, values.get(key)));
        }
        for (String key : listKeys) {
            List<ObjectNode> items = new ArrayList<>();
            String v = values.get(key);
            if (v != null && !v.isEmpty()) {
                for (String id : v.split(",")) {
                    ObjectNode item = optionItem(key, id);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
            n.set(key, list(items));
        }
        for (String key : textKeys) {
            String v = values.get(key);
            n.put(key, v == null ? "" : v);
        }
    }

    /** {"id","label"} of the chosen item, or null when unset (or, for a profile, unknown). */
    ObjectNode optionItem(String option, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        String label = item(option, id);
        if (label == null) {
            return null;
        }
        ObjectNode n = mapper.createObjectNode();
        n.put("id", Long.parseLong(id.trim()));
        n.put("label", label);
        return n;
    }

    ObjectNode mediaList(List<Integer> ids, String base) {
        List<ObjectNode> items = new ArrayList<>();
        for (Integer id : ids) {
            ObjectNode n = mapper.createObjectNode();
            n.put("url", pictureUrl(id, base));
            n.put("thumb_url", pictureUrl(id, base));
            items.add(n);
        }
        return list(items);
    }

    static String pictureUrl(int id, String base) {
        return base + "/media/" + id + ".jpg";
    }

    ObjectNode log(Log l, String base) {
        ObjectNode n = mapper.createObjectNode();
        n.put("lbk_id", l.id);
        n.put("username", l.username);
        n.put("lbk_title", l.title);
        n.put("lbk_fulltext", l.fullText);
        n.put("lbk_rate_base1", rateBase1("lbk_wsrate", l.data.get("lbk_wsrate")));
        n.put("lbk_date", l.date);
        putValues(n, l.data, LOG_OPTION_KEYS, LOG_LIST_KEYS, LOG_TEXT_KEYS);
        Spot spot = spots.get(l.spotId);
        n.set("spot", spot == null ? null : spotOverview(spot));
        Trip trip = l.tripId == null ? null : trips.get(l.tripId);
        n.set("trip", trip == null ? null : trip(trip, false, base));
        n.set("lbk_files", mediaList(l.pictures, base));
        return n;
    }

    ObjectNode logList(List<Log> list, String base) {
        List<ObjectNode> items = new ArrayList<>();
        for (Log l : list) {
            items.add(log(l, base));
        }
        return list(items);
    }

    ObjectNode trip(Trip t, boolean withLogs, String base) {
        ObjectNode n = mapper.createObjectNode();
        n.put("trip_id", t.id);
        n.put("username", t.username);
        n.put("trip_title", t.title);
        n.put("trip_fulltext", t.fullText);
        n.put("trip_date_start", t.start);
        n.put("trip_date_end", t.end);
        if (withLogs) {
            List<Log> tripLogs = new ArrayList<>();
            for (Log l : logsOf(t.username)) {
                if (l.tripId != null && l.tripId == t.id) {
                    tripLogs.add(l);
                }
            }
            n.set("logs", logList(tripLogs, base));
        }
        return n;
    }

    ObjectNode tripList(List<Trip> list, String base) {
        List<ObjectNode> items = new ArrayList<>();
        for (Trip t : list) {
            items.add(trip(t, true, base));
        }
        return list(items);
    }

    ObjectNode profile(User u, String base) {
        ObjectNode n = mapper.createObjectNode();
        n.put("username", u.username);
        n.put("email", u.email);
        n.put("firstname", u.firstName);
        n.put("lastname", u.lastName);
        n.put("city", u.city);
        n.put("birthDate", u.birthDate);
        n.set("cb_country", optionItem("cb_country", u.countryId));
        n.set("cb_gender", optionItem("cb_gender", u.genderId));
        if (u.avatar != null) {
            n.put("avatar", pictureUrl(u.avatar, base));
        } else {
            n.putNull("avatar");
        }
        return n;
    }

    ObjectNode user(User u, String base) {
        ObjectNode n = mapper.createObjectNode();
        n.set("profile", profile(u, base));
        n.set("logbook", logList(logsOf(u.username), base));
        n.set("trips", tripList(tripsOf(u.username), base));
        n.set("favourites", spotList(favourites(u)));
        return n;
    }

    List<Spot> favourites(User u) {
        List<Spot> res = new ArrayList<>();
        for (Long id : u.favourites) {
            if (spots.containsKey(id)) {
                res.add(spots.get(id));
            }
        }
        return res;
    }

    /** Spots that have a log by the user, each once, newest log first. */
    List<Spot> visited(User u) {
        LinkedHashSet<Spot> res = new LinkedHashSet<>();
        for (Log l : logsOf(u.username)) {
            if (spots.containsKey(l.spotId)) {
                res.add(spots.get(l.spotId));
            }
        }
        return new ArrayList<>(res);
    }

    /* text helpers */

    /** Lower case without accents, for searches and paths. */
    static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }

    static String slug(String name) {
        return fold(name).replaceAll("[^a-z0-9]+", "-").replaceAll("^-+|-+$", "");
    }

    /**
     * "lng1,lat1,lng2,lat2" as {minLng, minLat, maxLng, maxLat}, whichever corners are given; null if
     * it is not four numbers.
     */
    static double[] bbox(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 4) {
            return null;
        }
        double[] v = new double[4];
        try {
            for (int i = 0; i < 4; i++) {
                v[i] = Double.parseDouble(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new double[] {Math.min(v[0], v[2]), Math.min(v[1], v[3]), Math.max(v[0], v[2]), Math.max(v[1], v[3])};
    }

    static boolean contains(double[] box, double lat, double lng) {
        return box != null && lng >= box[0] && lat >= box[1] && lng <= box[2] && lat <= box[3];
    }
}
