/*
 * Stand-in for the company server's Org controller (index.php/mobile/Org/...): the company's details
 * printed on every slip (getOrgMessage).
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Records.s;

public final class OrgController extends Controller {

    public OrgController() {
        super("Org");
        on("getOrgMessage", this::orgMessage);
    }

    /**
     * staff_id, oss, org_parent_id (the company): the print screens' Bean: orgName (the company's
     * name), telephone (its service telephone), tel (the staff's own telephone), acti_message (the
     * company's slogan line) and company_chop (the address of its seal picture, "" when it has none).
     */
    void orgMessage(Call call) {
        Records r = call.records();
        JsonObject staff = r.byId("users", call.param("staff_id"));
        String companyId = call.param("org_parent_id", s(staff, "companyId"));
        JsonObject company = r.byId("companies", companyId);
        if (company == null) {
            call.fail("企业不存在");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("orgName", s(company, "name"));
        body.addProperty("telephone", s(company, "tel"));
        body.addProperty("tel", s(staff, "tel"));
        body.addProperty("acti_message", s(company, "acti_message"));
        body.addProperty("company_chop", s(company, "company_chop"));
        call.ok("", body);
    }
}
