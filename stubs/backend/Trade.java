// Stands in for the app's server (which cannot be had): requirements, offers, contracts, ratings, counts and recommended goods.
package backend;

import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.login.HttpRequester;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Trade {
    private final Store store;

    Trade(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Map<String, Object>>> h) {
        h.put(HttpRequester.PUBLISH_REQUIREMENT, this::publish);
        h.put(HttpRequester.REQUIREMENT_LIST, this::requirements);
        h.put(HttpRequester.FINDING_LIST, this::finding);
        h.put(HttpRequester.ORDER_COUNTS, this::counts);
        h.put(HttpRequester.REQUIRE_DETAIL, this::detail);
        h.put(HttpRequester.BIDDING_LIST, this::bidding);
        h.put(HttpRequester.SUBMIT_QUOTE, this::quote);
        h.put(HttpRequester.IGNORE_REQUIRE, this::ignore);
        h.put(HttpRequester.WITHDRAW_OFFER, this::withdraw);
        h.put(HttpRequester.OFFER_LIST, this::offers);
        h.put(HttpRequester.CONFIRM_OFFER, this::confirm);
        h.put(HttpRequester.CANCEL_REQUIREMENT, this::cancel);
        h.put(HttpRequester.QUOTE_LIST, this::quotes);
        h.put(HttpRequester.CONTRACT_LIST, this::contracts);
        h.put(HttpRequester.DELETE_REQUIREMENT, this::delete);
        h.put(HttpRequester.CONTRACT_DETAIL, this::contract);
        h.put(HttpRequester.RATE_CONTRACT, this::rate);
        h.put(HttpRequester.RECOMMEND_GOODS, this::recommend);
    }

    /** SERIES, MATERIAL, SURFACE (plates) or EXTRA (pipes, bars), DETAIL, DELIVERY, LOCATION; needs a certified buyer. */
    private Map<String, Object> publish(Req r) {
        Store.User u = certified(r);
        Store.Requirement q = new Store.Requirement();
        q.SERIESID = r.need("SERIES", "请选择系列");
        ConstantSerialsBean.Serial s = store.serial(q.SERIESID);
        if (s == null) {
            throw new Req.Fail("101", "请选择系列");
        }
        q.MATERIALID = r.get("MATERIAL");
        if (!s.getMATERIALS().isEmpty() && !store.hasMaterial(s, q.MATERIALID)) {
            throw new Req.Fail("101", "请选择材质");
        }
        q.SURFACEID = r.get("SURFACE");
        boolean surface = false;
        for (ConstantSerialsBean.Surface f : s.getSURFACES()) {
            surface |= f.getID().equals(q.SURFACEID);
        }
        if (!s.getSURFACES().isEmpty() && !surface) {
            throw new Req.Fail("101", "请选择表面");
        }
        q.EXTRA = r.get("EXTRA");
        q.DETAIL = r.need("DETAIL", "请填写找货详情");
        q.DELIVERY = r.need("DELIVERY", "请填写交货地");
        q.LOCATION = r.get("LOCATION");
        q.REQUIREID = Store.newId();
        q.BUYER = u.USERID;
        q.start = System.currentTimeMillis();
        q.end = q.start + q.HOURSLEFT * Store.HOUR;
        store.requirements.put(q.REQUIREID, q);
        Map<String, Object> m = Req.ok();
        m.put("REQUIREID", q.REQUIREID);
        m.put("SCORE", "2");
        m.put("LEVEL", store.award(u, true, 2));
        return m;
    }

    /** The user's own requirements in the STATE list (e.g. "B,D"), with the salers it went to (following its series) and ignores. */
    private Map<String, Object> requirements(Req r) {
        Store.User u = r.user();
        List<String> states = Arrays.asList(r.get("STATE").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Requirement q : store.requirements.values()) {
            if (q.BUYER.equals(u.USERID) && !q.deleted && (r.get("STATE").isEmpty() || states.contains(store.state(q)))) {
                Map<String, Object> row = row(q);
                row.put("OFFERCOUNT", String.valueOf(store.activeOffers(q).size()));
                int pushed = 0;
                for (Store.User s : store.users.values()) {
                    pushed += !s.USERID.equals(q.BUYER) && "Y".equals(s.CERTSTATE)
                            && (s.SUBSERIES.isEmpty() || Arrays.asList(s.SUBSERIES.split(",")).contains(q.SERIESID)) ? 1 : 0;
                }
                row.put("PUSHCOUNT", String.valueOf(pushed));
                row.put("IGNORECOUNT", String.valueOf(q.ignoredBy.size()));
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    /** The user's finding requirements, each with its offers. */
    private Map<String, Object> finding(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Requirement q : store.requirements.values()) {
            if (q.BUYER.equals(u.USERID) && "A".equals(store.state(q))) {
                Map<String, Object> row = row(q);
                List<Map<String, Object>> offers = new ArrayList<>();
                for (Store.Offer o : store.activeOffers(q)) {
                    offers.add(offer(o, q));
                }
                row.put("OFFERCOUNT", String.valueOf(offers.size()));
                row.put("OFFERS", offers);
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    private Map<String, Object> counts(Req r) {
        Store.User u = r.user();
        int offering = 0, expired = 0, canceled = 0, confirmed = 0, victory = 0, bidding = 0, bidded = 0, lose = 0;
        for (Store.Requirement q : store.requirements.values()) {
            String state = store.state(q);
            if (q.BUYER.equals(u.USERID) && !q.deleted) {
                offering += "A".equals(state) ? 1 : 0;
                expired += "B".equals(state) ? 1 : 0;
                canceled += "D".equals(state) ? 1 : 0;
            }
            bidding += biddable(q, u, "") ? 1 : 0;
        }
        for (Store.Contract c : store.contracts.values()) {
            confirmed += c.BUYER.equals(u.USERID) ? 1 : 0;
            victory += c.SALER.equals(u.USERID) ? 1 : 0;
        }
        for (Store.Offer o : store.offers.values()) {
            bidded += quoted(o, u, "A") ? 1 : 0;
            lose += quoted(o, u, "B") ? 1 : 0;
        }
        Map<String, Object> m = Req.ok();
        m.put("OFFERING", String.valueOf(offering));
        m.put("CONFIRMED", String.valueOf(confirmed));
        m.put("EXPIRED", String.valueOf(expired));
        m.put("CANCELED", String.valueOf(canceled));
        m.put("BIDDING", String.valueOf(bidding));
        m.put("BIDDED", String.valueOf(bidded));
        m.put("VICTORY", String.valueOf(victory));
        m.put("LOSE", String.valueOf(lose));
        return m;
    }

    /** A finding requirement for a saler; 112 when it is over or gone. */
    private Map<String, Object> detail(Req r) {
        r.user();
        Store.Requirement q = store.requirements.get(r.get("REQUIREID"));
        if (q == null || !"A".equals(store.state(q))) {
            throw new Req.Fail("112", "该找货单已结束");
        }
        Map<String, Object> m = Req.ok();
        m.putAll(row(q));
        m.put("ENDDATE", Store.time(q.end));
        m.put("OFFERS", String.valueOf(store.activeOffers(q).size()));
        prices(m, q);
        for (Store.Offer o : store.activeOffers(q)) {
            if (o.SALER.equals(r.user.USERID)) {
                m.put("OFFERID", o.OFFERID);
                m.put("PRICE", Store.num(o.PRICE));
            }
        }
        return m;
    }

    /** Finding requirements of others in the SERIES list and the saler's followed categories, not ignored and not yet quoted. */
    private Map<String, Object> bidding(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Requirement q : store.requirements.values()) {
            if (biddable(q, u, r.get("SERIES"))) {
                Map<String, Object> row = row(q);
                row.put("OFFERS", String.valueOf(store.activeOffers(q).size()));
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    /** A new offer, or a changed price when OFFERID (or an earlier offer of the saler) exists. */
    private Map<String, Object> quote(Req r) {
        Store.User u = certified(r);
        Store.Requirement q = store.requirements.get(r.get("REQUIREID"));
        if (q == null) {
            throw new Req.Fail("101", "没有检测到相关信息！");
        }
        if (!"A".equals(store.state(q))) {
            throw new Req.Fail("101", "该找货单已结束");
        }
        if (q.BUYER.equals(u.USERID)) {
            throw new Req.Fail("101", "不能给自己的找货单报价");
        }
        double price;
        try {
            price = Double.parseDouble(r.get("PRICE"));
        } catch (NumberFormatException e) {
            throw new Req.Fail("101", "价格应为数字");
        }
        if (price < 0 || price >= 1000000) {
            throw new Req.Fail("101", "请输合理价格");
        }
        Store.Offer o = null;
        for (Store.Offer x : store.activeOffers(q)) {
            if (x.SALER.equals(u.USERID) && (r.get("OFFERID").isEmpty() || x.OFFERID.equals(r.get("OFFERID")))) {
                o = x;
            }
        }
        if (o == null && !r.get("OFFERID").isEmpty()) {
            throw new Req.Fail("101", "报价不存在或已撤消");
        }
        Map<String, Object> m = Req.ok();
        if (o == null) {
            o = new Store.Offer();
            o.OFFERID = Store.newId();
            o.REQUIREID = q.REQUIREID;
            o.SALER = u.USERID;
            store.offers.put(o.OFFERID, o);
            m.put("SCORE", "1");
            m.put("LEVEL", store.award(u, false, 1));
        } else {
            m.put("SCORE", "0");
            m.put("LEVEL", "0");
        }
        o.PRICE = price;
        o.NOTE = r.get("NOTE");
        o.LOCATION = r.get("LOCATION");
        o.time = System.currentTimeMillis();
        m.put("OFFERID", o.OFFERID);
        return m;
    }

    private Map<String, Object> ignore(Req r) {
        Store.User u = r.user();
        Store.Requirement q = store.requirements.get(r.get("REQUIREID"));
        if (q == null) {
            throw new Req.Fail("101", "没有检测到相关信息！");
        }
        q.ignoredBy.add(u.USERID);
        Map<String, Object> m = Req.ok();
        m.put("MSG", "操作成功");
        return m;
    }

    /** Withdraws the saler's offer on a finding requirement; the reply also carries the integer "status" 0. */
    private Map<String, Object> withdraw(Req r) {
        Store.User u = r.user();
        Store.Offer o = store.offers.get(r.get("OFFERID"));
        if (o == null || !o.SALER.equals(u.USERID) || !"A".equals(o.STATE)) {
            throw new Req.Fail("101", "报价不存在或已撤消");
        }
        if (!"A".equals(store.state(store.requirements.get(o.REQUIREID)))) {
            throw new Req.Fail("101", "该找货单已结束");
        }
        o.STATE = "W";
        Map<String, Object> m = Req.ok();
        m.put("status", HttpRequester.STATUS_SUC);
        m.put("REQUIREID", o.REQUIREID);
        return m;
    }

    /** The offers on one of the buyer's requirements. */
    private Map<String, Object> offers(Req r) {
        Store.Requirement q = own(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Offer o : store.activeOffers(q)) {
            rows.add(offer(o, q));
        }
        return page(r, rows);
    }

    /** The buyer takes an offer: a contract (CRTID), the requirement is confirmed, both sides score. */
    private Map<String, Object> confirm(Req r) {
        Store.Requirement q = own(r);
        if (!"A".equals(store.state(q))) {
            throw new Req.Fail("101", "该找货单已结束");
        }
        Store.Offer o = store.offers.get(r.get("OFFERID"));
        if (o == null || !o.REQUIREID.equals(q.REQUIREID) || !"A".equals(o.STATE)) {
            throw new Req.Fail("101", "报价不存在或已撤消");
        }
        Store.Contract c = new Store.Contract();
        c.CRTID = Store.newId();
        c.REQUIREID = q.REQUIREID;
        c.OFFERID = o.OFFERID;
        c.BUYER = q.BUYER;
        c.SALER = o.SALER;
        c.PRICE = o.PRICE;
        c.time = System.currentTimeMillis();
        store.contracts.put(c.CRTID, c);
        q.STATE = "C";
        store.award(store.users.get(c.SALER), false, 5);
        Map<String, String> award = new LinkedHashMap<>();
        award.put("SCORE", "5");
        award.put("DESC", "成交奖励");
        c.salerScores.add(award);
        Map<String, Object> m = Req.ok();
        m.put("CRTID", c.CRTID);
        m.put("SCORE", "5");
        m.put("LEVEL", store.award(store.users.get(c.BUYER), true, 5));
        return m;
    }

    private Map<String, Object> cancel(Req r) {
        Store.Requirement q = own(r);
        if (!"A".equals(store.state(q))) {
            throw new Req.Fail("101", "该找货单已结束");
        }
        q.STATE = "D";
        return Req.ok();
    }

    /** The saler's offers: STATE A on finding requirements, B on requirements that ended without them. */
    private Map<String, Object> quotes(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Offer o : store.offers.values()) {
            if (quoted(o, u, r.get("STATE"))) {
                Store.Requirement q = store.requirements.get(o.REQUIREID);
                Map<String, Object> row = row(q);
                row.put("OFFERID", o.OFFERID);
                row.put("PRICE", Store.num(o.PRICE));
                row.put("PRICEDESC", o.NOTE);
                row.put("OFFERDATE", Store.time(o.time));
                row.put("OFFERS", String.valueOf(store.activeOffers(q).size()));
                prices(row, q);
                Store.Contract c = store.contractOf(q);
                Store.Offer deal = c == null ? null : store.offers.get(c.OFFERID);
                row.put("DEALPRICE", c == null ? "" : Store.num(c.PRICE));
                row.put("DEALPRICEDESC", deal == null ? "" : deal.NOTE);
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    /** Contracts of the user as buyer (FLAG B) or saler (FLAG S). */
    private Map<String, Object> contracts(Req r) {
        Store.User u = r.user();
        boolean buyer = !"S".equals(r.get("FLAG"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Contract c : store.contracts.values()) {
            if ((buyer ? c.BUYER : c.SALER).equals(u.USERID)) {
                rows.add(contractRow(c));
            }
        }
        return page(r, rows);
    }

    /** Deletes one of the buyer's expired or cancelled requirements. */
    private Map<String, Object> delete(Req r) {
        Store.Requirement q = own(r);
        String state = store.state(q);
        if (!"B".equals(state) && !"D".equals(state)) {
            throw new Req.Fail("101", "只能删除已失效的找货单");
        }
        q.deleted = true;
        return Req.ok();
    }

    /** One contract of the user; SCORES holds the saler's awards not shown yet. */
    private Map<String, Object> contract(Req r) {
        Store.User u = r.user();
        Store.Contract c = store.contracts.get(r.get("CRTID"));
        if (c == null || !(c.BUYER.equals(u.USERID) || c.SALER.equals(u.USERID))) {
            throw new Req.Fail("101", "没有检测到相关信息！");
        }
        Map<String, Object> m = Req.ok();
        m.putAll(contractRow(c));
        List<Map<String, String>> scores = new ArrayList<>();
        if (c.SALER.equals(u.USERID)) {
            scores.addAll(c.salerScores);
            c.salerScores.clear();
        }
        m.put("SCORES", scores);
        return m;
    }

    /** FLAG B: the buyer rates the saler; FLAG S: the saler rates the buyer. The stars go to the rated side's credit. */
    private Map<String, Object> rate(Req r) {
        Store.User u = r.user();
        Store.Contract c = store.contracts.get(r.get("CONTRACTID"));
        boolean byBuyer = "B".equals(r.get("FLAG"));
        if (c == null || !(byBuyer ? c.BUYER : c.SALER).equals(u.USERID)) {
            throw new Req.Fail("101", "没有检测到相关信息！");
        }
        if (byBuyer ? c.bCommented : c.sCommented) {
            throw new Req.Fail("101", "您已评价过了");
        }
        double stars;
        try {
            stars = Double.parseDouble(r.get("SCORE"));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > 5) {
            throw new Req.Fail("101", "亲，请至少评价一颗星哦~");
        }
        Store.Rating rating = new Store.Rating();
        rating.CRTID = c.CRTID;
        rating.FROM = u.USERID;
        rating.TO = byBuyer ? c.SALER : c.BUYER;
        rating.FLAG = r.get("FLAG");
        rating.SCORE = stars;
        rating.NOTE = r.get("NOTE");
        store.ratings.add(rating);
        store.award(store.users.get(rating.TO), !byBuyer, (int) stars);
        if (byBuyer) {
            c.bCommented = true;
        } else {
            c.sCommented = true;
        }
        Map<String, Object> m = Req.ok();
        m.put("SCORE", "1");
        m.put("LEVEL", store.award(u, byBuyer, 1));
        m.put("MSG", "评价成功");
        return m;
    }

    /** Goods in stock of the requirement's series and material; PROID is the goods' place in the stock, from 1. */
    private Map<String, Object> recommend(Req r) {
        r.user();
        Store.Requirement q = store.requirements.get(r.get("REQUIREID"));
        if (q == null) {
            throw new Req.Fail("101", "没有检测到相关信息！");
        }
        String material = store.materialName(q);
        List<Map<String, String>> same = new ArrayList<>();
        for (int i = 0; i < store.goods.size(); i++) {
            Map<String, String> g = new LinkedHashMap<>(store.goods.get(i));
            if (q.SERIESID.equals(g.get("SERIESID")) && material.equals(g.get("MATERIAL"))) {
                g.putIfAbsent("PROID", String.valueOf(i + 1));
                same.add(g);
            }
        }
        Map<String, Object> m = Req.ok();
        m.put("DATAS", same);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private Store.User certified(Req r) {
        Store.User u = r.user();
        if (!"Y".equals(u.CERTSTATE)) {
            throw new Req.Fail("101", "C".equals(u.CERTSTATE) ? "资料在认证中，请联系客服。" : "请先完成企业认证");
        }
        return u;
    }

    /** The user's own requirement of REQUIREID. */
    private Store.Requirement own(Req r) {
        Store.User u = r.user();
        Store.Requirement q = store.requirements.get(r.get("REQUIREID"));
        if (q == null || q.deleted || !q.BUYER.equals(u.USERID)) {
            throw new Req.Fail("101", "没有检测到相关信息！");
        }
        return q;
    }

    private boolean biddable(Store.Requirement q, Store.User u, String series) {
        if (!"A".equals(store.state(q)) || q.BUYER.equals(u.USERID) || q.ignoredBy.contains(u.USERID)
                || (!series.isEmpty() && !Arrays.asList(series.split(",")).contains(q.SERIESID))) {
            return false;
        }
        for (Store.Offer o : store.activeOffers(q)) {
            if (o.SALER.equals(u.USERID)) {
                return false;
            }
        }
        if (u.SUBSERIES.isEmpty()) {
            return true;
        }
        ConstantSerialsBean.Serial s = store.serial(q.SERIESID);
        List<String> materials = Arrays.asList(u.SUBMATERIAL.split(","));
        List<String> surfaces = Arrays.asList(u.SUBSURFACE.split(","));
        boolean anyMaterial = false, anySurface = false;
        for (ConstantSerialsBean.Material m : s.getMATERIALS()) {
            anyMaterial |= materials.contains(m.getID());
        }
        for (ConstantSerialsBean.Surface f : s.getSURFACES()) {
            anySurface |= surfaces.contains(f.getID());
        }
        return Arrays.asList(u.SUBSERIES.split(",")).contains(q.SERIESID)
                && (!anyMaterial || materials.contains(q.MATERIALID))
                && (!anySurface || surfaces.contains(q.SURFACEID));
    }

    /** An active offer of the saler: STATE A while its requirement is finding, B once it ended without them. */
    private boolean quoted(Store.Offer o, Store.User u, String state) {
        if (!o.SALER.equals(u.USERID) || !"A".equals(o.STATE)) {
            return false;
        }
        Store.Requirement q = store.requirements.get(o.REQUIREID);
        if ("A".equals(store.state(q))) {
            return "A".equals(state);
        }
        Store.Contract c = store.contractOf(q);
        return "B".equals(state) && (c == null || !c.OFFERID.equals(o.OFFERID));
    }

    /** The keys every requirement row carries. */
    private Map<String, Object> row(Store.Requirement q) {
        Store.User b = store.users.get(q.BUYER);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("REQUIREID", q.REQUIREID);
        m.put("SERIESID", q.SERIESID);
        m.put("SERIES", store.serial(q.SERIESID).getNAME());
        m.put("MATERIAL", store.materialName(q));
        m.put("SURFACE", store.surfaceName(q));
        m.put("DETAIL", q.DETAIL);
        m.put("DELIVERY", q.DELIVERY);
        m.put("REQSTATE", store.state(q));
        m.put("STARTTIME", Store.time(q.start));
        m.put("REQDATE", Store.time(q.start));
        m.put("ENDTIME", Store.time(q.end));
        m.put("BCOMPANY", b.COMPANY);
        m.put("BCONTACT", b.CONTACT);
        m.put("BMOBILE", b.MOBILE);
        m.put("BCREDIT", String.valueOf(Store.level(b.BSCORE)));
        m.put("REQCOUNT", String.valueOf(store.requirementCount(b.USERID)));
        return m;
    }

    /** An offer as the buyer sees it. */
    private Map<String, Object> offer(Store.Offer o, Store.Requirement q) {
        Store.User s = store.users.get(o.SALER);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OFFERID", o.OFFERID);
        m.put("PRICE", o.PRICE == Math.rint(o.PRICE) ? (Object) (long) o.PRICE : o.PRICE);
        m.put("NOTE", o.NOTE);
        m.put("OFFERTIME", Store.time(o.time));
        m.put("EXPIRESIN", Store.time(q.end));
        m.put("SUSERID", s.USERID);
        m.put("SCOMPANY", s.COMPANY);
        m.put("SCONTACT", s.CONTACT);
        m.put("SUSERTEL", s.MOBILE);
        m.put("SCREDIT", Store.level(s.SSCORE));
        m.put("SDEALCOUNT", store.dealCount(s.USERID));
        m.put("SOFFERCOUNT", store.offerCount(s.USERID));
        return m;
    }

    private Map<String, Object> contractRow(Store.Contract c) {
        Store.Requirement q = store.requirements.get(c.REQUIREID);
        Store.Offer o = store.offers.get(c.OFFERID);
        Store.User s = store.users.get(c.SALER), b = store.users.get(c.BUYER);
        Map<String, Object> m = row(q);
        m.put("CONTRACTID", c.CRTID);
        m.put("CRTID", c.CRTID);
        m.put("PRICE", Store.num(c.PRICE));
        m.put("DEALPRICE", Store.num(c.PRICE));
        m.put("NOTE", o.NOTE);
        m.put("PRICEDESC", o.NOTE);
        m.put("DEALTIME", Store.time(c.time));
        m.put("SCOMPANY", s.COMPANY);
        m.put("SCONTACT", s.CONTACT);
        m.put("SUSERTEL", s.MOBILE);
        m.put("STEL", s.MOBILE);
        m.put("SCREDIT", String.valueOf(Store.level(s.SSCORE)));
        m.put("SOFFERCOUNT", String.valueOf(store.offerCount(s.USERID)));
        m.put("BUSERTEL", b.MOBILE);
        m.put("BTEL", b.MOBILE);
        m.put("BREQCOUNT", String.valueOf(store.requirementCount(b.USERID)));
        m.put("BCOMMENTED", c.bCommented ? "Y" : "N");
        m.put("SCOMMENTED", c.sCommented ? "Y" : "N");
        m.put("OFFERS", String.valueOf(store.activeOffers(q).size()));
        prices(m, q);
        return m;
    }

    /** MAXPRICE and MINPRICE of the requirement's offers ("0" when none). */
    private void prices(Map<String, Object> m, Store.Requirement q) {
        double max = 0, min = 0;
        List<Store.Offer> offers = store.activeOffers(q);
        for (int i = 0; i < offers.size(); i++) {
            double p = offers.get(i).PRICE;
            max = i == 0 ? p : Math.max(max, p);
            min = i == 0 ? p : Math.min(min, p);
        }
        m.put("MAXPRICE", Store.num(max));
        m.put("MINPRICE", Store.num(min));
    }

    /** Page PINDEX (from 1) of PSIZE rows as DATAS; all rows when no page is asked. */
    private static Map<String, Object> page(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> datas = rows;
        try {
            int index = Integer.parseInt(r.get("PINDEX")), size = Integer.parseInt(r.get("PSIZE"));
            int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
            datas = rows.subList(from, Math.min(rows.size(), from + size));
        } catch (NumberFormatException e) {
            // no paging asked
        }
        Map<String, Object> m = Req.ok();
        m.put("DATAS", new ArrayList<>(datas));
        m.put("TOTAL", String.valueOf(rows.size()));
        return m;
    }
}
