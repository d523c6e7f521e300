// Stands in for the app's server data (the real server cannot be had): everything in memory, seeded from seed.json.
package backend;

import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** Lower bounds of the credit levels 2, 3, ... (level 1 below 11 points), as in AtyMyCredit. */
    static final int[] LEVELS = {11, 41, 91, 151, 251, 501, 1001, 2001, 5001, 10001, 20001, 50001, 100001,
            200001, 500001, 1000001, 2000001, 5000001, 10000001};
    static final long HOUR = 3600_000L;

    public static class User {
        public String USERID, MOBILE = "", PASSWD = "", FIRMID, FIRMPASSWORD, COMPANY = "", CONTACT = "", THUMB = "";
        public String CERTSTATE = "N", CERTDESC = "", REFEREE = "";
        public boolean LOCKED, CANCELLED;
        public double BSCORE, SSCORE;
        public String SUBSERIES = "", SUBMATERIAL = "", SUBSURFACE = "";
        transient double gotB, gotS;
        transient String gotDay;
        /** SIGNATURE of the device the user last logged in from; other devices get 108. */
        public transient String session;
        public transient Map<String, byte[]> certFiles = new LinkedHashMap<>();
    }

    public static class Requirement {
        public String REQUIREID, BUYER, SERIESID, MATERIALID, SURFACEID = "", EXTRA = "", DETAIL = "", DELIVERY = "", LOCATION = "";
        /** A finding, B expired, C confirmed, D cancelled. */
        public String STATE = "A";
        public int HOURSLEFT = 72;
        public long start, end;
        public boolean deleted;
        public Set<String> ignoredBy = new HashSet<>();
    }

    public static class Offer {
        public String OFFERID, REQUIREID, SALER, NOTE = "", LOCATION = "";
        public double PRICE;
        /** A active, W withdrawn. */
        public String STATE = "A";
        public long time;
    }

    public static class Contract {
        public String CRTID, REQUIREID, OFFERID, BUYER, SALER;
        public double PRICE;
        public long time;
        public boolean bCommented, sCommented;
        /** Awards not yet shown to the saler (SCORES of the detail). */
        public List<Map<String, String>> salerScores = new ArrayList<>();
    }

    public static class Rating {
        public String CRTID, FROM, TO, FLAG, NOTE;
        public double SCORE;
    }

    public static class Feedback {
        public String USERID, CONTENT, FEEDTYPE, PICNAME;
        public byte[] PIC;
    }

    public static class Version {
        public int CODE;
        public String NAME, LOG = "";
        public boolean FORCE;
        public transient byte[] apk;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Requirement> requirements = new ArrayList<>();
        List<Offer> offers = new ArrayList<>();
        List<Map<String, String>> banners = new ArrayList<>();
        List<Map<String, String>> goods = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        Map<String, String> share = new LinkedHashMap<>();
    }

    final Map<String, String> devices = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Requirement> requirements = new LinkedHashMap<>();
    final Map<String, Offer> offers = new LinkedHashMap<>();
    final Map<String, Contract> contracts = new LinkedHashMap<>();
    final List<Rating> ratings = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, String> lastSms = new LinkedHashMap<>();
    final List<Map<String, String>> banners;
    final List<Map<String, String>> goods;
    final List<Version> versions;
    final Map<String, String> share;
    final List<ConstantSerialsBean.Serial> catalog;
    final Random random = new Random();
    /** The server's base URL, for the links it hands out. */
    String base = "";

    Store(Seed seed) {
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            u.certFiles = new LinkedHashMap<>();
            users.put(u.USERID, u);
        }
        for (Requirement r : seed.requirements) {
            r.start = now - HOUR;
            r.end = now + r.HOURSLEFT * HOUR;
            r.ignoredBy = new HashSet<>();
            requirements.put(r.REQUIREID, r);
        }
        for (Offer o : seed.offers) {
            o.time = now;
            offers.put(o.OFFERID, o);
        }
        banners = seed.banners;
        goods = seed.goods;
        versions = seed.versions;
        share = seed.share;
        catalog = loadCatalog();
    }

    /** The catalog the app ships (ConstantSerialsBean), as a fresh copy so the app's own singleton stays untouched. */
    private static List<ConstantSerialsBean.Serial> loadCatalog() {
        try {
            Constructor<ConstantSerialsBean> c = ConstantSerialsBean.class.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance().getSerials();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the seed: the class path resource backend/seed.json, else the file -Dfgoods.seed (default stubs/backend/seed.json). */
    static Store load() throws Exception {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            in = Files.newInputStream(new File(System.getProperty("fgoods.seed", "stubs/backend/seed.json")).toPath());
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, new TypeToken<Seed>() {}.getType()));
        }
    }

    // ---------------------------------------------------------------- test-facing

    /** The last SMS code made for this phone, whatever its purpose; null when none. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Makes this version the current one; its APK is served at DOWNURL. */
    public synchronized void setCurrentVersion(int code, String name, String log, boolean forced, byte[] apk) {
        Version v = new Version();
        v.CODE = code;
        v.NAME = name;
        v.LOG = log;
        v.FORCE = forced;
        v.apk = apk;
        versions.add(v);
    }

    /** The user now counts as logged in on another device: this device's later requests get 108. */
    public synchronized void markLoggedInElsewhere(String userId) {
        users.get(userId).session = newId();
    }

    /** Cancels the account: its requests and logins get 113. */
    public synchronized void cancelUser(String userId) {
        users.get(userId).CANCELLED = true;
    }

    /** Decides a certification: Y certified, X rejected (with the reason), C pending, N none. */
    public synchronized void setCertState(String userId, String state, String desc) {
        users.get(userId).CERTSTATE = state;
        users.get(userId).CERTDESC = desc == null ? "" : desc;
    }

    /** Lets a requirement run out now. */
    public synchronized void expireRequirement(String requireId) {
        requirements.get(requireId).end = System.currentTimeMillis() - 1;
    }

    /** The user with this id, mobile or old firm id; null when none. */
    public synchronized User user(String key) {
        if (users.containsKey(key)) {
            return users.get(key);
        }
        for (User u : users.values()) {
            if (key.equals(u.MOBILE) || key.equals(u.FIRMID)) {
                return u;
            }
        }
        return null;
    }

    /** The requirements, oldest first. */
    public synchronized List<Requirement> requirements() {
        return new ArrayList<>(requirements.values());
    }

    /** The offers, oldest first. */
    public synchronized List<Offer> offers() {
        return new ArrayList<>(offers.values());
    }

    public synchronized List<Contract> contracts() {
        return new ArrayList<>(contracts.values());
    }

    public synchronized List<Rating> ratings() {
        return new ArrayList<>(ratings);
    }

    /** The SIGNATURE given to this device id (UQID); null when it never registered. */
    public synchronized String signature(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ---------------------------------------------------------------- helpers

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String num(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
    }

    static int level(double score) {
        int level = 1;
        for (int bound : LEVELS) {
            if (score >= bound) {
                level++;
            }
        }
        return level;
    }

    /** Adds points to one side of the user; returns LEVEL ("1" when the credit level rose, else "0"). */
    String award(User u, boolean buyerSide, int points) {
        today(u);
        double before = buyerSide ? u.BSCORE : u.SSCORE;
        if (buyerSide) {
            u.BSCORE += points;
            u.gotB += points;
        } else {
            u.SSCORE += points;
            u.gotS += points;
        }
        return level(before + points) > level(before) ? "1" : "0";
    }

    void today(User u) {
        String day = LocalDate.now().toString();
        if (!day.equals(u.gotDay)) {
            u.gotDay = day;
            u.gotB = 0;
            u.gotS = 0;
        }
    }

    /** The requirement's state now; a finding one past its end counts as expired. */
    String state(Requirement r) {
        return "A".equals(r.STATE) && System.currentTimeMillis() > r.end ? "B" : r.STATE;
    }

    ConstantSerialsBean.Serial serial(String id) {
        for (ConstantSerialsBean.Serial s : catalog) {
            if (s.getID().equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** Whether the id is one of the catalog's materials (kinds) of this series. */
    boolean hasMaterial(ConstantSerialsBean.Serial s, String id) {
        for (ConstantSerialsBean.Material m : s.getMATERIALS()) {
            if (m.getID().equals(id)) {
                return true;
            }
        }
        return false;
    }

    String materialName(Requirement r) {
        for (ConstantSerialsBean.Material m : serial(r.SERIESID).getMATERIALS()) {
            if (m.getID().equals(r.MATERIALID)) {
                return m.getNAME();
            }
        }
        return "";
    }

    /** Surface name for plates; pipes and bars show their EXTRA text in its place. */
    String surfaceName(Requirement r) {
        for (ConstantSerialsBean.Surface s : serial(r.SERIESID).getSURFACES()) {
            if (s.getID().equals(r.SURFACEID)) {
                return s.getNAME();
            }
        }
        return r.EXTRA;
    }

    List<Offer> activeOffers(Requirement r) {
        List<Offer> list = new ArrayList<>();
        for (Offer o : offers.values()) {
            if (o.REQUIREID.equals(r.REQUIREID) && "A".equals(o.STATE)) {
                list.add(o);
            }
        }
        return list;
    }

    Contract contractOf(Requirement r) {
        for (Contract c : contracts.values()) {
            if (c.REQUIREID.equals(r.REQUIREID)) {
                return c;
            }
        }
        return null;
    }

    int requirementCount(String buyer) {
        int n = 0;
        for (Requirement r : requirements.values()) {
            n += r.BUYER.equals(buyer) ? 1 : 0;
        }
        return n;
    }

    int offerCount(String saler) {
        int n = 0;
        for (Offer o : offers.values()) {
            n += o.SALER.equals(saler) ? 1 : 0;
        }
        return n;
    }

    int dealCount(String saler) {
        int n = 0;
        for (Contract c : contracts.values()) {
            n += c.SALER.equals(saler) ? 1 : 0;
        }
        return n;
    }

    String smsCode(String phone, String purpose) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(phone + "|" + purpose, code);
        lastSms.put(phone, code);
        return code;
    }

    /** Checks and uses up the SMS code of this phone and purpose. */
    boolean useSmsCode(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }
}
