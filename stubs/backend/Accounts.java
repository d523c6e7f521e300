// Stands in for the app's server (which cannot be had): devices, accounts, certification, catalog, versions, home data, feedback.
package backend;

import com.allebex.fgoods.login.HttpRequester;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

class Accounts {
    /** Fixed by QxtAdapter.queryQxt2004 (postLogin) and queryQxt2021 (fetchCompanyInfo). */
    static final String LOGIN = "QXT2004";
    static final String COMPANY_INFO = "QXT2021";

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Map<String, Object>>> h) {
        h.put(HttpRequester.SUBMIT_DEVICE_INFO, this::device);
        h.put(HttpRequester.CHECK_VERSION, this::version);
        h.put(HttpRequester.HOME_DATA, this::home);
        h.put(HttpRequester.SUBSCRIPTION, this::subscription);
        h.put(HttpRequester.UPDATE_SUBSCRIPTION, this::updateSubscription);
        h.put(HttpRequester.CERT_STATE, this::certState);
        h.put(COMPANY_INFO, this::companyInfo);
        h.put(HttpRequester.SHARE_INFO, this::share);
        h.put(LOGIN, this::login);
        h.put(HttpRequester.SEND_SMS_CODE, this::sms);
        h.put(HttpRequester.REGISTER, this::registerUser);
        h.put(HttpRequester.RESET_PASSWORD, this::resetPassword);
        h.put(HttpRequester.BIND_PHONE, this::bindPhone);
        h.put(HttpRequester.CERTIFY, this::certify);
        h.put(HttpRequester.UPDATE_COMPANY_NAME, this::updateCompany);
        h.put(HttpRequester.UPDATE_CONTACT_NAME, this::updateContact);
        h.put(HttpRequester.FEEDBACK, this::feedback);
    }

    static String apkName(Store.Version v) {
        return "fgoods-" + v.CODE + ".apk";
    }

    /** One SIGNATURE per device (UQID); the same device gets the same one again. */
    private Map<String, Object> device(Req r) {
        String uqid = r.need("UQID", "设备信息不完整");
        String signature = store.devices.get(uqid);
        if (signature == null) {
            signature = Store.newId();
            store.devices.put(uqid, signature);
        }
        Map<String, Object> m = Req.ok();
        m.put("SIGNATURE", signature);
        return m;
    }

    /** UPDATEFLAG A none, B optional, C forced (a newer version marked FORCE). */
    private Map<String, Object> version(Req r) {
        int client;
        try {
            client = Integer.parseInt(r.get("VERSION"));
        } catch (NumberFormatException e) {
            throw new Req.Fail("101", "版本号错误");
        }
        Store.Version current = null;
        boolean forced = false;
        for (Store.Version v : store.versions) {
            if (current == null || v.CODE > current.CODE) {
                current = v;
            }
            forced |= v.FORCE && v.CODE > client;
        }
        Map<String, Object> m = Req.ok();
        m.put("UPDATEFLAG", current.CODE <= client ? "A" : forced ? "C" : "B");
        m.put("CURVER", current.NAME);
        m.put("UPDATELOG", current.LOG);
        m.put("DOWNURL", current.apk == null ? "" : store.base + "/apk/" + apkName(current));
        return m;
    }

    private Map<String, Object> home(Req r) {
        Map<String, Object> m = Req.ok();
        m.put("DATAS", store.banners);
        return m;
    }

    /**
     * The catalog (RULES) and the user's followed series, materials and surfaces (comma-separated ids);
     * STATE 205 (no data, as the screens' empty views expect) when nothing is followed.
     */
    private Map<String, Object> subscription(Req r) {
        Map<String, Object> m = Req.ok();
        if (r.user == null || r.user.SUBSERIES.isEmpty()) {
            m.put("STATE", "205");
            m.put("MSG", "暂无关注");
        }
        m.put("SERIES", r.user == null ? "" : r.user.SUBSERIES);
        m.put("MATERIAL", r.user == null ? "" : r.user.SUBMATERIAL);
        m.put("SURFACE", r.user == null ? "" : r.user.SUBSURFACE);
        m.put("RULES", new Gson().toJson(store.catalog));
        return m;
    }

    private Map<String, Object> updateSubscription(Req r) {
        Store.User u = r.user();
        u.SUBSERIES = r.get("SERIES");
        u.SUBMATERIAL = r.get("MATERIAL");
        u.SUBSURFACE = r.get("SURFACE");
        Map<String, Object> m = Req.ok();
        m.put("MSG", "提交成功");
        return m;
    }

    private Map<String, Object> certState(Req r) {
        Store.User u = r.user();
        Map<String, Object> m = Req.ok();
        m.put("CERTSTATE", u.CERTSTATE);
        m.put("CERTDESC", u.CERTDESC);
        return m;
    }

    private Map<String, Object> companyInfo(Req r) {
        Store.User u = r.user();
        store.today(u);
        Map<String, Object> m = Req.ok();
        m.put("COMPANY", u.COMPANY);
        m.put("CONTACT", u.CONTACT);
        m.put("MOBILE", u.MOBILE);
        m.put("CERTSTATE", u.CERTSTATE);
        m.put("CERTDESC", u.CERTDESC);
        m.put("REFERINPUT", u.REFEREE);
        m.put("THUMB", u.THUMB);
        m.put("BCREDIT", String.valueOf(Store.level(u.BSCORE)));
        m.put("SCREDIT", String.valueOf(Store.level(u.SSCORE)));
        m.put("BSCORE", String.format(Locale.ROOT, "%.2f", u.BSCORE));
        m.put("SSCORE", String.format(Locale.ROOT, "%.2f", u.SSCORE));
        m.put("GOTBSCORE", String.format(Locale.ROOT, "%.2f", u.gotB));
        m.put("GOTSSCORE", String.format(Locale.ROOT, "%.2f", u.gotS));
        return m;
    }

    /** Invitation text and link of the certified user. */
    private Map<String, Object> share(Req r) {
        Store.User u = r.user();
        if (!"Y".equals(u.CERTSTATE)) {
            throw new Req.Fail("101", "认证通过后才能邀请好友");
        }
        Map<String, Object> m = Req.ok();
        m.put("TITLE", store.share.get("TITLE"));
        m.put("DETAILS", u.COMPANY + store.share.get("DETAILS"));
        m.put("URL", store.share.get("URL") + "?inviter=" + u.USERID + "&type=" + r.get("DEVICETYPE"));
        return m;
    }

    /** MOBILE is the mobile, or the firm id of an old account (211 until a phone is bound). */
    private Map<String, Object> login(Req r) {
        String mobile = r.need("MOBILE", "账号不能为空");
        String passwd = r.need("PASSWD", "密码不能为空");
        Store.User u = store.user(mobile);
        if (u == null || mobile.equals(u.USERID)) {
            throw new Req.Fail("101", "该账号不存在");
        }
        if (!passwd.equals(mobile.equals(u.MOBILE) ? u.PASSWD : u.FIRMPASSWORD)) {
            throw new Req.Fail("101", "账号或密码不正确！");
        }
        if (u.CANCELLED) {
            throw new Req.Fail("113", "帐号已注销");
        }
        if (u.LOCKED) {
            throw new Req.Fail("211", "请绑定手机号后登录");
        }
        u.session = r.get("SIGNATURE");
        Map<String, Object> m = Req.ok();
        m.put("USERID", u.USERID);
        m.put("CERTSTATE", u.CERTSTATE);
        m.put("THUMB", u.THUMB);
        m.put("MOBILE", u.MOBILE);
        m.put("COMPANY", u.COMPANY);
        m.put("CONTACT", u.CONTACT);
        return m;
    }

    /** OPCODE A register (109 when the phone is taken), B bind a phone, Z reset the password. */
    private Map<String, Object> sms(Req r) {
        String mobile = mobile(r);
        String purpose = r.get("OPCODE");
        Store.User owner = byMobile(mobile);
        if (!"A".equals(purpose) && !"B".equals(purpose) && !"Z".equals(purpose)) {
            throw new Req.Fail("101", "操作码错误");
        } else if ("A".equals(purpose) && owner != null) {
            throw new Req.Fail("109", "手机号已注册，请直接登录");
        } else if ("B".equals(purpose) && owner != null) {
            throw new Req.Fail("101", "该手机号已被其他账号使用");
        } else if ("Z".equals(purpose) && owner == null) {
            throw new Req.Fail("101", "该手机号未注册");
        }
        store.smsCode(mobile, purpose);
        Map<String, Object> m = Req.ok();
        m.put("MSG", "验证码已发送");
        return m;
    }

    private Map<String, Object> registerUser(Req r) {
        String mobile = mobile(r);
        String passwd = password(r);
        if (byMobile(mobile) != null) {
            throw new Req.Fail("109", "手机号已注册，请直接登录");
        }
        code(r, mobile, "A");
        Store.User u = new Store.User();
        u.USERID = Store.newId();
        u.MOBILE = mobile;
        u.PASSWD = passwd;
        u.CONTACT = "";
        u.session = r.get("SIGNATURE");
        store.users.put(u.USERID, u);
        Map<String, Object> m = Req.ok();
        m.put("USERID", u.USERID);
        m.put("MSG", "注册成功");
        return m;
    }

    private Map<String, Object> resetPassword(Req r) {
        String mobile = mobile(r);
        String passwd = password(r);
        Store.User u = byMobile(mobile);
        if (u == null) {
            throw new Req.Fail("101", "该手机号未注册");
        }
        code(r, mobile, "Z");
        u.PASSWD = passwd;
        Map<String, Object> m = Req.ok();
        m.put("MSG", "密码修改成功");
        return m;
    }

    /** Gives an old (locked) firm account a mobile and password; the firm id and its password keep working. */
    private Map<String, Object> bindPhone(Req r) {
        String firmId = r.need("FIRMID", "原账号不能为空");
        Store.User u = null;
        for (Store.User x : store.users.values()) {
            if (firmId.equals(x.FIRMID) && r.get("FIRMPASSWORD").equals(x.FIRMPASSWORD)) {
                u = x;
            }
        }
        if (u == null) {
            throw new Req.Fail("101", "原账号或密码不正确");
        }
        String mobile = mobile(r);
        String passwd = password(r);
        Store.User owner = byMobile(mobile);
        if (owner != null && owner != u) {
            throw new Req.Fail("101", "该手机号已被其他账号使用");
        }
        code(r, mobile, "B");
        u.MOBILE = mobile;
        u.PASSWD = passwd;
        u.LOCKED = false;
        Map<String, Object> m = Req.ok();
        m.put("MSG", "绑定成功");
        return m;
    }

    /** Company name, business licence (YYZZ) and tax certificate (SWDJZ) images; the state becomes C (pending). */
    private Map<String, Object> certify(Req r) {
        Store.User u = r.user();
        String company = r.need("CPNAME", "请输入公司名称！");
        if (!r.files.containsKey("YYZZ") || !r.files.containsKey("SWDJZ")) {
            throw new Req.Fail("101", "请上传名片正反面后再提交");
        }
        String referee = r.get("REFEREE");
        if (!referee.isEmpty() && (referee.equals(u.MOBILE) || referee.equals(u.USERID))) {
            throw new Req.Fail("101", "噢，您不能推荐自己！");
        }
        if ("Y".equals(u.CERTSTATE)) {
            throw new Req.Fail("101", "您已通过认证");
        }
        u.COMPANY = company;
        u.REFEREE = referee;
        u.CERTSTATE = "C";
        u.CERTDESC = "";
        u.certFiles.put("YYZZ", r.files.get("YYZZ"));
        u.certFiles.put("SWDJZ", r.files.get("SWDJZ"));
        Map<String, Object> m = Req.ok();
        m.put("MSG", "提交成功，认证中...");
        return m;
    }

    private Map<String, Object> updateCompany(Req r) {
        Store.User u = r.user();
        String company = r.need("COMPANY", "请输入公司名称");
        if ("Y".equals(u.CERTSTATE) || "C".equals(u.CERTSTATE)) {
            throw new Req.Fail("101", "认证中或已认证的公司名称不能修改");
        }
        u.COMPANY = company;
        Map<String, Object> m = Req.ok();
        m.put("COMPANY", company);
        return m;
    }

    private Map<String, Object> updateContact(Req r) {
        Store.User u = r.user();
        u.CONTACT = r.need("UNAME", "请输入联系人名字");
        Map<String, Object> m = Req.ok();
        m.put("UNAME", u.CONTACT);
        return m;
    }

    /** CONTENT with FEEDTYPE (Z opinion, A reward) or a screenshot PIC. */
    private Map<String, Object> feedback(Req r) {
        Store.Feedback f = new Store.Feedback();
        f.USERID = r.user == null ? "" : r.user.USERID;
        f.CONTENT = r.need("CONTENT", "亲，写点内容吧！");
        f.FEEDTYPE = r.get("FEEDTYPE");
        f.PIC = r.files.get("PIC");
        f.PICNAME = r.fileNames.get("PIC");
        store.feedbacks.add(f);
        Map<String, Object> m = Req.ok();
        m.put("MSG", "反馈成功，感谢您的支持！");
        return m;
    }

    // ---------------------------------------------------------------- checks

    private static String mobile(Req r) {
        String mobile = r.need("MOBILE", "请输入正确电话号码！");
        if (!mobile.matches("1\\d{10}")) {
            throw new Req.Fail("101", "电话号码格式不正确！");
        }
        return mobile;
    }

    private static String password(Req r) {
        String passwd = r.get("PASSWD");
        if (passwd.length() < 6) {
            throw new Req.Fail("101", "请输入不少于6位密码！");
        }
        return passwd;
    }

    private void code(Req r, String mobile, String purpose) {
        if (!store.useSmsCode(mobile, purpose, r.get("SERNO"))) {
            throw new Req.Fail("101", "验证码错误！");
        }
    }

    private Store.User byMobile(String mobile) {
        for (Store.User u : store.users.values()) {
            if (mobile.equals(u.MOBILE)) {
                return u;
            }
        }
        return null;
    }
}
