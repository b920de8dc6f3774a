/*
 * Stand-in for the company server's BossChengJiao controller (index.php/mobile/BossChengJiao/...): the
 * numbers on the boss's home menu (getNum).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static backend.BossBook.money;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossChengJiaoController extends Controller {

    public BossChengJiaoController() {
        super("BossChengJiao");
        on("getNum", this::num);
    }

    /**
     * org_parent_id, user_id: {code 200, list: {weihuNum (shops visited today), chengjiaoNum
     * (orders today), cuxiaoFee (promotion goods given today), chenlieNum (shops with a display
     * running today), sheqianNum (today's orders not fully paid), applyNum (car stock applications
     * waiting, as BossCarportApply/apply_list lists them: carApplies with status 2)}}.
     */
    void num(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        BossBook b = new BossBook(r, companyId);
        String today = BossBook.today();
        Set<String> visited = new HashSet<>();
        for (JsonObject v : r.where("visits", v -> BossBook.in(s(v, "time"), today, today))) {
            if (eq(r.byId("shops", s(v, "shopId")), "companyId", companyId)) {
                visited.add(s(v, "shopId"));
            }
        }
        Set<String> displayed = new HashSet<>();
        for (JsonObject dsp : b.displays()) {
            if (BossBook.overlaps(s(dsp, "start"), s(dsp, "end"), today, today)) {
                displayed.add(s(dsp, "shopId"));
            }
        }
        Set<String> credit = new HashSet<>();
        for (JsonObject o : b.orders(today, today)) {
            if (b.debt(o) > 0) {
                credit.add(s(o, "id"));
            }
        }
        int applies = r.where("carApplies", a -> eq(a, "companyId", companyId) && i(a, "status", 2) == 2).size();
        JsonObject list = Json.obj("weihuNum", String.valueOf(visited.size()),
                "chengjiaoNum", String.valueOf(b.orders(today, today).size()),
                "cuxiaoFee", money(b.promotion(today, today)),
                "chenlieNum", String.valueOf(displayed.size()),
                "sheqianNum", String.valueOf(credit.size()),
                "applyNum", String.valueOf(applies));
        JsonObject o = Json.obj("code", 200, "msg", "");
        o.add("list", list);
        call.json(o);
    }
}
