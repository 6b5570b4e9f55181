package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Wallet: recharge choices and orders (left unpaid), earnings, payee accounts, pay password, withdrawals, members, daily sign-in. */
final class WalletHandlers {
    static final int[] SIGN_IN_REWARDS = {10, 20, 30, 40, 50, 60, 100};
    static final int MIN_WITHDRAWAL = 100;
    static final int MEMBER_PAGE = 10;
    static final int COMMISSION_PAGE = 20;

    private WalletHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        registerDistribution(server);
        server.route("pay/rechargeMap", r -> {
            JsonObject info = new JsonObject();
            info.add("map", Server.GSON.toJsonTree(st.table("rechargeChoices")));
            return Reply.ok(info);
        });
        server.route("pay/rechargeOrder", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject order = rechargeOrder(st, me, r.get("productid"), "alipay");
            if (order == null) {
                return Reply.fail(1, "充值档位不存在");
            }
            JsonObject biz = new JsonObject();
            biz.add("out_trade_no", order.get("orderNo"));
            biz.add("total_amount", order.get("rmbAmount"));
            biz.addProperty("subject", "充值" + State.text(order, "currencyAmount"));
            // An Alipay app-pay order string carries the merchant's app id, charset, timestamp,
            // sign type and a signature over the parameters; this stub sends a fixed app id and no
            // signature, so it does not start a real Alipay payment.
            return Reply.ok("app_id=standin&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8"));
        }));
        server.route("pay/rechargeWechat", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject order = rechargeOrder(st, me, r.get("productid"), "wechat");
            if (order == null) {
                return Reply.fail(1, "充值档位不存在");
            }
            return Reply.ok(wechatPay(order).toString());
        }));
        server.route("pay/income", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject income = new JsonObject();
            long beans = me.has("beanorignal") ? me.get("beanorignal").getAsLong() : 0;
            income.addProperty("earnbean", String.valueOf(beans));
            income.addProperty("rmb", new BigDecimal(beans).movePointLeft(2).setScale(2).toPlainString());
            return Reply.ok(income);
        }));
        // IncomeManageer's withdrawal goes through ISource.postInfo: sex = yuan, avatar = account, signature = name, area = phone.
        server.route("user/postInfo", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            long beans = me.has("beanorignal") ? me.get("beanorignal").getAsLong() : 0, cash = r.getInt("sex", 0);
            if (cash < 1 || cash * 100 > beans) {
                return Reply.fail(1, "可提现余额不足");
            }
            me.addProperty("beanorignal", beans - cash * 100);
            JsonObject p = new JsonObject();
            p.add("userId", me.get("id"));
            p.addProperty("amount", cash + ".00");
            p.addProperty("status", "审核中");
            p.addProperty("account", r.get("signature") + " " + r.get("avatar") + " " + r.get("area"));
            p.addProperty("time", System.currentTimeMillis() / 1000);
            st.insert("presentRecords", p);
            JsonObject reply = Reply.ok(null);
            reply.addProperty("msg", "提现申请已提交");
            return reply;
        }));
        server.route("pay/presentRecord", Server.mine(st, Reply::tokenExpired, (me, r) -> Reply.ok(st.select("presentRecords", p -> State.same(p, "userId", State.text(me, "id"))))));
        server.route("pay/accounts", Server.mine(st, Reply::tokenExpired, (me, r) -> Reply.ok(allAccounts(st, me))));
        server.route("pay/addAccount", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            if (r.get("name") == null || r.get("bankcardNum") == null) {
                return Reply.fail(1, "请填写完整的账户信息");
            }
            JsonObject account = new JsonObject();
            account.add("userId", me.get("id"));
            account.addProperty("type", r.get("bankcard"));
            account.addProperty("name", r.get("name"));
            account.addProperty("number", r.get("bankcardNum"));
            account.addProperty("isDefault", accounts(st, me).isEmpty() ? 1 : 0);
            st.insert("payAccounts", account);
            return Reply.ok(allAccounts(st, me));
        }));
        server.route("pay/editAccount", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject account = myAccount(st, me, r.get("id"));
            if (account == null) {
                return Reply.fail(1, "账户不存在");
            }
            account.addProperty("name", r.get("name", State.text(account, "name")));
            account.addProperty("number", r.get("bankcard", State.text(account, "number")));
            return Reply.ok(allAccounts(st, me));
        }));
        server.route("pay/deleteAccount", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject account = myAccount(st, me, r.get("foldId"));
            if (account == null) {
                return Reply.fail(1, "账户不存在");
            }
            st.table("payAccounts").remove(account);
            List<JsonObject> left = accounts(st, me);
            if (account.get("isDefault").getAsInt() == 1 && !left.isEmpty()) {
                left.get(0).addProperty("isDefault", 1);
            }
            return Reply.ok(allAccounts(st, me));
        }));
        server.route("pay/defaultAccount", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject account = myAccount(st, me, r.get("id"));
            if (account == null) {
                return Reply.fail(1, "账户不存在");
            }
            for (JsonObject a : accounts(st, me)) {
                a.addProperty("isDefault", a == account ? 1 : 0);
            }
            return Reply.ok(allAccounts(st, me));
        }));
        server.route("user/validationPwd", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject pwd = st.find("payPasswords", "userId", State.text(me, "id"));
            if (pwd == null) {
                return Reply.fail(2, "请先设置支付密码");
            }
            return State.same(pwd, "pwd", r.get("pwd")) ? Reply.ok(null) : Reply.fail(1, "支付密码错误");
        }));
        server.route("pay/setWithdrawals", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject account = myAccount(st, me, r.get("id"));
            if (account == null) {
                return Reply.fail(1, "请选择收款账户");
            }
            JsonObject balance = rewardBalance(st, me);
            BigDecimal amount = new BigDecimal(r.get("amount", "0"));
            if (amount.compareTo(new BigDecimal(MIN_WITHDRAWAL)) < 0) {
                return Reply.fail(1, "提现金额不能小于" + MIN_WITHDRAWAL);
            }
            if (amount.compareTo(balance.get("money").getAsBigDecimal()) > 0) {
                return Reply.fail(1, "提现金额不可以多于余额");
            }
            balance.addProperty("money", balance.get("money").getAsBigDecimal().subtract(amount));
            JsonObject w = new JsonObject();
            w.add("userId", me.get("id"));
            w.addProperty("acccountType", "1".equals(State.text(account, "type")) ? "微信" : "支付宝");
            w.add("handlingName", account.get("name"));
            w.add("accountNumber", account.get("number"));
            w.addProperty("money", amount.toPlainString());
            w.addProperty("handlingCharge", "0");
            w.addProperty("withdrawalTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            st.insert("withdrawals", w);
            return Reply.ok(w);
        }));
        server.route("pay/withdrawalRecord", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonArray data = new JsonArray();
            for (JsonObject w : st.select("withdrawals", w -> State.same(w, "userId", State.text(me, "id")))) {
                JsonObject row = new JsonObject();
                row.add("withdrawal_type", w.get("acccountType"));
                row.add("money", w.get("money"));
                row.add("phone", w.get("accountNumber"));
                row.add("name", w.get("handlingName"));
                row.add("withdrawal_time", w.get("withdrawalTime"));
                data.add(row);
            }
            JsonObject reply = Reply.ok(null);
            reply.add("data", data);
            return reply;
        }));
        server.route("member/search", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            String keyword = r.get("name");
            List<JsonObject> rows = st.select("members", m -> State.same(m, "ownerId", State.text(me, "id"))
                    && (keyword == null || State.text(m, "member_name").contains(keyword)));
            return Reply.okPage(State.page(rows, r.getInt("pageNo", 1), MEMBER_PAGE));
        }));
        server.route("sign/info", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject reply = new JsonObject();
            boolean signed = signedOn(st, me, 0);
            reply.addProperty("code", signed ? "1" : "0");
            JsonObject data = new JsonObject();
            data.addProperty("signDays", signDays(st, me));
            data.addProperty("signedToday", signed ? 1 : 0);
            data.add("rewards", Server.GSON.toJsonTree(SIGN_IN_REWARDS));
            reply.add("data", data);
            return reply;
        }));
        server.route("sign/star", Server.mine(st, Reply::tokenExpired, (me, r) -> {
            JsonObject reply = new JsonObject();
            if (signedOn(st, me, 0)) {
                reply.addProperty("code", "1");
                reply.addProperty("msg", "今日已签到");
                return reply;
            }
            int reward = SIGN_IN_REWARDS[signDays(st, me) % SIGN_IN_REWARDS.length];
            JsonObject sign = new JsonObject();
            sign.add("userId", me.get("id"));
            sign.addProperty("day", day(0));
            sign.addProperty("reward", reward);
            st.insert("signIns", sign);
            me.addProperty("coinBalance", (me.has("coinBalance") ? me.get("coinBalance").getAsLong() : 0) + reward);
            reply.addProperty("code", "0");
            reply.addProperty("data", String.valueOf(reward));
            return reply;
        }));
    }

    /** The invite rewards (expandData's HAL API): distributors, their finance accounts and ledgers, commissions, bank cards, card withdrawals. */
    static void registerDistribution(Server server) {
        State st = server.state;
        server.route("meilibo/distribution/meilibo-distributor", hal(st, r -> ShopHandlers.hal("meilibo_distributor",
                st.select("distributors", d -> State.same(d, r.get("filter[0][field]"), r.get("filter[0][value]"))), 1, 25)));
        server.route("apigility-logic/finance/ledger", hal(st, r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject account : financeAccounts(st, r.get("filter[2][value]"), r.get("filter[3][value]"))) {
                JsonObject ledger = new JsonObject();
                ledger.add("id", account.get("id"));
                ledger.add("account", account.get("name"));
                ledger.add("balance", account.get("balance"));
                rows.add(ledger);
            }
            JsonObject embedded = new JsonObject();
            embedded.add("ledger", rows);
            JsonObject answer = new JsonObject();
            answer.add("_embedded", embedded);
            return answer;
        }));
        server.route("apigility-logic/finance/account", hal(st, r -> ShopHandlers.hal("account",
                financeAccounts(st, r.get("filter[1][value]"), r.get("filter[3][value]")), 1, 25)));
        server.route("apigility-logic/distribution/commission", hal(st, r -> {
            List<JsonObject> rows = st.select("commissions", c -> State.same(c, "distributor", r.get("filter[0][value]")));
            rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            return ShopHandlers.hal("commission", rows, r.getInt("offset", 0) / COMMISSION_PAGE + 1, COMMISSION_PAGE);
        }));
        server.route("apigility-logic/finance/card-withdraw", hal(st, r -> {
            JsonObject account = st.find("financeAccounts", "id", r.get("account"));
            JsonObject card = st.find("bankCards", "id", r.get("card"));
            BigDecimal amount = new BigDecimal(r.get("amount", "0"));
            if (account == null || card == null) {
                return new Server.Answer(422, "Content-Type", "application/json", ShopHandlers.halError(422, "账户或银行卡不存在"));
            }
            if (amount.signum() <= 0 || amount.compareTo(account.get("balance").getAsBigDecimal()) > 0) {
                return new Server.Answer(422, "Content-Type", "application/json", ShopHandlers.halError(422, "余额不足"));
            }
            account.addProperty("balance", account.get("balance").getAsBigDecimal().subtract(amount).setScale(2).toPlainString());
            JsonObject withdraw = new JsonObject();
            withdraw.addProperty("status", 0);
            withdraw.addProperty("amount", amount.setScale(2).toPlainString());
            withdraw.add("account", account.get("id"));
            withdraw.add("card", card.get("id"));
            return st.insert("cardWithdraws", withdraw);
        }));
        server.route("apigility-logic/finance/credit-card", hal(st, r -> {
            if ("PATCH".equals(r.method)) {
                JsonObject card = st.find("bankCards", "id", r.get("pathId"));
                return card == null ? new Server.Answer(404, "Content-Type", "application/json", ShopHandlers.halError(404, "银行卡不存在")) : saveCard(st, card, r);
            }
            if ("POST".equals(r.method)) {
                return saveCard(st, new JsonObject(), r);
            }
            String customer = r.get("filter[1][value]");
            return ShopHandlers.hal("credit_card", st.select("bankCards", c -> customer == null || State.same(c, "customer_id", customer)),
                    r.getInt("page", 1), r.getInt("page_size", 25));
        }));
    }

    private static Server.Handler hal(State st, Server.Handler h) {
        return r -> st.userByToken(r.token()) == null ? new Server.Answer(401, "WWW-Authenticate",
                "Bearer error=\"invalid_token\",error_description=\"The access token provided is invalid\"",
                ShopHandlers.halError(401, "The access token provided is invalid")) : h.handle(r);
    }

    static JsonObject saveCard(State st, JsonObject card, Request r) {
        for (String field : new String[]{"bank_name", "name", "number", "tel", "identity_card_number"}) {
            card.addProperty(field, r.get(field, State.text(card, field)));
        }
        if (!card.has("id")) {
            card.addProperty("customer_id", r.get("customer"));
            st.insert("bankCards", card);
        }
        return card;
    }

    private static List<JsonObject> financeAccounts(State st, String customer, String name) {
        return st.select("financeAccounts", a -> State.same(a, "customer", customer) && State.same(a, "name", name));
    }

    private static JsonObject rechargeOrder(State st, JsonObject me, String productId, String channel) {
        JsonObject choice = st.find("rechargeChoices", "productId", productId);
        if (choice == null) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.add("userId", me.get("id"));
        order.addProperty("productId", productId);
        order.add("currencyAmount", choice.get("currencyAmount"));
        order.add("rmbAmount", choice.get("rmbAmount"));
        order.addProperty("channel", channel);
        order.addProperty("status", "unpaid");
        order.addProperty("orderNo", UUID.randomUUID().toString().replace("-", ""));
        return st.insert("rechargeOrders", order);
    }

    /** The WeChat pay request for an order, its orderNo as prepayid. */
    static JsonObject wechatPay(JsonObject order) {
        JsonObject info = new JsonObject();
        // Unlike a real WeChat Pay request, the app id, partner id and sign here are fixed values
        // and the prepay id is the order number rather than one issued by WeChat, so the WeChat
        // SDK cannot complete a payment with it.
        info.addProperty("appid", "standin");
        info.addProperty("partnerid", "standin");
        info.add("prepayid", order.get("orderNo"));
        info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("packagee", "Sign=WXPay");
        info.addProperty("sign", "standin");
        info.add("orderNo", order.get("orderNo"));
        return info;
    }

    private static List<JsonObject> accounts(State st, JsonObject me) {
        return st.select("payAccounts", a -> State.same(a, "userId", State.text(me, "id")));
    }

    private static JsonObject myAccount(State st, JsonObject me, String id) {
        JsonObject account = st.find("payAccounts", "id", id);
        return account != null && State.same(account, "userId", State.text(me, "id")) ? account : null;
    }

    private static JsonObject rewardBalance(State st, JsonObject me) {
        JsonObject balance = st.find("rewardBalances", "userId", State.text(me, "id"));
        if (balance == null) {
            balance = new JsonObject();
            balance.add("userId", me.get("id"));
            balance.addProperty("money", 0);
            st.insert("rewardBalances", balance);
        }
        return balance;
    }

    /** The member centre's header (UserInfo): sales and commission over the user's members, the rate in percent, the reward balance
     *  and what was withdrawn from it; setWithdrawals pays out at once, so nothing is left withdrawing. */
    static void memberFigures(State st, JsonObject user, JsonObject info) {
        String id = State.text(user, "id");
        BigDecimal sales = BigDecimal.ZERO, commission = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        for (JsonObject m : st.select("members", m -> State.same(m, "ownerId", id))) {
            sales = sales.add(m.get("order_price").getAsBigDecimal());
            commission = commission.add(m.get("commission_amount").getAsBigDecimal());
        }
        for (JsonObject w : st.select("withdrawals", w -> State.same(w, "userId", id))) {
            withdrawn = withdrawn.add(w.get("money").getAsBigDecimal());
        }
        JsonObject balance = st.find("rewardBalances", "userId", id);
        info.addProperty("saleAmount", sales.stripTrailingZeros().toPlainString());
        info.addProperty("commissionAmount", commission.stripTrailingZeros().toPlainString());
        info.addProperty("commissionRate", sales.signum() == 0 ? "0"
                : commission.multiply(new BigDecimal(100)).divide(sales, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        info.addProperty("balance", balance == null ? "0" : balance.get("money").getAsBigDecimal().stripTrailingZeros().toPlainString());
        info.addProperty("withdrawed", withdrawn.stripTrailingZeros().toPlainString());
        info.addProperty("withdrawing", "0");
    }

    /** AllAccountBean: the reward balance and the accounts, the default one first. */
    private static JsonObject allAccounts(State st, JsonObject me) {
        List<JsonObject> list = new ArrayList<>(accounts(st, me));
        list.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
        JsonObject bean = new JsonObject();
        bean.addProperty("all_money", rewardBalance(st, me).get("money").getAsBigDecimal().stripTrailingZeros().toPlainString());
        bean.add("account_list", Server.GSON.toJsonTree(list));
        return bean;
    }

    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static boolean signedOn(State st, JsonObject me, int daysAgo) {
        String day = day(daysAgo);
        return !st.select("signIns", s -> State.same(s, "userId", State.text(me, "id")) && State.same(s, "day", day)).isEmpty();
    }

    /** Consecutive days signed, ending today or, before today's sign-in, yesterday. */
    private static int signDays(State st, JsonObject me) {
        int days = 0;
        for (int ago = signedOn(st, me, 0) ? 0 : 1; signedOn(st, me, ago); ago++) {
            days++;
        }
        return days;
    }
}
