/*
 * A JUnit rule plus static helpers shared by the Robolectric tests. before starts a Backend and
 * publishes its URL in the edu.backend system property. after drains the main looper, stops the
 * backend, clears the property and nulls RxBus's static instance by reflection. Requests answer on
 * the main looper, so the helpers drive it: click idles after each tap, waitUntil idles and polls
 * against a real-time deadline, and waitForPictures also advances the fake clock. login goes
 * through the backend's HTTP endpoints and stores the answer where the app reads it.
 */
package com.brareto.education;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.brareto.education.RxBus.RxBus;
import com.brareto.education.utlis.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared test helper, a rule: {@code @Rule public final TestSupport support = new TestSupport();}
 * gives each test its own started Backend with the edu.backend setting pointing at it.
 */
public class TestSupport extends ExternalResource {
    /** This test's backend replacement (seeded from stubs/seed). */
    public Backend backend;

    @Override
    protected void before() throws IOException {
        // The property is set only after start, since it carries backend.url().
        backend = new Backend().start();
        System.setProperty("edu.backend", backend.url());
    }

    /**
     * Runs what is left on the main looper (ButterKnife re-enables clicks there, for all tests at
     * once), stops the backend, drops the setting and the RxBus (so that the next test's
     * MyApplication and screens share a fresh one).
     */
    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        System.clearProperty("edu.backend");
        try {
            // A static field is set by passing null as the target object; a renamed or missing
            // field fails the test through AssertionError instead of leaving the old bus in place.
            Field instance = RxBus.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the phone's user in through the backend's SMS and login endpoints and stores it as UserLoginActivity does; returns the login answer. */
    public JsonObject login(String phone) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("phone", phone);
        // "send" makes the backend issue an SMS code, which lastSmsCode reads back; the same
        // request object then gains the code and type 1 and goes to loginOrRegister.
        post("send", request);
        request.addProperty("code", backend.lastSmsCode(phone));
        request.addProperty("type", 1);
        JsonObject answer = post("loginOrRegister", request);
        Context context = RuntimeEnvironment.getApplication();
        // userId, id and token come from the login answer; a missing key would throw a
        // NullPointerException here.
        SPUtils.put(context, "userid", answer.get("userId").getAsString());
        SPUtils.put(context, "id", answer.get("id").getAsString());
        SPUtils.put(context, "token", answer.get("token").getAsString());
        // The same token is stored under both "token" and "appToken".
        SPUtils.put(context, "appToken", answer.get("token").getAsString());
        return answer;
    }

    private JsonObject post(String path, JsonObject body) throws IOException {
        // The URL is the backend root plus Backend.APP plus the path, and the body is the JSON
        // object's text.
        Request request = new Request.Builder().url(backend.url() + Backend.APP + path)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        // The call is synchronous on the test thread; try-with-resources closes the response, and
        // a body that is not a JSON object makes getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** WeChat itself is not here: the owner's WeChat api (its field "api") hands each request it sends to the list returned. */
    public static List<SendMessageToWX.Req> wechatRequests(Object owner) throws ReflectiveOperationException {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The owner must declare a field named "api" itself; getDeclaredField does not look at
        // superclasses.
        Field api = owner.getClass().getDeclaredField("api");
        api.setAccessible(true);
        // The proxy records the argument of every sendReq, answers true for methods returning
        // boolean and null for all others, so the code under test takes each request as sent.
        api.set(owner, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            return method.getReturnType() == boolean.class ? true : null;
        }));
        // The list is live: requests sent after this returns are appended to it.
        return sent;
    }

    /** waitUntil for pictures: moves the clock on too, as Picasso's dispatcher batches its results on it. */
    public static void waitForPictures(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll moves the fake clock by 300 ms, so over the ten-second deadline the clock
            // can run much further ahead than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.getAsBoolean();
        });
    }

    /** Taps the view and runs the main looper, which ButterKnife needs to take the next tap. */
    public static void click(View view) {
        view.performClick();
        // idle runs only what is already due on the main looper; it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on it); fails after 10 s naming what was awaited. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is real wall-clock time, not looper time, because answers come from the
        // backend on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check so that answers already posted run first; the
            // condition is tested before the deadline, so a condition true on the last pass still
            // passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A 10 ms real sleep gives the other threads time to post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
