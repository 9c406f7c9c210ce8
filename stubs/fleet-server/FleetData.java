// Stand-in for the fleet SOAP web service (OuetelleService) that the app calls, written for this project.
// The service's methods, answered from data.xml; the parsed document is the state and changes stay in
// memory while the server runs. Each method returns the inner XML of its <methodResult> element.
import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class FleetData
{
    static class Fault extends Exception
    {
        Fault(String message)
        {
            super(message);
        }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Document doc;
    private final ZoneId zone;

    FleetData(File file) throws Exception
    {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        String tz = doc.getDocumentElement().getAttribute("timezone");
        zone = ZoneId.of(tz.isEmpty() ? "UTC" : tz);
    }

    // ---- authentication ----

    String login(String[] cred)
    {
        Element account = cred == null ? null : find(doc.getDocumentElement(), "account", "login", cred[0]);
        if (account == null)
            return "NotAuthenticated";
        if (!account.getAttribute("password").equals(cred[1]))
            return "AuthenticationFailed";
        if ("true".equals(account.getAttribute("blacklisted")))
            return "ClientBlacklisted";
        return "AuthenticationSuccess";
    }

    /** The account these credentials open, or null. */
    Element account(String[] cred)
    {
        return "AuthenticationSuccess".equals(login(cred)) ? find(doc.getDocumentElement(), "account", "login", cred[0]) : null;
    }

    // ---- methods ----

    String call(Element acc, String method, Map<String, String> p) throws Fault
    {
        switch (method)
        {
            case "logout":
                return "true";
            case "getTargetCollection":
                return targets(acc);
            case "getCustomerSettings":
                return customerSettings(acc);
            case "getLastTargetHistoryCollection":
                return lastPositions(acc);
            case "getMonitoringForTargetCollection":
                return monitorings(acc, target(acc, p.get("p_IDPSATarget")));
            case "updateMonitoring":
                return Boolean.toString(updateMonitoring(acc, p));
            case "activateMonitoring":
                return activateMonitoring(acc, p.get("p_IDTargetMonitoring"), p.get("p_ActivationStatus"));
            case "getZoneCollection":
                return zones(acc);
            case "addZone":
                return Boolean.toString(addZone(acc, p));
            case "deleteZone":
                return Boolean.toString(deleteZone(acc, p.get("p_IDminiZone")));
            case "getPosition":
                return position(p.get("p_PostalCode"), p.get("p_City"));
            case "getNotificationCollection":
                return notifications(acc);
            case "setNotificationRead":
            case "deleteNotification":
            {
                Element n = byId(acc, "notification", p.get("p_IDNotification"));
                if (n == null)
                    return "false";
                if (method.equals("setNotificationRead"))
                    n.setAttribute("read", "true");
                else
                    acc.removeChild(n);
                return "true";
            }
            case "getTargetActivityCollection":
                return trips(acc, target(acc, p.get("p_IDPSATarget")), p.get("p_StartLocalDate"), p.get("p_Duration"));
            case "getTargetHistoriesCollection":
                return histories(acc, target(acc, p.get("p_IDPSATarget")), p.get("p_StartIDTargetHistory"),
                        p.get("p_EndIDTargetHistory"));
            case "deleteTargetActivity":
                return Boolean.toString(deleteTrip(acc, p.get("p_IDPSATarget"), p.get("p_StartLocalDate")));
            default:
                throw new Fault("Unknown method: " + method);
        }
    }

    private String targets(Element acc)
    {
        StringBuilder sb = new StringBuilder();
        for (Element t : children(acc, "target"))
            sb.append("<Target>").append(field("IDPSATarget", t.getAttribute("id"))).append(field("Brand", t.getAttribute("brand")))
                    .append(field("Model", t.getAttribute("model"))).append(field("Registration", t.getAttribute("registration")))
                    .append(field("UserDesignation", t.getAttribute("designation"))).append(field("FrameNumber", t.getAttribute("frame")))
                    .append(field("HasTheftOption", flag(t, "theft"))).append(field("HasSpeedOption", flag(t, "speed")))
                    .append("</Target>");
        return sb.toString();
    }

    private String customerSettings(Element acc)
    {
        boolean speed = false, theft = false;
        for (Element t : children(acc, "target"))
        {
            speed |= Boolean.parseBoolean(flag(t, "speed"));
            theft |= Boolean.parseBoolean(flag(t, "theft"));
        }
        return field("Contact", acc.getAttribute("contact")) + field("HasSpeedOption", Boolean.toString(speed))
                + field("HasTheftOption", Boolean.toString(theft));
    }

    /** One entry per target, in target order: its latest history point; no point yet gives 0/0 and no address. */
    private String lastPositions(Element acc)
    {
        StringBuilder sb = new StringBuilder();
        for (Element t : children(acc, "target"))
        {
            List<Element> points = points(acc, t.getAttribute("id"), Long.MIN_VALUE, Long.MAX_VALUE);
            if (points.isEmpty())
                sb.append("<TargetHistory>").append(field("IDPSATarget", t.getAttribute("id"))).append(field("Address", null))
                        .append(field("GpsTime", null)).append(field("Latitude", "0")).append(field("LocalGpsTime", null))
                        .append(field("Longitude", "0")).append(field("Status", "false")).append(field("StatusComputed", null))
                        .append("</TargetHistory>");
            else
                sb.append(point(points.stream().max(Comparator.comparing(e -> e.getAttribute("time"))).get()));
        }
        return sb.toString();
    }

    private String monitorings(Element acc, Element target)
    {
        StringBuilder sb = new StringBuilder();
        for (Element m : children(acc, "monitoring"))
        {
            if (!m.getAttribute("target").equals(target.getAttribute("id")))
                continue;
            Element z = byId(acc, "zone", m.getAttribute("zone"));
            sb.append("<TargetMonitoring>").append(field("IDPSATarget", m.getAttribute("target")))
                    .append(field("IDTargetMonitoring", m.getAttribute("id"))).append(field("IDTargetMonitoringType", m.getAttribute("type")))
                    .append(field("IDZone", m.getAttribute("zone"))).append(field("IDContact_SMS1", m.getAttribute("sms1")))
                    .append(field("IDContact_SMS2", m.getAttribute("sms2"))).append(field("IDContact_Email1", m.getAttribute("email1")))
                    .append(field("IDContact_Email2", m.getAttribute("email2")))
                    .append(field("ZoneDesignation", z == null ? null : z.getAttribute("designation")))
                    .append(field("UtcEnabled", m.getAttribute("enabled"))).append(field("StartTimeFence", m.getAttribute("start")))
                    .append(field("EndTimeFence", m.getAttribute("end"))).append(field("TimeFenceDays", m.getAttribute("days")))
                    .append(field("Overspeed", m.getAttribute("speed"))).append("</TargetMonitoring>");
        }
        return sb.toString();
    }

    /** Creates (empty p_IDTargetMonitoring) or updates a monitoring; false when an id or a value is not valid. */
    private boolean updateMonitoring(Element acc, Map<String, String> p)
    {
        Element target = byId(acc, "target", p.get("p_IDPSATarget"));
        String id = p.getOrDefault("p_IDTargetMonitoring", "");
        Element m = id.isEmpty() ? null : byId(acc, "monitoring", id);
        if (target == null || (!id.isEmpty() && (m == null || !m.getAttribute("target").equals(target.getAttribute("id")))))
            return false;
        String type = p.getOrDefault("p_IDTargetMonitoringType", "");
        String zoneId = p.getOrDefault("p_IDZone", "");
        Integer start = intOrNull(p.get("p_StartTimeFence")), end = intOrNull(p.get("p_EndTimeFence"));
        Integer days = intOrNull(p.get("p_TimeFenceDays")), speed = intOrNull(p.get("p_OverSpeed"));
        boolean valid;
        switch (type)
        {
            case "0":
            case "1":
                valid = byId(acc, "zone", zoneId) != null;
                break;
            case "2":
                valid = days != null && days > 0 && days < 128 && start != null && end != null
                        && start >= 0 && end >= 0 && start < 1440 && end < 1440;
                break;
            case "6":
                valid = "true".equals(flag(target, "speed")) && speed != null && speed > 0;
                break;
            default:
                valid = false;
        }
        if (!valid)
            return false;
        if (m == null)
        {
            m = doc.createElement("monitoring");
            m.setAttribute("id", Long.toString(nextId("monitoring")));
            m.setAttribute("target", target.getAttribute("id"));
            m.setAttribute("enabled", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
            acc.appendChild(m);
        }
        m.setAttribute("type", type);
        String[][] fields = {{"zone", "p_IDZone"}, {"sms1", "p_IDContact_SMS1"}, {"sms2", "p_IDContact_SMS2"},
                {"email1", "p_IDContact_Email1"}, {"email2", "p_IDContact_Email2"}, {"start", "p_StartTimeFence"},
                {"end", "p_EndTimeFence"}, {"days", "p_TimeFenceDays"}, {"speed", "p_OverSpeed"}};
        for (String[] field : fields)
            m.setAttribute(field[0], p.getOrDefault(field[1], ""));
        return true;
    }

    private String activateMonitoring(Element acc, String id, String status) throws Fault
    {
        Element m = byId(acc, "monitoring", id);
        if (m == null)
            throw new Fault("Unknown monitoring: " + id);
        if (!"true".equals(status) && !"false".equals(status))
            throw new Fault("p_ActivationStatus must be true or false");
        m.setAttribute("enabled", status.equals("true") ? LocalDateTime.now(ZoneOffset.UTC).format(TIME) : "");
        return "true";
    }

    private String zones(Element acc)
    {
        StringBuilder sb = new StringBuilder();
        for (Element z : children(acc, "zone"))
        {
            int total = 0;
            for (Element m : children(acc, "monitoring"))
                if (m.getAttribute("zone").equals(z.getAttribute("id")))
                    total++;
            sb.append("<Zone>").append(field("IDZone", z.getAttribute("id"))).append(field("Designation", z.getAttribute("designation")))
                    .append(field("Description", z.getAttribute("description"))).append(field("Latitude", z.getAttribute("lat")))
                    .append(field("Longitude", z.getAttribute("lon"))).append(field("Radius", z.getAttribute("radius")))
                    .append(field("TotalMonitoring", Integer.toString(total))).append("</Zone>");
        }
        return sb.toString();
    }

    private boolean addZone(Element acc, Map<String, String> p)
    {
        String name = p.getOrDefault("p_Designation", "");
        Integer radius = intOrNull(p.get("p_Radius"));
        double lat, lon;
        try
        {
            lat = Double.parseDouble(p.get("p_Latitude"));
            lon = Double.parseDouble(p.get("p_Longitude"));
        }
        catch (RuntimeException e)
        {
            return false;
        }
        if (name.isEmpty() || radius == null || radius <= 0 || Math.abs(lat) > 90 || Math.abs(lon) > 180)
            return false;
        Element z = doc.createElement("zone");
        z.setAttribute("id", Long.toString(nextId("zone")));
        z.setAttribute("designation", name);
        z.setAttribute("description", p.getOrDefault("p_Description", ""));
        z.setAttribute("lat", Double.toString(lat));
        z.setAttribute("lon", Double.toString(lon));
        z.setAttribute("radius", radius.toString());
        acc.appendChild(z);
        return true;
    }

    /** Removes the zone and the monitorings watching it. */
    private boolean deleteZone(Element acc, String id)
    {
        Element z = byId(acc, "zone", id);
        if (z == null)
            return false;
        acc.removeChild(z);
        for (Element m : children(acc, "monitoring"))
            if (m.getAttribute("zone").equals(id))
                acc.removeChild(m);
        return true;
    }

    /** Geocodes among the data's places: postal code first, then city (case and accents ignored). */
    private String position(String postalCode, String city) throws Fault
    {
        List<Element> places = children(doc.getDocumentElement(), "place");
        for (boolean byPostal : new boolean[] {true, false})
            for (Element place : places)
            {
                String asked = byPostal ? postalCode : city;
                String known = place.getAttribute(byPostal ? "postal" : "city");
                if (asked != null && !asked.isEmpty() && fold(asked).equals(fold(known)))
                    return field("Latitude", place.getAttribute("lat")) + field("Longitude", place.getAttribute("lon"));
            }
        throw new Fault("Address not found: " + postalCode + " " + city);
    }

    private String notifications(Element acc)
    {
        StringBuilder sb = new StringBuilder();
        for (Element n : children(acc, "notification"))
            sb.append("<Notification>").append(field("IDNotification", n.getAttribute("id")))
                    .append(field("IDPSATarget", n.getAttribute("target"))).append(field("Body", n.getTextContent().trim()))
                    .append(field("NotificationRead", flag(n, "read"))).append("</Notification>");
        return sb.toString();
    }

    /** Trips of the target starting on the day asked or on the following duration - 1 days, by start time. */
    private String trips(Element acc, Element target, String day, String duration) throws Fault
    {
        LocalDate from;
        Integer days = intOrNull(duration);
        try
        {
            from = LocalDate.parse(day == null ? "" : day);
        }
        catch (DateTimeParseException e)
        {
            throw new Fault("p_StartLocalDate must be yyyy-MM-dd: " + day);
        }
        if (days == null || days < 1)
            throw new Fault("p_Duration must be a number of days: " + duration);
        List<Element[]> found = new ArrayList<>();
        for (Element trip : children(acc, "trip"))
        {
            if (!trip.getAttribute("target").equals(target.getAttribute("id")))
                continue;
            Element start = byId(acc, "point", trip.getAttribute("start")), end = byId(acc, "point", trip.getAttribute("end"));
            LocalDate date = LocalDateTime.parse(start.getAttribute("time")).toLocalDate();
            if (!date.isBefore(from) && date.isBefore(from.plusDays(days)))
                found.add(new Element[] {start, end});
        }
        found.sort(Comparator.comparing(se -> se[0].getAttribute("time")));
        StringBuilder sb = new StringBuilder();
        for (Element[] se : found)
        {
            Element s = se[0], e = se[1];
            List<Element> path = points(acc, target.getAttribute("id"), id(s), id(e));
            double meters = 0;
            for (int i = 1; i < path.size(); i++)
                meters += distance(path.get(i - 1), path.get(i));
            long seconds = java.time.Duration.between(LocalDateTime.parse(s.getAttribute("time")),
                    LocalDateTime.parse(e.getAttribute("time"))).getSeconds();
            sb.append("<TargetActivity>").append(field("IDPSATarget", target.getAttribute("id")))
                    .append(field("Duration", Long.toString(seconds))).append(field("Meters", Long.toString(Math.round(meters))))
                    .append(field("StartIDTargetHistory", s.getAttribute("id"))).append(field("StartLocalTime", s.getAttribute("time")))
                    .append(field("StartUtcTime", utc(s.getAttribute("time")))).append(field("StartAddress", s.getAttribute("address")))
                    .append(field("StartLatitude", s.getAttribute("lat"))).append(field("StartLongitude", s.getAttribute("lon")))
                    .append(field("EndIDTargetHistory", e.getAttribute("id"))).append(field("EndLocalTime", e.getAttribute("time")))
                    .append(field("EndUtcTime", utc(e.getAttribute("time")))).append(field("EndAddress", e.getAttribute("address")))
                    .append(field("EndLatitude", e.getAttribute("lat"))).append(field("EndLongitude", e.getAttribute("lon")))
                    .append(field("Status", e.getAttribute("computed"))).append("</TargetActivity>");
        }
        return sb.toString();
    }

    private String histories(Element acc, Element target, String startId, String endId) throws Fault
    {
        Integer from = intOrNull(startId), to = intOrNull(endId);
        if (from == null || to == null)
            throw new Fault("History ids must be numbers: " + startId + ", " + endId);
        StringBuilder sb = new StringBuilder();
        for (Element point : points(acc, target.getAttribute("id"), from, to))
            sb.append(point(point));
        return sb.toString();
    }

    /** Deletes the target's trip that starts at that local time (yyyy-MM-dd'T'HH:mm:ss). */
    private boolean deleteTrip(Element acc, String targetId, String startTime)
    {
        for (Element trip : children(acc, "trip"))
        {
            Element start = byId(acc, "point", trip.getAttribute("start"));
            if (trip.getAttribute("target").equals(targetId) && start.getAttribute("time").equals(startTime))
            {
                acc.removeChild(trip);
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    private String point(Element p)
    {
        return "<TargetHistory>" + field("IDTargetHistory", p.getAttribute("id")) + field("IDPSATarget", p.getAttribute("target"))
                + field("Address", p.getAttribute("address")) + field("GpsTime", utc(p.getAttribute("time")))
                + field("LocalGpsTime", p.getAttribute("time")) + field("Latitude", p.getAttribute("lat"))
                + field("Longitude", p.getAttribute("lon")) + field("Status", flag(p, "status"))
                + field("StatusComputed", p.getAttribute("computed")) + "</TargetHistory>";
    }

    /** The target's history points with from <= id <= to, by id. */
    private List<Element> points(Element acc, String targetId, long from, long to)
    {
        List<Element> list = new ArrayList<>();
        for (Element p : children(acc, "point"))
            if (p.getAttribute("target").equals(targetId) && id(p) >= from && id(p) <= to)
                list.add(p);
        list.sort(Comparator.comparingLong(FleetData::id));
        return list;
    }

    private Element target(Element acc, String id) throws Fault
    {
        Element t = byId(acc, "target", id);
        if (t == null)
            throw new Fault("Unknown vehicle: " + id);
        return t;
    }

    private long nextId(String tag)
    {
        long max = 0;
        for (Element account : children(doc.getDocumentElement(), "account"))
            for (Element e : children(account, tag))
                max = Math.max(max, id(e));
        return max + 1;
    }

    private String utc(String local)
    {
        return LocalDateTime.parse(local).atZone(zone).withZoneSameInstant(ZoneOffset.UTC).format(TIME);
    }

    /** Great-circle distance in metres between two points. */
    private static double distance(Element a, Element b)
    {
        double lat1 = Math.toRadians(Double.parseDouble(a.getAttribute("lat"))), lat2 = Math.toRadians(Double.parseDouble(b.getAttribute("lat")));
        double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(b.getAttribute("lon")) - Double.parseDouble(a.getAttribute("lon")));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String fold(String s)
    {
        return java.text.Normalizer.normalize(s.trim(), java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static long id(Element e)
    {
        return Long.parseLong(e.getAttribute("id"));
    }

    private static Integer intOrNull(String s)
    {
        try
        {
            return Integer.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    private static String flag(Element e, String attribute)
    {
        return Boolean.toString("true".equals(e.getAttribute(attribute)));
    }

    private static Element byId(Element acc, String tag, String id)
    {
        return id == null || id.isEmpty() ? null : find(acc, tag, "id", id.trim());
    }

    private static Element find(Element parent, String tag, String attribute, String value)
    {
        for (Element e : children(parent, tag))
            if (e.getAttribute(attribute).equals(value))
                return e;
        return null;
    }

    /** Element children with that tag (any tag when null). */
    static List<Element> children(Element parent, String tag)
    {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName())))
                list.add((Element) n);
        return list;
    }

    /** A field: <name>value</name>, or i:nil when the value is missing or empty. */
    static String field(String name, String value)
    {
        return value == null || value.isEmpty() ? "<" + name + " i:nil=\"true\"/>" : "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    static String esc(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
