/*
 * Registers two routes: one sends an SMS code, the other checks it, creates a user with the
 * largest existing id plus one when the phone is unknown, and returns a fresh UUID token.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/** Phone sign-in: the SMS code (SmsSendApi) and logging in or registering with it (LoginOrRegisterApi). */
class LoginRoutes {
    private final Backend backend;

    private LoginRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        LoginRoutes routes = backend.keep(new LoginRoutes(backend));
        backend.route(Backend.APP + "send", routes::send);
        backend.route(Backend.APP + "loginOrRegister", routes::loginOrRegister);
    }

    JsonObject send(JsonObject request, JsonObject user) {
        backend.sendSms(request.get("phone").getAsString());
        return Backend.answer(0, "验证码已发送");
    }

    /** {phone, code, type: 1 log in or register, 2 also bind the WeChat account sent with it}. */
    private JsonObject loginOrRegister(JsonObject request, JsonObject user) {
        String phone = request.get("phone").getAsString();
        if (!backend.checkSms(phone, request.get("code").getAsString())) {
            return Backend.answer(1, "验证码错误");
        }
        JsonObject found = backend.find("phone", phone);
        if (found == null) {
            int id = 0;
            for (JsonElement u : backend.users) {
                id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
            }
            found = new JsonObject();
            found.addProperty("id", id + 1);
            found.addProperty("userId", id + 1);
            found.addProperty("phone", phone);
            found.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            found.addProperty("picUrl", "");
            backend.users.add(found);
        }
        for (String key : new String[]{"unionId", "openId", "sex", "picUrl"}) {
            if (request.has(key)) {
                found.add(key, request.get(key));
            }
        }
        found.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = Backend.answer(0, "登录成功");
        for (String key : new String[]{"userId", "id", "token"}) {
            answer.add(key, found.get(key));
        }
        return answer;
    }
}
