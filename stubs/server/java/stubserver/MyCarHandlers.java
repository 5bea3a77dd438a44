/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static stubserver.MoneyHandlers.money;
import static stubserver.MoneyHandlers.whole;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.full;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;
import static stubserver.Store.strs;

/**
 * The cars a user won, after the auction. A won car ({id, userId, carId, state, price, ...} in
 * "wonCars") goes bePick (sign the pick-up contract on its signing page, book the pick-up), bePay
 * (pay the car by voucher to a collection account), beTransfer (repair proof, transfer documents,
 * transfer proof, a delay), transfered (its margin thawed into the balance), then rated. What the
 * user hands in is reviewed "afterSale".reviewSeconds later: payments are taken, documents go out,
 * delays are granted, and photos pass when each is a different uploaded file. Also the lists of
 * the auctions a user took part in, won or not.
 */
final class MyCarHandlers {
    private MyCarHandlers() {}

    static final List<String> PICK = List.of("bePick", "bePay"), TRANSFER = List.of("beTransfer"),
            TRANSFERRED = List.of("transfered", "rated");
    private static final ScheduledExecutorService REVIEWS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "after-sale-review");
        t.setDaemon(true);
        return t;
    });
    private static final long DAY = 24 * 3600_000L;

    /** An endpoint about one of the user's won cars (vehicleId), in one of the states given (null: any). */
    interface CarHandler {
        Object handle(Server.Req r, JsonObject u, JsonObject w, JsonObject car) throws Exception;
    }

    static void register(Server srv) {
        Store st = srv.store();

        // My cars: all, to pick up (with those to pay), to transfer, transferred (with the rated ones).
        String[][] lists = {{"complete", "0"}, {"bePick", "1"}, {"beTransfer", "2"}, {"transfered", "3"}};
        for (String[] l : lists) {
            srv.userRoute("/m-complete/" + l[0], (r, u) -> {
                synchronized (st) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (JsonObject w : SecurityHandlers.wonCars(st, u)) {
                        Map<String, Object> row = row(st, w);
                        if ("0".equals(l[1]) || l[1].equals(String.valueOf(row.get("optType")))) rows.add(0, row);
                    }
                    int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("pageNo", 1)) - 1) * size;
                    return ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
                }
            });
        }

        // Pick-up: the contract (signed on its page), the booking, the payment.
        carRoute(srv, "/m-complete/selectPickInfo", PICK, (r, u, w, car) -> {
            long now = System.currentTimeMillis(), payEnd = won(st, w) + days(st, "payDays"), pickEnd = won(st, w) + days(st, "pickDays");
            double due = due(st, w, car), paid = paid(w, "done"), checking = paid(w, "pending");
            JsonObject park = AuctionHandlers.park(st, car);
            return ok(m("isAgreePick", w.has("pickUpMode"), "isPay", paid >= due, "isSignContract", b(w, "signed"),
                    "pickUpMode", s(w, "pickUpMode"), "lat", s(park, "lat"), "lng", s(park, "lng"),
                    "noPay", whole(due - paid - checking), "payed", whole(paid), "beCheck", money(checking), "shouldPay", money(due),
                    "overduePay", paid < due && now > payEnd, "overduePayTime", full(payEnd), "overduePayTimeStr", minutes(payEnd),
                    "overduePickUp", !w.has("pickUpMode") && now > pickEnd, "overduePickUpTime", full(pickEnd),
                    "overduePickUpTimeStr", minutes(pickEnd), "parkPlace", s(park, "name"), "reservaPickUpTime", s(w, "reservaPickUpTime"),
                    "vehiclePlate", s(car, "vehicleNo"), "vehicleNo", s(car, "vin"), "vehicleId", s(car, "id"),
                    "overDuePickDayNum", rule(st, "overDuePickDayNum"), "overDuePayDayNum", rule(st, "overDuePayDayNum")));
        });
        carRoute(srv, "/m-vehicle/signContract", PICK, (r, u, w, car) -> {
            if (b(w, "signed")) return fail("SIGNED", "提车合同已签署");
            String ticket = st.ticket("pick", u);
            w.addProperty("signTicket", ticket);
            return ok(MineHandlers.url(r, "/m-complete/pickContract.html?ticket=" + ticket));
        });
        srv.route("/m-complete/pickContract.html", r -> {
            JsonObject w = signing(st, r.p("ticket", ""));
            if (w == null) return html("签署链接已失效");
            JsonObject car = st.byId("cars", i(w, "carId"));
            return html("<h3>车辆提车合同</h3><p>车辆：" + s(car, "vehicleType") + "（" + s(car, "vehicleNo") + "），成交价" + money(d(w, "price"))
                    + "元，应付总额" + money(due(st, w, car)) + "元。</p><a id=\"sign\" href=\"/m-complete/pickContract/sign?ticket="
                    + r.p("ticket") + "\">确认签署</a>");
        });
        srv.route("/m-complete/pickContract/sign", r -> {
            synchronized (st) {
                JsonObject w = signing(st, r.p("ticket", ""));
                if (w == null) return html("签署链接已失效");
                w.remove("signTicket");
                w.addProperty("signed", true);
                w.addProperty("signTime", full(System.currentTimeMillis()));
                advance(st, w);
                return html("签署成功");
            }
        });
        carRoute(srv, "/m-complete/selfLifting", PICK, (r, u, w, car) -> book(st, r, w, "selfLifting"));
        carRoute(srv, "/m-complete/commissionPick", PICK, (r, u, w, car) -> {
            if (r.p("consignorName", "").trim().isEmpty()) return fail("PARAMERR", "请输入被委托人姓名");
            if (!r.p("consignorTel", "").matches("1\\d{10}")) return fail("PARAMERR", "请输入正确的被委托人电话");
            if (r.p("idCardFrontUrl", "").isEmpty() || r.p("idCardAfterUrl", "").isEmpty()) return fail("PARAMERR", "请上传被委托人身份证");
            for (String k : List.of("consignorName", "consignorTel", "idCardFrontUrl", "idCardAfterUrl")) w.addProperty(k, r.p(k).trim());
            return book(st, r, w, "commissionPick");
        });
        carRoute(srv, "/m-complete/payInfo", PICK, (r, u, w, car) -> {
            double due = due(st, w, car), paid = paid(w, "done"), checking = paid(w, "pending");
            return ok(m("commission", money(d(rules(st), "commission")), "integratedServiceFee", money(d(rules(st), "serviceFee")),
                    "margin", money(Live.margin(st, car)), "noPay", money(due - paid - checking), "payed", money(paid),
                    "rescueFee", money(d(car, "rescueFee")), "shouldPay", money(due), "totalAmount", money(d(w, "price")),
                    "auctionType", HomeHandlers.auctionType(car), "contractMargin", b(u, "contract"), "beCheck", money(checking),
                    "vehicleId", s(car, "id")));
        });
        // The voucher of a payment to a collection account; it is taken at the review.
        carRoute(srv, "/m-user/insertRecord", PICK, (r, u, w, car) -> {
            double amount = MoneyHandlers.amount(r.p("amount", "")), left = due(st, w, car) - paid(w, "done") - paid(w, "pending");
            if (st.list("collectionAccounts").stream().noneMatch(a -> s(a, "id").equals(r.p("accountId")))) return fail("PARAMERR", "请选择收款账户");
            if (amount <= 0 || amount > left + 0.005) return fail("AMOUNTERROR", "支付金额有误");
            if (r.uploads.get("imgs") == null) return fail("NOIMAGE", "请上传付款凭证");
            JsonObject pay = new JsonObject();
            pay.addProperty("amount", amount);
            pay.addProperty("payType", r.p("payType", ""));
            pay.addProperty("accountId", r.p("accountId"));
            pay.addProperty("voucher", MineHandlers.save(r, "voucher.jpg", r.uploads.get("imgs").get(0)));
            pay.addProperty("state", "pending");
            pay.addProperty("time", full(System.currentTimeMillis()));
            if (!w.has("payments")) w.add("payments", new JsonArray());
            w.getAsJsonArray("payments").add(pay);
            review(st, () -> {
                pay.addProperty("state", "done");
                advance(st, w);
            });
            return Server.env("COMM", "提交成功，请等待审核", null, null, true);
        });

        // Repair: photos of the repaired car and a video, reviewed.
        carRoute(srv, "/m-complete/repairVehicleInfo", null, (r, u, w, car) -> {
            JsonObject p = obj(w, "repair");
            Map<String, Object> out = head(st, w, car);
            out.putAll(m("checkStatus", s(p, "checkStatus"), "checkTxt", s(p, "checkTxt"), "postFront", s(p, "postFront"),
                    "postLeft", s(p, "postLeft"), "postRear", s(p, "postRear"), "postRight", s(p, "postRight"), "postVideo", s(p, "postVideo")));
            return ok(out);
        });
        carRoute(srv, "/m-complete/applyRepairVehicle", TRANSFER, (r, u, w, car) ->
                proof(st, r, w, "repair", "postFront", "postRear", "postLeft", "postRight", "postVideo"));

        // Transfer documents: the documents in stock go out by mail or are fetched; then the transfer is booked.
        carRoute(srv, "/m-complete/certInfo", null, (r, u, w, car) -> {
            JsonObject apply = obj(w, "certApply");
            List<Map<String, Object>> tmp = new ArrayList<>(), applied = new ArrayList<>();
            for (JsonObject c : certs(st, car)) {
                tmp.add(m("cardState", "havelibrary", "type", s(c, "type"), "typeName", s(c, "typeName")));
                applied.add(m("cardState", s(apply, "cardState"), "type", s(c, "type"), "typeName", s(c, "typeName"),
                        "recordHis", m("address", s(apply, "address"), "cardWay", s(apply, "cardWay"),
                                "courierCompany", s(apply, "courierCompany"), "courierNum", s(apply, "courierNum"))));
            }
            JsonObject address = MineHandlers.mine(st, "customerAddresses", u).stream()
                    .filter(a -> "1".equals(s(a, "isDefault"))).findFirst().orElse(null);
            Map<String, Object> out = head(st, w, car);
            out.putAll(m("apply", w.has("certApply"), "address", address == null ? null : MineHandlers.address(st, address),
                    "tmpCerts", w.has("certApply") ? List.of() : tmp, "newCerts", w.has("certApply") ? applied : List.of(), "oldCerts", List.of(),
                    "transferEndTime", full(transferEnd(st, w))));
            return ok(out);
        });
        carRoute(srv, "/m-complete/certApply", TRANSFER, (r, u, w, car) -> {
            if (!"1".equals(s(obj(w, "repair"), "checkStatus"))) return fail("NOTREPAIRED", "请先完成车辆维修");
            if (w.has("certApply")) return fail("APPLIED", "证件已申请");
            JsonObject apply = new JsonObject();
            if ("2".equals(r.p("cardWay"))) {
                JsonObject a = MineHandlers.own(st, "customerAddresses", u, r.p("addrId"));
                if (a == null) return fail("PARAMERR", "请选择收货地址");
                Map<String, Object> row = MineHandlers.address(st, a);
                apply.addProperty("address", row.get("recevieName") + " " + row.get("receviePhone") + " " + row.get("pcaName") + s(a, "address"));
            } else if ("1".equals(r.p("cardWay"))) {
                if (time(r.p("mentionTime", "")) < 0) return fail("PARAMERR", "请选择自提时间");
                apply.addProperty("mentionTime", r.p("mentionTime"));
            } else return fail("PARAMERR", "请选择申请方式");
            apply.addProperty("cardWay", r.p("cardWay"));
            apply.addProperty("cardState", "hopelibrary");
            apply.addProperty("applyTime", full(System.currentTimeMillis()));
            w.add("certApply", apply);
            review(st, () -> {
                apply.addProperty("cardState", "hadlibrary");
                if ("2".equals(s(apply, "cardWay"))) {
                    apply.addProperty("courierCompany", "顺丰速运");
                    apply.addProperty("courierNum", "SF" + (System.currentTimeMillis() / 1000 * 100 + i(w, "id") % 100));
                }
            });
            return ok(null);
        });
        carRoute(srv, "/m-complete/certApplyList", null, (r, u, w, car) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            boolean sent = "hadlibrary".equals(s(obj(w, "certApply"), "cardState"));
            if (w.has("certApply")) for (JsonObject c : certs(st, car))
                out.add(m("applyStatus", sent ? "2" : "1", "applyStatusName", sent ? "已出库" : "审核中", "type", s(c, "type"), "typeName", s(c, "typeName")));
            return ok(out);
        });
        carRoute(srv, "/m-complete/compCert", TRANSFER, (r, u, w, car) -> {
            if (!"hadlibrary".equals(s(obj(w, "certApply"), "cardState"))) return fail("CERTNOTREADY", "证件尚未全部出库");
            w.addProperty("transferTime", Store.fmt(System.currentTimeMillis() + DAY, "yyyy-MM-dd") + " 09:00");
            return ok(null);
        });

        // Transfer completion: the proof (title pages, new licence, invoice) is reviewed; then the car is transferred.
        carRoute(srv, "/m-complete/completeTransferInfo", null, (r, u, w, car) -> {
            JsonObject p = obj(w, "transfer");
            Map<String, Object> out = head(st, w, car);
            out.putAll(m("checkStatus", s(p, "checkStatus"), "checkTxt", s(p, "checkTxt"), "infoOne", s(p, "infoOne"),
                    "infoTwo", s(p, "infoTwo"), "infoThree", s(p, "infoThree"), "newDriving", s(p, "newDriving"),
                    "infoInvoice", s(p, "infoInvoice"), "transferTime", s(w, "transferTime"), "delayStatus", s(obj(w, "delay"), "status")));
            return ok(out);
        });
        carRoute(srv, "/m-complete/applyCompleteTransfer", TRANSFER, (r, u, w, car) -> {
            if (!"1".equals(s(obj(w, "repair"), "checkStatus"))) return fail("NOTREPAIRED", "请先完成车辆维修");
            return proof(st, r, w, "transfer", "infoOne", "infoTwo", "infoThree", "newDriving", "infoInvoice");
        });

        // Delay of the transfer: one application, reviewed.
        carRoute(srv, "/m-transferDelay/applyUI", TRANSFER, (r, u, w, car) -> {
            List<Map<String, Object>> days = new ArrayList<>();
            for (int n : ints(rules(st), "delayDays")) days.add(m("name", n + "天", "enumName", String.valueOf(n)));
            return ok(m("days", days, "endTransferTime", full(transferEnd(st, w)), "vehicleId", s(car, "id"),
                    "vehicleNo", s(car, "vin"), "vehiclePlate", s(car, "vehicleNo")));
        });
        carRoute(srv, "/m-transferDelay/apply", TRANSFER, (r, u, w, car) -> {
            if (w.has("delay")) return fail("APPLIED", "已申请过延期过户");
            if (!ints(rules(st), "delayDays").contains(r.i("delayDay", -1))) return fail("PARAMERR", "请选择延期过户天数");
            if (r.p("remark", "").trim().length() < 10) return fail("PARAMERR", "延期过户原因需大于10个字");
            JsonObject delay = new JsonObject();
            delay.addProperty("delayDay", r.i("delayDay", 0));
            delay.addProperty("remark", r.p("remark").trim());
            delay.addProperty("applyTime", full(System.currentTimeMillis()));
            delay.addProperty("endTransferTime", full(transferEnd(st, w)));
            delay.addProperty("status", "reviewing");
            w.add("delay", delay);
            review(st, () -> {
                delay.addProperty("status", "adopt");
                delay.addProperty("reviewRemark", "同意延期");
                delay.addProperty("reviewUserTime", full(System.currentTimeMillis()));
                w.addProperty("delayedDays", i(w, "delayedDays") + i(delay, "delayDay"));
            });
            return ok(null);
        });
        carRoute(srv, "/m-transferDelay/applyDetail", null, (r, u, w, car) -> {
            JsonObject delay = obj(w, "delay");
            if (!w.has("delay")) return fail("NODELAY", "暂无延期申请");
            long before = time(s(delay, "endTransferTime"));
            return ok(m("applyTime", s(delay, "applyTime"), "delayDay", i(delay, "delayDay") + "天", "endTransferTime", s(delay, "endTransferTime"),
                    "delayEndTransferTime", full(before + i(delay, "delayDay") * DAY), "remark", s(delay, "remark"),
                    "reviewRemark", s(delay, "reviewRemark"), "reviewUserTime", s(delay, "reviewUserTime"), "status", s(delay, "status"),
                    "vehicleId", s(car, "id"), "vehicleNo", s(car, "vin"), "vehiclePlate", s(car, "vehicleNo")));
        });

        // Rating the deal, once.
        carRoute(srv, "/m-complete/tranGradeInfo", TRANSFERRED, (r, u, w, car) -> ok(m("deduct", money(0), "margin", money(Live.margin(st, car)),
                "tranGrade", s(w, "tranGrade"), "tranGradeCon", s(w, "tranGradeCon"), "vehicleId", s(car, "id"),
                "vehiclePlate", s(car, "vehicleNo"), "vehicleState", "rated".equals(s(w, "state")) ? "已评价" : "已过户",
                "vehicleType", s(car, "vehicleType"))));
        carRoute(srv, "/m-complete/saveTranGrade", TRANSFERRED, (r, u, w, car) -> {
            if ("rated".equals(s(w, "state"))) return fail("GRADED", "该车辆已评价");
            double grade;
            try {
                grade = Double.parseDouble(r.p("tranGrade", ""));
            } catch (NumberFormatException e) {
                grade = 0;
            }
            String con = r.p("tranGradeCon", "").trim();
            if (grade < 1 || grade > 5) return fail("PARAMERR", "请选择星级");
            if (con.isEmpty() || con.length() > 200) return fail("PARAMERR", "请填写200字以内的评价内容");
            w.addProperty("tranGrade", String.valueOf(grade));
            w.addProperty("tranGradeCon", con);
            w.addProperty("state", "rated");
            return ok(null);
        });

        // The auctions the user took part in: 1 won, 2 not won, other types all of them (ListBean records).
        srv.userRoute("/m-user/myAuction", (r, u) -> ok(MineHandlers.page(auctions(st, u, r.i("type", 0)), r)));
        srv.userRoute("/m-vehicle/myWinAuctionList", (r, u) -> ok(m("records", MoneyHandlers.page(auctions(st, u, 1), r.i("current", 1)))));
        srv.userRoute("/m-vehicle/myLoseAuctionList", (r, u) -> ok(m("records", MoneyHandlers.page(auctions(st, u, 2), r.i("current", 1)))));
    }

    // ---- helpers -------------------------------------------------------------------------------

    static void carRoute(Server srv, String path, List<String> states, CarHandler h) {
        Store st = srv.store();
        srv.userRoute(path, (r, u) -> {
            synchronized (st) {
                JsonObject w = SecurityHandlers.wonCars(st, u).stream().filter(x -> s(x, "carId").equals(r.p("vehicleId", "").trim()))
                        .findFirst().orElse(null);
                if (w == null) return fail("NOTFOUND", "车辆不存在");
                if (states != null && !states.contains(s(w, "state"))) return fail("STATEERROR", "车辆当前状态不能办理此项业务");
                return h.handle(r, u, w, st.byId("cars", i(w, "carId")));
            }
        });
    }

    /** One row of my cars (MyCarListBean): optType 1 to pick up or pay, 2 to transfer, 3 transferred. */
    static Map<String, Object> row(Store st, JsonObject w) {
        JsonObject car = st.byId("cars", i(w, "carId"));
        String state = s(w, "state");
        int opt = PICK.contains(state) ? 1 : TRANSFER.contains(state) ? 2 : 3;
        double due = due(st, w, car), paid = paid(w, "done");
        return m("auctionId", i(car, "groupId"), "damageTypes", strs(car, "damageTypes"), "endTransferTime", left(transferEnd(st, w)),
                "homePicture", s(car, "homePicture"), "isAgreePick", w.has("pickUpMode"), "isCertApply", w.has("certApply"),
                "isPay", paid >= due, "isRepair", "1".equals(s(obj(w, "repair"), "checkStatus")), "isSignContract", b(w, "signed"),
                "isTranGrade", "rated".equals(state), "isTransfer", opt == 3, "lable", i(car, "lable"), "optType", opt,
                "overduePickUpTime", left(won(st, w) + days(st, "pickDays")), "parkPlace", s(AuctionHandlers.park(st, car), "name"),
                "payed", whole(paid), "totlPrice", money(due), "type", HomeHandlers.auctionType(car), "vehicleId", s(car, "id"),
                "vehiclePlate", s(car, "vehicleNo"), "vehicleType", s(car, "vehicleType"),
                "overDuePickDayNum", rule(st, "overDuePickDayNum"), "overDuePayDayNum", rule(st, "overDuePayDayNum"),
                "overDueTransferNum", rule(st, "overDueTransferNum"));
    }

    /** The car, its deadline and the service adviser, as the transfer screens show them. */
    static Map<String, Object> head(Store st, JsonObject w, JsonObject car) {
        JsonObject adviser = rules(st).getAsJsonObject("adviser");
        return m("endTransferTime", full(transferEnd(st, w)), "personUserName", s(adviser, "name"), "personUserPhone", s(adviser, "phone"),
                "vehiclePlate", s(car, "vehicleNo"), "vehicleNo", s(car, "vin"), "vehicleId", s(car, "id"));
    }

    /** Books the pick-up (the time as the pickers give it). */
    private static Object book(Store st, Server.Req r, JsonObject w, String mode) {
        if (time(r.p("reservaPickUpTime", "")) < 0) return fail("PARAMERR", "请选择提车时间");
        w.addProperty("pickUpMode", mode);
        w.addProperty("reservaPickUpTime", r.p("reservaPickUpTime").trim());
        advance(st, w);
        return ok(null);
    }

    /** Hands in photos (and a video) for review: the car's kind of proof holds them with checkStatus 0, then 1 or 2. */
    private static Object proof(Store st, Server.Req r, JsonObject w, String kind, String... fields) {
        String status = s(obj(w, kind), "checkStatus");
        if ("0".equals(status) || "1".equals(status)) return fail("SUBMITTED", "已提交，请勿重复提交");
        JsonObject p = new JsonObject();
        for (String f : fields) {
            if (r.p(f, "").trim().isEmpty()) return fail("PARAMERR", "请上传全部照片");
            p.addProperty(f, r.p(f).trim());
        }
        p.addProperty("checkStatus", "0");
        w.add(kind, p);
        review(st, () -> {
            String problem = problem(p, fields);
            p.addProperty("checkStatus", problem == null ? "1" : "2");
            p.addProperty("checkTxt", problem == null ? "审核通过" : problem);
            if (problem == null && "transfer".equals(kind)) transferred(st, w);
        });
        return ok(null);
    }

    /** Why the uploaded files don't pass: one that the server doesn't hold, or the same file twice; null when they pass. */
    static String problem(JsonObject p, String... fields) {
        List<byte[]> seen = new ArrayList<>();
        for (String f : fields) {
            byte[] file;
            try {
                file = MineHandlers.file(new URI(s(p, f)).getPath());
            } catch (Exception e) {
                file = null;
            }
            if (file == null) return "照片未上传成功，请重新上传";
            for (byte[] x : seen) if (Arrays.equals(x, file)) return "照片重复，请按要求重新上传";
            seen.add(file);
        }
        return null;
    }

    /** The transfer passed: the car is transferred and the margin frozen for it goes back into the balance. */
    private static void transferred(Store st, JsonObject w) {
        w.addProperty("state", "transfered");
        JsonObject u = st.byId("users", i(w, "userId"));
        List<JsonObject> frozen = MoneyHandlers.frozen(st, u).get(s(w, "carId"));
        double sum = frozen == null ? 0 : frozen.stream().mapToDouble(x -> d(x, "freeze")).sum();
        if (sum > 0) st.money(u, "transferThaw", "过户解冻", sum, -sum, false, i(w, "carId"));
    }

    /** Signed and booked: to pay; also paid in full: to transfer. */
    static void advance(Store st, JsonObject w) {
        if (!PICK.contains(s(w, "state")) || !b(w, "signed") || !w.has("pickUpMode")) return;
        JsonObject car = st.byId("cars", i(w, "carId"));
        w.addProperty("state", paid(w, "done") >= due(st, w, car) - 0.005 ? "beTransfer" : "bePay");
    }

    private static void review(Store st, Runnable done) {
        REVIEWS.schedule(() -> {
            synchronized (st) {
                done.run();
            }
        }, i(rules(st), "reviewSeconds"), TimeUnit.SECONDS);
    }

    private static JsonObject signing(Store st, String ticket) {
        for (JsonObject w : st.list("wonCars")) if (!ticket.isEmpty() && ticket.equals(s(w, "signTicket"))) return w;
        return null;
    }

    /** The cars of the auctions the user took part in: 1 won, 2 ended and not won, else all. */
    static List<Map<String, Object>> auctions(Store st, JsonObject u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        int me = i(u, "id");
        for (JsonObject car : st.list("cars")) {
            int myPrice = 0;
            boolean in = ints(car, "registered").contains(me);
            if (car.has("offers")) for (JsonElement e : car.getAsJsonArray("offers")) {
                if (i(e.getAsJsonObject(), "userId") == me) {
                    in = true;
                    myPrice = Math.max(myPrice, i(e.getAsJsonObject(), "price"));
                }
            }
            boolean won = i(car, "dealPriceUserId") == me, lost = !won && AuctionHandlers.carEnded(st, car);
            if (!in && !won || type == 1 && !won || type == 2 && !lost) continue;
            JsonObject g = AuctionHandlers.groupOf(st, car);
            String damage = String.join(" ", strs(car, "damageTypes").stream().map(t -> HomeHandlers.damageName(st, t)).toArray(String[]::new));
            int deal = i(car, "dealPrice");
            out.add(0, m("id", i(car, "id"), "groupId", i(car, "groupId"), "auctionName", s(g, "name"), "vehicleNo", s(car, "vehicleNo"),
                    "picUrl", s(car, "homePicture"), "displacement", d(car, "displacement"), "driveType", s(car, "driveType"),
                    "firstRegisterDate", s(car, "firstRegisterDate"), "parkingPlace", s(AuctionHandlers.park(st, car), "name"),
                    "vehicleType", s(car, "vehicleType"), "vehicleBrand", s(car, "vehicleBrand"), "damageType", damage, "damageTypeStr", damage,
                    "auctionTypeEnum", HomeHandlers.auctionType(car), "auctionType", name(HomeHandlers.auctionType(car)),
                    "startTime", full(AuctionHandlers.carStart(st, car)), "endTime", full(AuctionHandlers.carEnd(st, car)),
                    "startingPrice", i(car, "startingPrice"), "margin", whole(Live.margin(st, car)), "dealPrice", deal,
                    "totalPrice", whole(deal == 0 ? 0 : deal + d(car, "rescueFee") + d(rules(st), "commission") + d(rules(st), "serviceFee")),
                    "myPrice", won ? deal : myPrice, "dealPriceUserId", i(car, "dealPriceUserId"), "stateStr", won ? "已中标" : lost ? "未中标" : "竞拍中"));
        }
        return out;
    }

    private static String name(String auctionType) {
        return "auctions".equals(auctionType) ? "拍卖会" : "countdownAuction".equals(auctionType) ? "倒计时拍卖" : "oneBidding".equals(auctionType) ? "一次性竞价" : "期车";
    }

    static JsonObject rules(Store st) { return st.obj("afterSale"); }

    private static String rule(Store st, String k) { return s(rules(st), k); }

    private static long days(Store st, String k) { return i(rules(st), k) * DAY; }

    private static JsonObject obj(JsonObject o, String k) { return o.has(k) ? o.getAsJsonObject(k) : new JsonObject(); }

    /** When the car was won: its wonInMinutes (data), else the end of its auction. */
    static long won(Store st, JsonObject w) {
        return w.has("wonInMinutes") ? st.at(w, "wonInMinutes") : AuctionHandlers.carEnd(st, st.byId("cars", i(w, "carId")));
    }

    static long transferEnd(Store st, JsonObject w) { return won(st, w) + days(st, "transferDays") + i(w, "delayedDays") * DAY; }

    /** What the car costs in all: the deal price, the rescue fee, the commission and the service fee. */
    static double due(Store st, JsonObject w, JsonObject car) {
        return d(w, "price") + d(car, "rescueFee") + d(rules(st), "commission") + d(rules(st), "serviceFee");
    }

    /** The sum of the car's payments in the state (pending: under review, done: taken). */
    static double paid(JsonObject w, String state) {
        double sum = 0;
        if (w.has("payments")) for (JsonElement e : w.getAsJsonArray("payments"))
            if (state.equals(s(e.getAsJsonObject(), "state"))) sum += d(e.getAsJsonObject(), "amount");
        return sum;
    }

    private static List<JsonObject> certs(Store st, JsonObject car) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : (car.has("certs") ? car : rules(st)).getAsJsonArray("certs")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The time left until then, in days and hours, or 已逾期. */
    static String left(long end) {
        long ms = end - System.currentTimeMillis();
        return ms <= 0 ? "已逾期" : ms / DAY + "天" + ms % DAY / 3600_000 + "小时";
    }

    private static String minutes(long ms) { return Store.fmt(ms, "yyyy-MM-dd HH:mm"); }

    /** A time as the pickers give it (yyyy-MM-dd HH:mm, or with seconds), else -1. */
    static long time(String text) {
        for (String pattern : List.of("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                return f.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // the next pattern
            }
        }
        return -1;
    }

    private static Server.Raw html(String body) {
        return new Server.Raw(200, "text/html;charset=utf-8", MoneyHandlers.utf8(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>提车合同</title></head><body>" + body + "</body></html>"));
    }
}
