package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * WeChat sign-in: the app's WeChat parameters (WxLoginParamApi), a plain stand-in for WeChat's OAuth
 * (/sns/oauth2/access_token, /sns/userinfo) and the check whether a WeChat account is bound to a user
 * (CheckUserBingDingPhoneApi). The stand-in signs no one in on its own: it takes only auth codes that a
 * test made with authorize(), as WeChat would hand one to the app once its user agreed.
 */
public class WechatRoutes {
    private final Backend backend;
    private final JsonObject app;
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** Auth code (single use) and access token, each to the openid it stands for. */
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();

    private WechatRoutes(Backend backend) {
        this.backend = backend;
        app = backend.seed("wechat").getAsJsonObject("app");
        for (JsonElement profile : backend.seed("wechat").getAsJsonArray("profiles")) {
            profiles.put(profile.getAsJsonObject().get("openid").getAsString(), profile.getAsJsonObject());
        }
    }

    static void register(Backend backend) {
        WechatRoutes routes = backend.keep(new WechatRoutes(backend));
        backend.route(Backend.APP + "getWxLoginParam", routes::loginParam);
        backend.route("/sns/oauth2/access_token", routes::accessToken);
        backend.route("/sns/userinfo", routes::userinfo);
        backend.route(Backend.APP + "checkUserBingDingPhone", routes::checkBound);
    }

    /** Plays the WeChat user with this openid agreeing to sign in: the auth code WeChat gives the app. */
    public String authorize(String openid) {
        // The code stays in the map until accessToken takes it, however long that is. WeChat's
        // codes lapse after five minutes.
        String code = UUID.randomUUID().toString();
        codes.put(code, openid);
        return code;
    }

    private JsonObject loginParam(JsonObject request, JsonObject user) {
        JsonObject answer = Backend.answer(0, "success");
        answer.add("appid", app.get("appid"));
        answer.add("appsecret", app.get("appsecret"));
        return answer;
    }

    /** {appid, secret, code, grant_type}: a known code for this app's appid and secret gives an access token. */
    private JsonObject accessToken(JsonObject request, JsonObject user) {
        // A wrong appid and a wrong secret both give 40125 in this stub. WeChat answers a wrong
        // appid with 40013.
        if (!app.get("appid").equals(request.get("appid")) || !app.get("appsecret").equals(request.get("secret"))) {
            return error(40125, "invalid appid or secret");
        }
        String openid = codes.remove(request.has("code") ? request.get("code").getAsString() : "");
        if (openid == null) {
            return error(40029, "invalid code");
        }
        // The token never lapses in this stub, though expires_in says 7200 seconds. The reply also
        // lacks the refresh_token and scope that WeChat returns.
        String token = UUID.randomUUID().toString();
        tokens.put(token, openid);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 7200);
        answer.addProperty("openid", openid);
        answer.add("unionid", profiles.get(openid).get("unionid"));
        return answer;
    }

    /** {access_token, openid}: the profile kept for that openid. */
    private JsonObject userinfo(JsonObject request, JsonObject user) {
        String openid = tokens.get(request.has("access_token") ? request.get("access_token").getAsString() : "");
        if (openid == null || !request.has("openid") || !openid.equals(request.get("openid").getAsString())) {
            return error(40001, "invalid credential");
        }
        return profiles.get(openid).deepCopy();
    }

    /** {unionId}: flag "1" with the user's userId, id and a new token when a user has that unionId, else flag "0". */
    private JsonObject checkBound(JsonObject request, JsonObject user) {
        String unionId = request.get("unionId").getAsString();
        JsonObject found = unionId.isEmpty() ? null : backend.find("unionId", unionId);
        JsonObject answer = Backend.answer(0, found == null ? "未绑定手机号" : "登录成功");
        answer.addProperty("flag", found == null ? "0" : "1");
        if (found != null) {
            found.addProperty("token", UUID.randomUUID().toString());
            for (String key : new String[]{"userId", "id", "token"}) {
                answer.add(key, found.get(key));
            }
        }
        return answer;
    }

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }
}
