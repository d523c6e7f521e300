/*
 * Holds the product series catalogue as one shared instance, where each series carries an ID, a
 * name, labels for its material and surface dictionaries, and its own lists of materials and
 * surfaces. The instance is built once, either from the hard-coded table in the no-arg constructor
 * or from a JSON list through Gson, whichever creating call runs first; every later call returns
 * that same object. Callers turn a series name or ID into a list position with the indexOf
 * methods, then pass that position back in to find a material or surface inside the series, and
 * any miss raises ProductException. The first three series count as active: their IDs feed the
 * comma-joined strings that the buyer and saler flags switch on or off. Pipe and bar series are
 * recognised by fixed ID constants rather than by their place in the list.
 */
package com.allebex.fgoods.common.constants;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allebex.fgoods.common.exception.ProductException;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品系列数据，当前默认采取静态化
 */
public final class ConstantSerialsBean {


    //1AD03CAB0564FFA1E050007F010079E7 2系
    //1AD03CAB0565FFA1E050007F010079E7 3系
    //1AD03CAB0566FFA1E050007F010079E7 4系
    //226EFD6EFB2918E5E050007F01008594 棒材
    //226EFD6EFB2818E5E050007F01008594 管材

    static private volatile ConstantSerialsBean instance;

    /**
     * 系列数据的加载标记
     */
    private static boolean loaded = false;

    /**
     * Series in a fixed order that the index-based lookups rely on: positions 0 to 2 are the
     * active series and, in the built-in table, 3 is pipe and 4 is bar. getSerials hands out this
     * same list, so changes made through it are seen by every lookup.
     */
    private List<Serial> serials;

    /**
     * Builds five series in the order 2系, 3系, 4系, 管材, 棒材. Each series gets its own lists, so a
     * surface name shared across series, such as 2B, has a different ID in each.
     */
    private ConstantSerialsBean() {
        serials = new ArrayList<>();
        // ******************************** “系列” ********************************
        // " 2系"
        Serial serial = new Serial();
        // 这里注意两个属性值和字典的对应
        serial.setMATERIAL_ALIAS("材质");
        // Both aliases are set only on the first three series; pipe and bar set only a material
        // alias of 品种 and leave SURFACE_ALIAS null.
        serial.setSURFACE_ALIAS("表面");

        serial.setID("1AD03CAB0564FFA1E050007F010079E7");
        serial.setNAME("2系");
        // ******************************** “系列”下的“材质” ********************************
        serial.MATERIALS = new ArrayList<>();
        // List position is what indexOfMaterialByName and indexOfMaterialById return, so insertion
        // order here fixes those indexes; 201 is index 0 of series 0.
        serial.MATERIALS.add(new Material("1AD14ACF851342ABE050007F01007D55", "201"));
        serial.MATERIALS.add(new Material("1AD14ACF851442ABE050007F01007D55", "201-L1"));
        serial.MATERIALS.add(new Material("1AD14ACF851542ABE050007F01007D55", "201-LH"));
        serial.MATERIALS.add(new Material("1AD14ACF851642ABE050007F01007D55", "201J1"));
        serial.MATERIALS.add(new Material("1AD14ACF851742ABE050007F01007D55", "201-J1A"));
        serial.MATERIALS.add(new Material("1AD14ACF851842ABE050007F01007D55", "201-BN1G"));
        serial.MATERIALS.add(new Material("1AD14ACF851942ABE050007F01007D55", "201-BN1P"));
        serial.MATERIALS.add(new Material("1AD14ACF851A42ABE050007F01007D55", "202"));
        serial.MATERIALS.add(new Material("1AD14ACF851B42ABE050007F01007D55", "202-L4"));
        serial.MATERIALS.add(new Material("1AD14ACF851C42ABE050007F01007D55", "TS21"));
        // ******************************** “系列”下的“表面” ********************************
        serial.SURFACES = new ArrayList<>();
        // Order fixes surface indexes: in this series 2BB is index 0 and 2B is index 1, the
        // reverse of series 1, where 2B comes first.
        serial.SURFACES.add(new Surface("1C100A731198E7A9E050007F0100A8C3", "2BB"));
        serial.SURFACES.add(new Surface("1C100A731199E7A9E050007F0100A8C3", "2B"));
        serial.SURFACES.add(new Surface("1C100A73119AE7A9E050007F0100A8C3", "2D"));
        serial.SURFACES.add(new Surface("1C100A73119BE7A9E050007F0100A8C3", "BA"));
        serial.SURFACES.add(new Surface("1C100A73119CE7A9E050007F0100A8C3", "NO.1"));
        serial.SURFACES.add(new Surface("302D283995EBB869E0530100007F489C", "边丝"));


        // " 3系"
        Serial serial1 = new Serial();
        serial1.setMATERIAL_ALIAS("材质");
        serial1.setSURFACE_ALIAS("表面");
        serial1.setID("1AD03CAB0565FFA1E050007F010079E7");
        serial1.setNAME("3系");
        // ******************************** “系列”下的“材质” ********************************
        serial1.MATERIALS = new ArrayList<>();
        // Entries are not sorted: 321 sits before 316L, so 316L is index 3 here.
        serial1.MATERIALS.add(new Material("1AD14ACF851D42ABE050007F01007D55", "301"));
        serial1.MATERIALS.add(new Material("1AD14ACF851E42ABE050007F01007D55", "304"));
        serial1.MATERIALS.add(new Material("1AD14ACF852C42ABE050007F01007D55", "321"));
        serial1.MATERIALS.add(new Material("1AD14ACF852842ABE050007F01007D55", "316L"));
        serial1.MATERIALS.add(new Material("1AD14ACF852B42ABE050007F01007D55", "317L"));
        serial1.MATERIALS.add(new Material("1AD14ACF851F42ABE050007F01007D55", "304L"));
        serial1.MATERIALS.add(new Material("1AD14ACF852042ABE050007F01007D55", "304/304L"));
        serial1.MATERIALS.add(new Material("1AD14ACF852142ABE050007F01007D55", "304J1"));
        serial1.MATERIALS.add(new Material("1AD14ACF852242ABE050007F01007D55", "306L"));
        serial1.MATERIALS.add(new Material("1AD14ACF852342ABE050007F01007D55", "309"));
        serial1.MATERIALS.add(new Material("1AD14ACF852442ABE050007F01007D55", "309S"));
        serial1.MATERIALS.add(new Material("1AD14ACF852542ABE050007F01007D55", "310"));
        serial1.MATERIALS.add(new Material("1AD14ACF852642ABE050007F01007D55", "310S"));
        serial1.MATERIALS.add(new Material("1AD14ACF852742ABE050007F01007D55", "316"));
        serial1.MATERIALS.add(new Material("1AD14ACF852942ABE050007F01007D55", "316/316L"));
        serial1.MATERIALS.add(new Material("1AD14ACF852A42ABE050007F01007D55", "317"));
        serial1.MATERIALS.add(new Material("1AD14ACF852D42ABE050007F01007D55", "NTK NY-80A"));
        serial1.MATERIALS.add(new Material("1AD14ACF852E42ABE050007F01007D55", "904L"));
        serial1.MATERIALS.add(new Material("302D283995E9B869E0530100007F489C", "316Ti"));
        serial1.MATERIALS.add(new Material("302D283995EAB869E0530100007F489C", "2205"));
        serial1.MATERIALS.add(new Material("302F3D06FDC1BD50E0530100007F0069", "253MA"));
        serial1.MATERIALS.add(new Material("305639D93FC31516E0530100007F375A", "30403"));
        serial1.MATERIALS.add(new Material("305639D93FC41516E0530100007F375A", "30408"));
        serial1.MATERIALS.add(new Material("305639D93FC51516E0530100007F375A", "31603"));
        serial1.MATERIALS.add(new Material("305639D93FC61516E0530100007F375A", "31608"));
        // ******************************** “系列”下的“表面” ********************************
        serial1.SURFACES = new ArrayList<>();
        serial1.SURFACES.add(new Surface("1C100A7311BEE7A9E050007F0100A8C3", "2B"));
        serial1.SURFACES.add(new Surface("1C100A7311BFE7A9E050007F0100A8C3", "2BB"));
        serial1.SURFACES.add(new Surface("1C100A7311C4E7A9E050007F0100A8C3", "BA"));
        serial1.SURFACES.add(new Surface("1C100A7311C0E7A9E050007F0100A8C3", "3B"));
        serial1.SURFACES.add(new Surface("1C100A7311C1E7A9E050007F0100A8C3", "1D"));
        serial1.SURFACES.add(new Surface("1C100A7311C2E7A9E050007F0100A8C3", "2D"));
        serial1.SURFACES.add(new Surface("1C100A7311C3E7A9E050007F0100A8C3", "2E"));
        serial1.SURFACES.add(new Surface("1C100A7311C5E7A9E050007F0100A8C3", "BA0"));
        serial1.SURFACES.add(new Surface("1C100A7311C6E7A9E050007F0100A8C3", "BA1"));
        serial1.SURFACES.add(new Surface("1C100A7311C7E7A9E050007F0100A8C3", "BA2"));
        serial1.SURFACES.add(new Surface("1C100A7311C8E7A9E050007F0100A8C3", "1/2H"));
        serial1.SURFACES.add(new Surface("1C100A7311C9E7A9E050007F0100A8C3", "3/4H"));
        serial1.SURFACES.add(new Surface("1C100A7311CAE7A9E050007F0100A8C3", "HL"));
        serial1.SURFACES.add(new Surface("1C100A7311CCE7A9E050007F0100A8C3", "NO.4"));
        serial1.SURFACES.add(new Surface("1C100A7311CDE7A9E050007F0100A8C3", "NO.1"));
        serial1.SURFACES.add(new Surface("1C100A7311CEE7A9E050007F0100A8C3", "黑皮"));
        serial1.SURFACES.add(new Surface("1C100A7311CFE7A9E050007F0100A8C3", "花纹板卷"));
        serial1.SURFACES.add(new Surface("302D283995ECB869E0530100007F489C", "边丝"));


        // " 4系"
        Serial serial2 = new Serial();
        serial2.setMATERIAL_ALIAS("材质");
        serial2.setSURFACE_ALIAS("表面");
        serial2.setID("1AD03CAB0566FFA1E050007F010079E7");
        serial2.setNAME("4系");
        // ******************************** “系列”下的“材质” ********************************
        serial2.MATERIALS = new ArrayList<>();
        serial2.MATERIALS.add(new Material("1AD14ACF852F42ABE050007F01007D55", "0Cr13"));
        serial2.MATERIALS.add(new Material("1AD14ACF853042ABE050007F01007D55", "06Cr13"));
        serial2.MATERIALS.add(new Material("1AD14ACF853142ABE050007F01007D55", "1.4509"));
        serial2.MATERIALS.add(new Material("1AD14ACF853242ABE050007F01007D55", "409"));
        serial2.MATERIALS.add(new Material("1AD14ACF853342ABE050007F01007D55", "409L"));
        serial2.MATERIALS.add(new Material("1AD14ACF853442ABE050007F01007D55", "SUH409L"));
        serial2.MATERIALS.add(new Material("1AD14ACF853542ABE050007F01007D55", "B409M"));
        serial2.MATERIALS.add(new Material("1AD14ACF853642ABE050007F01007D55", "410"));
        serial2.MATERIALS.add(new Material("1AD14ACF853742ABE050007F01007D55", "410S"));
        serial2.MATERIALS.add(new Material("1AD14ACF853842ABE050007F01007D55", "420"));
        serial2.MATERIALS.add(new Material("1AD14ACF853942ABE050007F01007D55", "420J"));
        serial2.MATERIALS.add(new Material("1AD14ACF853A42ABE050007F01007D55", "420J1"));
        serial2.MATERIALS.add(new Material("1AD14ACF853B42ABE050007F01007D55", "420J2"));
        serial2.MATERIALS.add(new Material("1AD14ACF853C42ABE050007F01007D55", "420N"));
        serial2.MATERIALS.add(new Material("1AD14ACF853D42ABE050007F01007D55", "430"));
        serial2.MATERIALS.add(new Material("1AD14ACF853E42ABE050007F01007D55", "434"));
        serial2.MATERIALS.add(new Material("1AD14ACF853F42ABE050007F01007D55", "B436L"));
        serial2.MATERIALS.add(new Material("1AD14ACF854042ABE050007F01007D55", "SUS436"));
        serial2.MATERIALS.add(new Material("1AD14ACF854142ABE050007F01007D55", "SUS436L"));
        serial2.MATERIALS.add(new Material("1AD14ACF854242ABE050007F01007D55", "439"));
        serial2.MATERIALS.add(new Material("1AD14ACF854342ABE050007F01007D55", "439L"));
        serial2.MATERIALS.add(new Material("1AD14ACF854442ABE050007F01007D55", "439M"));
        serial2.MATERIALS.add(new Material("1AD14ACF854542ABE050007F01007D55", "B439M"));
        serial2.MATERIALS.add(new Material("1AD14ACF854642ABE050007F01007D55", "STS439"));
        serial2.MATERIALS.add(new Material("1AD14ACF854742ABE050007F01007D55", "441"));
        serial2.MATERIALS.add(new Material("1AD14ACF854842ABE050007F01007D55", "B441"));
        serial2.MATERIALS.add(new Material("1AD14ACF854942ABE050007F01007D55", "443"));
        serial2.MATERIALS.add(new Material("1AD14ACF854A42ABE050007F01007D55", "444"));
        serial2.MATERIALS.add(new Material("1AD14ACF854B42ABE050007F01007D55", "445"));
        // ******************************** “系列”下的“表面” ********************************
        serial2.SURFACES = new ArrayList<>();
        serial2.SURFACES.add(new Surface("1C10F06BD1BBF80BE050007F0100AB16", "2B"));
        serial2.SURFACES.add(new Surface("1C10F06BD1BCF80BE050007F0100AB16", "2BB"));
        serial2.SURFACES.add(new Surface("1C10F06BD1BDF80BE050007F0100AB16", "1D"));
        serial2.SURFACES.add(new Surface("1C10F06BD1BEF80BE050007F0100AB16", "2D"));
        serial2.SURFACES.add(new Surface("1C10F06BD1BFF80BE050007F0100AB16", "2E"));
        serial2.SURFACES.add(new Surface("1C10F06BD1C0F80BE050007F0100AB16", "BA"));
        serial2.SURFACES.add(new Surface("1C10F06BD1C1F80BE050007F0100AB16", "BA0"));
        serial2.SURFACES.add(new Surface("1C10F06BD1C2F80BE050007F0100AB16", "BA2"));
        serial2.SURFACES.add(new Surface("1C10F06BD1C3F80BE050007F0100AB16", "NO.1"));
        serial2.SURFACES.add(new Surface("1C10F06BD1C4F80BE050007F0100AB16", "黑皮"));
        serial2.SURFACES.add(new Surface("26E5C64DB61B21BDE0530100007F69EC", "NO.4"));
        serial2.SURFACES.add(new Surface("302D283995EDB869E0530100007F489C", "边丝"));

        // "管材"
        Serial serial3 = new Serial();
        // Pipe and bar relabel the material dictionary as 品种 and get an empty SURFACES list, so
        // hasSurface returns false for them and any surface lookup at index 3 or 4 throws the
        // surface-not-found error.
        serial3.setMATERIAL_ALIAS("品种");
        // Must equal PIPE_SERIAL_ID, because isPipeSerialId compares against that constant and not
        // against this list.
        serial3.setID("226EFD6EFB2818E5E050007F01008594");
        serial3.setNAME("管材");
        // ******************************** “系列”下的“材质” ********************************
        serial3.MATERIALS = new ArrayList<>();
        serial3.MATERIALS.add(new Material("226EFD6EFB2A18E5E050007F01008594", "焊管"));
        serial3.MATERIALS.add(new Material("226EFD6EFB2B18E5E050007F01008594", "无缝管"));
        // ******************************** “系列”下的“表面” ********************************
        serial3.SURFACES = new ArrayList<>();

        //"棒材"
        Serial serial4 = new Serial();
        serial4.setMATERIAL_ALIAS("品种");
        // Must equal BAR_SERIAL_ID, because isBarSerialId compares against that constant and not
        // against this list.
        serial4.setID("226EFD6EFB2918E5E050007F01008594");
        serial4.setNAME("棒材");
        // ******************************** “系列”下的“材质” ********************************
        serial4.MATERIALS = new ArrayList<>();
        serial4.MATERIALS.add(new Material("226EFD6EFB2C18E5E050007F01008594", "圆钢"));
        // ******************************** “系列”下的“表面” ********************************
        serial4.SURFACES = new ArrayList<>();

        // The order of these adds sets series indexes 0 to 4; moving an entry changes which series
        // are active and what every indexOf caller receives.
        serials.add(serial);
        serials.add(serial1);
        serials.add(serial2);
        serials.add(serial3);
        serials.add(serial4);
    }



    /**
     * 用单例模式
     */
    static public ConstantSerialsBean getInstance() {
        // Fast path reads the volatile field without locking once an instance exists.
        if (instance != null) {
            return instance;
        }
        // A second null check under the class lock stops two threads that both missed the fast
        // path from building two instances; volatile makes the finished object visible to readers
        // on the fast path.
        synchronized (ConstantSerialsBean.class) {
            if (instance == null) {
                instance = new ConstantSerialsBean();
            }
            return instance;
        }
    }

    /**
     * Creates the instance from JSON only when none exists yet; if getInstance or an earlier call
     * already built one, the json is ignored and that instance is returned.
     */
    static public ConstantSerialsBean getInstanceFromJson(String json) {
        // Empty or null json creates nothing and returns the current field, which is null if no
        // instance has been built yet.
        if (TextUtils.isEmpty(json)) {
            return ConstantSerialsBean.instance;


        }
        synchronized (ConstantSerialsBean.class) {
            if (instance == null) {
                instance = new ConstantSerialsBean(json);
            }
            return instance;
        }
    }

    /**
     * 从json反序列化
     */
    private ConstantSerialsBean(String json) {
        // Gson maps JSON keys to the upper-case field names of Serial, Material and Surface, so
        // the input must be an array of objects keyed ID, NAME, MATERIAL_ALIAS, SURFACE_ALIAS,
        // MATERIALS and SURFACES.
        Gson gson = new Gson();
        // Nothing here fills defaults: the active-series helpers expect at least
        // ACTIVE_SERIAL_COUNT entries, and hasMaterial, hasSurface and the lookups expect every
        // list, ID and NAME to be present in the JSON.
        serials = gson.fromJson(json,new TypeToken<List<Serial>>(){}.getType());
    }

    /**
     * 获取系列列表
     */
    public List<Serial> getSerials() {
        // Returns the internal list itself, not a copy.
        return serials;
    }


    /**
     * 系列 虚构的对象,用于保存系列ID和系列NAME的值
     */
    public class Serial {
        /**
         * 材质字典别名
         * 请注意数据间对应关系
         */
        String MATERIAL_ALIAS;
        /**
         * 表面字典别名
         */
        String SURFACE_ALIAS;
        /**
         * 系列ID
         */
        String ID;
        /**
         * 系列名字
         */
        String NAME;
        /**
         * 材质组
         */
        List<Material> MATERIALS;
        /**
         * 表面组
         */
        List<Surface> SURFACES;

        public String getMATERIAL_ALIAS() {
            return MATERIAL_ALIAS;
        }

        public void setMATERIAL_ALIAS(String MATERIAL_ALIAS) {
            this.MATERIAL_ALIAS = MATERIAL_ALIAS;
        }

        public String getSURFACE_ALIAS() {
            return SURFACE_ALIAS;
        }

        public void setSURFACE_ALIAS(String SURFACE_ALIAS) {
            this.SURFACE_ALIAS = SURFACE_ALIAS;
        }

        public List<Material> getMATERIALS() {
            return MATERIALS;
        }

        public void setMATERIALS(List<Material> MATERIALS) {
            this.MATERIALS = MATERIALS;
        }

        public List<Surface> getSURFACES() {
            return SURFACES;
        }

        public void setSURFACES(List<Surface> SURFACES) {
            this.SURFACES = SURFACES;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }


        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        /**
         * True when at least one material is listed; MATERIALS must be non-null, which the
         * built-in table ensures for every series, including bar with its single 圆钢 entry.
         */
        public boolean hasMaterial() {

            return MATERIALS.size() > 0;

        }

        /**
         * False for the built-in pipe and bar series, whose SURFACES lists are empty.
         */
        public boolean hasSurface() {

            return SURFACES.size() > 0;

        }
    }

    /**
     * 系列下的材质
     */
    public static class Material {
        /**
         * indexOfMaterialById matches against ID and indexOfMaterialByName against NAME; both call
         * equals on these values, so they must be non-null.
         */
        String ID;

        String NAME;


        /**
         * Leaves ID and NAME null until the setters run.
         */
        public Material() {
        }

        public Material(String ID, String NAME) {
            this.ID = ID;
            this.NAME = NAME;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }


    }

    /**
     * 系列下的表面
     */
    public static class Surface {
        /**
         * indexOfSurfaceById matches against ID and indexOfSurfaceByName against NAME; both call
         * equals on these values, so they must be non-null.
         */
        String ID;

        String NAME;

        /**
         * Leaves ID and NAME null until the setters run.
         */
        public Surface() {
        }

        public Surface(String ID, String NAME) {

            this.ID = ID;
            this.NAME = NAME;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

    }

    /**
     * Linear scan returning the first series whose NAME equals name exactly, case included; a null
     * name matches nothing and ends in the series-not-found ProductException. With the built-in
     * table, "4系" returns 2.
     */
    public int indexOfSerialByName(String name) throws ProductException {
        for (int i = 0; i < serials.size(); i++) {
            if (serials.get(i).getNAME().equals(name)) {
                return i;
            }
        }
        throw new ProductException(ProductException.SERIES_NOT_FOUND_CODE, ProductException.SERIES_NOT_FOUND_MESSAGE);

    }

    /**
     * Same scan on ID; with the built-in table, PIPE_SERIAL_ID returns 3.
     */
    public int indexOfSerialById(String id) throws ProductException {
        for (int i = 0; i < serials.size(); i++) {
            if (serials.get(i).getID().equals(id)) {
                return i;
            }
        }
        throw new ProductException(ProductException.SERIES_NOT_FOUND_CODE, ProductException.SERIES_NOT_FOUND_MESSAGE);

    }

    /**
     * serialIndex must be a valid series position, usually taken from indexOfSerialByName or
     * indexOfSerialById; an out-of-range value raises the list's IndexOutOfBoundsException, not
     * ProductException. Example: (1, "304") returns 1.
     */
    public int indexOfMaterialByName(int serialIndex, String name) throws ProductException {
        List<Material> materials = serials.get(serialIndex).getMATERIALS();
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).getNAME().equals(name)) {
                return i;
            }
        }
        throw new ProductException(ProductException.MATERIAL_NOT_FOUND_CODE, ProductException.MATERIAL_NOT_FOUND_MESSAGE);

    }

    /**
     * Matches IDs only within the given series, so an ID that belongs to another series is
     * reported as material-not-found.
     */
    public int indexOfMaterialById(int serialIndex, String id) throws ProductException {
        List<Material> materials = serials.get(serialIndex).getMATERIALS();
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).getID().equals(id)) {
                return i;
            }
        }
        throw new ProductException(ProductException.MATERIAL_NOT_FOUND_CODE, ProductException.MATERIAL_NOT_FOUND_MESSAGE);

    }

    /**
     * Names repeat across series, so the result depends on serialIndex: "2B" gives 1 under series
     * 0 and 0 under series 1, and any name under pipe or bar throws because their lists are empty.
     */
    public int indexOfSurfaceByName(int serialIndex, String name) throws ProductException {
        List<Surface> surfaces = serials.get(serialIndex).getSURFACES();
        for (int i = 0; i < surfaces.size(); i++) {
            if (surfaces.get(i).getNAME().equals(name)) {
                return i;
            }
        }
        throw new ProductException(ProductException.SURFACE_NOT_FOUND_CODE, ProductException.SURFACE_NOT_FOUND_MESSAGE);

    }

    /**
     * Performs the same scan and raises the same exception as indexOfSerialByName.
     */
    public int indexOfSerialByNameAgain(String name) throws ProductException {
        for (int i = 0; i < serials.size(); i++) {
            if (serials.get(i).getNAME().equals(name)) {
                return i;
            }
        }
        throw new ProductException(ProductException.SERIES_NOT_FOUND_CODE, ProductException.SERIES_NOT_FOUND_MESSAGE);

    }

    /**
     * Returns a position inside the chosen series' SURFACES; the caller must already know the
     * series, because the same name maps to a different ID in each series.
     */
    public int indexOfSurfaceById(int serialIndex, String id) throws ProductException {
        List<Surface> surfaces = serials.get(serialIndex).getSURFACES();
        for (int i = 0; i < surfaces.size(); i++) {
            if (surfaces.get(i).getID().equals(id)) {
                return i;
            }
        }
        throw new ProductException(ProductException.SURFACE_NOT_FOUND_CODE, ProductException.SURFACE_NOT_FOUND_MESSAGE);

    }

    // ******************************** 管材 类型的 数据定义 ********************************
    static public final int ACTIVE_SERIAL_COUNT = 3;

    /**
     * Matches the ID the built-in table puts at index 3; JSON-loaded data must reuse it for
     * isPipeSerialId to recognise pipe.
     */
    static private final String PIPE_SERIAL_ID = "226EFD6EFB2818E5E050007F01008594";//系列管材

    public String getPipeSerialId() {
        return PIPE_SERIAL_ID;
    }

    // ******************************** 棒材 类型的 数据定义 ********************************
    static private final String BAR_SERIAL_ID = "226EFD6EFB2918E5E050007F01008594";//系列棒材

    public String getBarSerialId() {
        return BAR_SERIAL_ID;
    }

    /**
     * 前三个系列的ID
     */
    private List<String> serialIds;

    /**
     * Built on the first call from the first ACTIVE_SERIAL_COUNT (3) series and cached, so later
     * edits to serials are not reflected. Built-in data yields the IDs of 2系, 3系 and 4系 in that
     * order; fewer than three series makes serials.get throw.
     */
    public List<String> getSerialIds() {

        if (serialIds == null) {
            serialIds = new ArrayList<>();
            for (int i = 0; i < ACTIVE_SERIAL_COUNT; i++) {
                serialIds.add(serials.get(i).getID());

            }
        }
        return this.serialIds;
    }

    /**
     * Whether the buyer / saler side of the active series is selected; set before reading
     * getBuyerSeries / getSalerSeries.
     */
    private boolean buyer, saler;

    /**
     * buyer and saler start false, so both series strings are empty until the matching setter
     * passes true.
     */
    public void setBuyer(boolean buyer) {
        this.buyer = buyer;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so a null argument throws
     * NullPointerException.
     */
    public void setSaler(Boolean saler) {
        this.saler = saler;
    }

    /** Comma-joined ids of the active series while the buyer side is selected, else "". */
    public String getBuyerSeries() {
        // TextUtils.join puts commas only between elements, so three IDs give two commas and none
        // at the end.
        return buyer ? TextUtils.join(",", getSerialIds()) : "";
    }

    /** Comma-joined ids of the active series while the saler side is selected, else "". */
    public String getSalerSeries() {
        // Both flags can be true at once, in which case this and getBuyerSeries return the same
        // string.
        return saler ? TextUtils.join(",", getSerialIds()) : "";
    }

    /**
     * 检查id是否是活动serial
     */
    public boolean hasActiveSerialId(String serialId) {
        // Checks only positions 0 to 2, so pipe and bar IDs return false; a null serialId matches
        // nothing and also returns false.
        for (int i = 0; i < ACTIVE_SERIAL_COUNT; i++) {
            if (serials.get(i).getID().equals(serialId)) {
                return true;
            }
        }
        return false;
    }


    public boolean isBarSerialId(String serialId) {
        // Calls equals on the constant, so a null serialId returns false instead of throwing.
        return getBarSerialId().equals(serialId);
    }

    public boolean isPipeSerialId(String serialId) {
        // Same null handling as isBarSerialId, against the pipe constant.
        return getPipeSerialId().equals(serialId);
    }


    private static class SingletonHolder {
        /**
         * The JVM creates INSTANCE, from the built-in table, when SingletonHolder is first
         * initialised; it is a separate object from the instance field that getInstance returns.
         */
        private static final ConstantSerialsBean INSTANCE = new ConstantSerialsBean();
    }

    public void logSerialNames() {
        for (Serial serial : serials) {
            // Logs each series name in list order, with the prefix "fooo " and an empty argument
            // array.
            PrettyLogger.logNoThrowable("fooo " + serial.getNAME(), new Object[0]);
        }
    }

    /**
     * Reports only the flag set by markLoaded; building an instance does not change it.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * One-way: no method in this class resets loaded to false.
     */
    public static void markLoaded() {
        loaded = true;
    }
}
